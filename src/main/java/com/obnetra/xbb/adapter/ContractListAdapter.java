/*
 * Shows contract entries in a RecyclerView, one row per ListBean. Each row's first text view gets
 * the entry's name with its creation time on the line below, in two sizes. Tapping the row passes
 * the entry's contract_sn to whatever listener setOnChooseListener stored. List storage, item
 * lookup and inflation come from ItemAdapter.
 */
package com.obnetra.xbb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnetra.xbb.R;
import com.obnetra.xbb.api.model.ContractListsModel;
import com.obnetra.xbb.util.Spans;

public class ContractListAdapter extends ItemAdapter<ContractListsModel.DatasBean.ListBean, ContractListAdapter.DefaultHolder> {

    private  Context context;
    private final int textSize30;
    private final int textSize24;


    public ContractListAdapter(Context context) {
        super(context);
        this.context = context;
        // getDimensionPixelSize rounds each dimension resource to a whole pixel count once, so
        // every bind reuses the same two sizes.
        textSize30 = context.getResources().getDimensionPixelSize(R.dimen.x30);
        textSize24 = context.getResources().getDimensionPixelSize(R.dimen.x24);
    }

    @Override
    public DefaultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DefaultHolder(inflate(R.layout.item_borrow_record, parent));
    }

    @Override
    public void onBindViewHolder(DefaultHolder holder, int position) {
        final ContractListsModel.DatasBean.ListBean item = getItem(position);
        // The trailing newline puts created_at on its own line under the name; created_at is shown
        // as it arrives, with no date formatting.
        Spanned textOne = Spans.with(context)
                .font(item.name + "\n", textSize30, 0xFF333333)
                .font(item.created_at, textSize24, 0xFF999999)
                .build();
        holder.txtMoneyTime.setText(textOne);

        // item is final and captured, so a recycled holder reports the entry bound to it last. The
        // null check runs at click time, so a listener set after binding still receives clicks.
        holder.layoutTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChooseListener!=null){
                    onChooseListener.onClick(item.contract_sn);
                }
            }
        });

    }
    class DefaultHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.txt_money_time)
        TextView txtMoneyTime;
        @BindView(R.id.txt_status)
        TextView txtStatus;
        @BindView(R.id.layout_total)
        LinearLayout layoutTotal;

        public DefaultHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    private OnChooseListener onChooseListener;

    public void setOnChooseListener(OnChooseListener onChooseListener){
        this.onChooseListener = onChooseListener;
    }

    public interface OnChooseListener{
        void onClick(String contract_sn);
    }

}
