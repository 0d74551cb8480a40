/*
 * Shows order records as rows with a title, a status line and a go button. Binding sets the title
 * from the record's name and wires the button to pass the record's report_sn to an optional
 * listener. It then fills the status from report_status: value 1 shows a fixed label, and value 2
 * shows text from Util.getDistanceTime comparing the record's finish time with the current time.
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
import com.obnetra.xbb.util.Util;

public class UseOrderAdapter extends ItemAdapter<OrderListModel.DatasBean.ListsBean, UseOrderAdapter.DefaultHolder> {
    private OnChooseListener onChooseListener;
    private Context context;

    public UseOrderAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public DefaultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DefaultHolder(inflate(R.layout.item_order_use, parent));
    }

    @Override
    public void onBindViewHolder(DefaultHolder holder, int position) {
        // Final so the button listener below captures this row's record.
        final OrderListModel.DatasBean.ListsBean item = getItem(position);
        holder.txtTitle.setText(item.name);

        // Replaced on every bind, so a recycled row reports the report_sn of the record it now
        // shows.
        holder.btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChooseListener != null) {
                    onChooseListener.onClick(item.report_sn);
                }
            }
        });

        // For a status other than 1 or 2, txtStatus keeps whatever text it already had.
        if (item.report_status.equals("1")) {
            holder.txtStatus.setText("未使用");
        } else if (item.report_status.equals("2")) {
            // Multiplying by 1000L puts use_finish_time on the millisecond scale of
            // System.currentTimeMillis and does the product in long; for example 1500000000 gives
            // 1500000000000, which int arithmetic could not hold.
            holder.txtStatus.setText(Util.getDistanceTime(item.use_finish_time * 1000L, System.currentTimeMillis()));
        }
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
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

    /**
     * Receives the record's report_sn when its go button is tapped.
     */
    public interface OnChooseListener {
        void onClick(String info);
    }
}
