/*
 * Shows recharge options as item_recharge rows whose look follows each item's isCheck flag. A tap
 * marks that item checked and all others unchecked in the list from getmSource, then redraws.
 * Unless the last row was tapped, the listener also receives the item's money with 元 removed. The
 * selection is stored in the items themselves, so it lasts across redraws until the next tap.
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
import com.obnetra.xbb.api.model.RechargeListModel;

public class RechargeAdapter extends ItemAdapter<RechargeListModel, RechargeAdapter.DefaultHolder> {
    public RechargeAdapter(Context context) {
        super(context);
    }

    @Override
    public DefaultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DefaultHolder(inflate(R.layout.item_recharge, parent));
    }

    @Override
    public void onBindViewHolder(DefaultHolder holder, final int position) {

        final RechargeListModel item = getItem(position);
        holder.txtMoney.setText(item.text);
        // Checked rows get white text on item_recharge_yes and others grey text on
        // item_recharge_no. Both branches set both values, so a recycled row never keeps its old
        // state.
        if (item.isCheck) {
            holder.txtMoney.setTextColor(0xFFFFFFFF);
            holder.layoutTotal.setBackgroundResource(R.drawable.item_recharge_yes);
        } else {
            holder.txtMoney.setTextColor(0xFF999999);
            holder.layoutTotal.setBackgroundResource(R.drawable.item_recharge_no);
        }

        holder.layoutTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last position is left out of the callback, so tapping it only moves the
                // selection: with 4 items, position 3 reports nothing. Every 元 is removed from
                // money, so "50元" arrives as "50".
                if (onChooseListener != null && position != getItemCount()-1) {
                    onChooseListener.onClick(item.money.replace("元",""));
                }
                // Rewrites isCheck on every item, so only the tapped one stays checked.
                for (int i = 0; i < getItemCount(); i++) {
                    if (i == position) {
                        getmSource().get(i).isCheck = true;
                    } else {
                        getmSource().get(i).isCheck = false;
                    }
                    notifyDataSetChanged();
                }
            }
        });


    }

    class DefaultHolder extends RecyclerView.ViewHolder {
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
        void onClick(String money);
    }
}
