/*
 * Shows wallet log entries, each in an item_my_wallet_detail row with a description, a time and an
 * amount, and reports a tapped row's id to an optional OnChooseListener. The item's values go
 * straight into the views without formatting. The id reaches the listener as a string.
 */
package com.obnetra.xbb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnetra.xbb.R;
import com.obnetra.xbb.api.model.AccountLogsModel;

public class MyWalletAdapter extends ItemAdapter<AccountLogsModel.DatasBean.ListBean,MyWalletAdapter.DefaultHolder> {
    public MyWalletAdapter(Context context) {
        super(context);
    }

    @Override
    public DefaultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DefaultHolder(inflate(R.layout.item_my_wallet_detail, parent));
    }

    @Override
    public void onBindViewHolder(DefaultHolder holder, int position) {

        final AccountLogsModel.DatasBean.ListBean item = getItem(position);
        holder.txtContent.setText(item.ftype_text);
        holder.txtTime.setText(item.created_at);
        holder.txtMoney.setText(item.money);

        // The whole row is the tap target. item is captured as final, so the click reports the
        // entry bound here rather than looking one up by position later.
        holder.layoutTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onChooseListener != null){
                    // String concatenation turns id into text whatever its numeric type, so 42
                    // becomes "42".
                    onChooseListener.onClick(item.id + "");
                }
            }
        });
    }

    class DefaultHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_content)
        TextView txtContent;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_money)
        TextView txtMoney;
        @BindView(R.id.layout_total)
        LinearLayout layoutTotal;

        public DefaultHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private OnChooseListener onChooseListener;

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    public interface OnChooseListener {
        void onClick(String id);
    }
}
