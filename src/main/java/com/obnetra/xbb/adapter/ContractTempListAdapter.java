/*
 * Shows contract templates in a RecyclerView, one row per ContractTempModel.DatasBean. Each row's
 * first text view shows the title above a date that DateTime.toDate builds from created_at.
 * Tapping the row hands the template's key to the OnChooseListener. Storage and inflation come
 * from ItemAdapter.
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
import com.obnetra.xbb.api.model.ContractTempModel;
import com.obnetra.xbb.util.DateTime;
import com.obnetra.xbb.util.Spans;

public class ContractTempListAdapter extends ItemAdapter<ContractTempModel.DatasBean, ContractTempListAdapter.DefaultHolder> {

    private  Context context;
    private final int textSize30;
    private final int textSize24;


    public ContractTempListAdapter(Context context) {
        super(context);
        this.context = context;
        // Both sizes are read once as whole pixels and reused by every bind.
        textSize30 = context.getResources().getDimensionPixelSize(R.dimen.x30);
        textSize24 = context.getResources().getDimensionPixelSize(R.dimen.x24);
    }

    @Override
    public DefaultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DefaultHolder(inflate(R.layout.item_borrow_record, parent));
    }

    @Override
    public void onBindViewHolder(DefaultHolder holder, int position) {
        final ContractTempModel.DatasBean item = getItem(position);
        // created_at is multiplied by 1000 before DateTime.toDate, so 1500 becomes 1500000. If
        // created_at is an int, the 1000L literal makes the product a long, so values above
        // 2,147,483 do not overflow.
        Spanned textOne = Spans.with(context)
                .font(item.title + "\n", textSize30, 0xFF333333)
                .font(DateTime.toDate(item.created_at * 1000L), textSize24, 0xFF999999)
                .build();
        holder.txtMoneyTime.setText(textOne);

        // The captured final item means each click reports the template bound to this holder most
        // recently; a null listener makes the click do nothing.
        holder.layoutTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChooseListener!=null){
                    onChooseListener.onClick(item.key);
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
        /**
         * Receives the tapped template's key, not the whole item.
         */
        void onClick(String item);
    }

}
