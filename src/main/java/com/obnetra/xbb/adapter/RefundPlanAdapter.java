/*
 * Shows a list of strings as refund-plan rows, each with a single-choice check image. update
 * resets a per-row boolean array, sized to the new list, before handing the list on. Tapping a
 * row's total area reports that row's item to an optional listener, marks only that row as checked
 * and redraws the list. Each bind then picks the checked or unchecked image from the array, so
 * update has to run before rows are bound, since isCheck starts null.
 */
package com.obnetra.xbb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnetra.xbb.R;

import java.util.List;

public class RefundPlanAdapter extends ItemAdapter<String, RefundPlanAdapter.DefaultHolder> {
    private OnChooseListener onChooseListener;
    /**
     * One flag per item, at most one true after a tap; it is indexed by adapter position, so its
     * length must match the list passed to update.
     */
    private boolean[] isCheck;

    public RefundPlanAdapter(Context context) {
        super(context);
    }

    @Override
    public DefaultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DefaultHolder(inflate(R.layout.item_refund_plan, parent));
    }

    @Override
    public void onBindViewHolder(DefaultHolder holder, int position) {
        // Both info columns get the same fixed text for every row; the item string itself is not
        // shown.
        holder.txtLeftInfo.setText("本金：2000元\n信息管理费：88元\n还款日期：2017-05-5");
        holder.txtRightInfo.setText("利息：88元\n居间管理费：0.05元\n还款方式：一次性还款");
        // A new listener is set on each bind, replacing the one from whatever position this holder
        // showed before.
        holder.layoutTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChooseListener != null) {
                    onChooseListener.onClick(getItem(position));
                }
                // Example with three items and a tap at position 1: the loop leaves isCheck as
                // false, true, false, clearing any earlier choice.
                for (int i = 0; i < isCheck.length; i++) {
                    if (i == position)
                        isCheck[i] = true;
                    else
                        isCheck[i] = false;
                    notifyDataSetChanged();
                }
            }
        });

        // The image follows the flag, so after a tap the redrawn rows show only the chosen one as
        // checked.
        if (isCheck[position]) {
            holder.cbCheck.setImageResource(R.mipmap.img_cb_check);
        } else {
            holder.cbCheck.setImageResource(R.mipmap.img_cb_uncheck);
        }
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    @Override
    public void update(List<String> strings) {
        // A fresh array clears any earlier choice and keeps its length equal to the new list's
        // size; it is allocated before super.update so it exists when rows bind against the new
        // list.
        isCheck = new boolean[strings.size()];
        super.update(strings);
    }

    /**
     * Holds one row's views; the constructor fills the annotated fields from the inflated row
     * view.
     */
    class DefaultHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_order)
        TextView txtOrder;
        @BindView(R.id.txt_money)
        TextView txtMoney;
        @BindView(R.id.txt_yuqi)
        TextView txtYuqi;
        @BindView(R.id.txt_left_info)
        TextView txtLeftInfo;
        @BindView(R.id.txt_right_info)
        TextView txtRightInfo;
        @BindView(R.id.layout_total)
        LinearLayout layoutTotal;
        @BindView(R.id.cb_check)
        ImageView cbCheck;

        public DefaultHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the item string of the row whose total area was tapped.
     */
    public interface OnChooseListener {
        void onClick(String info);
    }
}
