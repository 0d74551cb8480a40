/*
 * Lists orders, one item_order_list row each, in one of two modes fixed by use_type at
 * construction. Each row shows the item's name and its created_at time. In mode 0 the status and
 * button labels are fixed and the button calls onClick with report_sn. In any other mode the
 * status comes from report_status, and the button calls onBuy only when is_up is non-zero. Both
 * callbacks go to the single OnChooseListener set through setOnChooseListener.
 */
package com.obnetra.xbb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnetra.xbb.R;
import com.obnetra.xbb.api.model.OrderListModel;
import com.obnetra.xbb.util.DateTime;
import com.obnetra.xbb.util.Util;

public class MyOrderAdapter extends ItemAdapter<OrderListModel.DatasBean.ListsBean, MyOrderAdapter.DefaultHolder> {
    /**
     * 0 selects the first mode and every other value the second; it is never changed after
     * construction.
     */
    private int use_type;
    private Context context;
    public MyOrderAdapter(Context context, int use_type) {
        super(context);
        this.context = context;
        this.use_type = use_type;
    }

    @Override
    public DefaultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DefaultHolder(inflate(R.layout.item_order_list, parent));
    }

    @Override
    public void onBindViewHolder(DefaultHolder holder, final int position) {
        final OrderListModel.DatasBean.ListsBean item = getItem(position);
        holder.txtTitle.setText(item.name);
        // created_at is in seconds. Multiplying by 1000L gives milliseconds and makes the product
        // a long, so 1500000000 becomes 1500000000000 without int overflow.
        holder.txtTime.setText(DateTime.toDate(item.created_at*1000L));
        if(use_type == 0) {
            holder.txtStatus.setText("已使用");
            holder.btnGo.setText("下载报告");
            holder.btnGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onChooseListener != null) {
                        onChooseListener.onClick(item.report_sn);
                    }
                }
            });
        }else{
            // report_status is compared as a string and must not be null here. "1" shows a fixed
            // label. "2" shows Util.getDistanceTime between use_finish_time (seconds scaled to ms)
            // and the current time.
            if(item.report_status.equals("1")){
                holder.txtStatus.setText("未使用");
            }else if(item.report_status.equals("2")){
                holder.txtStatus.setText(Util.getDistanceTime(item.use_finish_time*1000L,System.currentTimeMillis()));
            }
            // An is_up of 0 greys the button and removes any listener the recycled view carried,
            // so a tap does nothing. Any other value makes the button blue and clickable.
            if(item.is_up==0){
                holder.btnGo.setBackgroundResource(R.drawable.btn_order_grey);
                holder.btnGo.setOnClickListener(null);
            }else{
                holder.btnGo.setBackgroundResource(R.drawable.btn_order_blue);
                holder.btnGo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onChooseListener != null) {
                            onChooseListener.onBuy(item.report_sn);
                        }
                    }
                });
            }
            // Set after both is_up branches, so the label is the same either way.
            holder.btnGo.setText("升级");

        }
    }

    class DefaultHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_status)
        TextView txtStatus;
        @BindView(R.id.txt_content)
        TextView txtContent;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.btn_go)
        TextView btnGo;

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
        void onClick(String report_sn);
        void onBuy(String report_sn);
    }
}
