/*
 * Lists key/name pairs as tappable time options. Each row shows the name, and tapping its text
 * passes both the key and the name to an optional listener.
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
import com.obnetra.xbb.api.model.DealApplyModel;

public class TimeChooseAdapter extends ItemAdapter<DealApplyModel.DatasBean.KeyValueBean, TimeChooseAdapter.DefaultHolder> {
    private OnChooseListener onChooseListener;

    public TimeChooseAdapter(Context context) {
        super(context);
    }

    @Override
    public DefaultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DefaultHolder(inflate(R.layout.item_date_choose, parent));
    }

    @Override
    public void onBindViewHolder(DefaultHolder holder, int position) {
        // Final so the click listener below captures the item bound at this position.
        final DealApplyModel.DatasBean.KeyValueBean item = getItem(position);
        holder.txtTime.setText(item.name);
        // The listener is replaced on every bind, so a recycled row reports the item it currently
        // shows, not an earlier one.
        holder.txtTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (onChooseListener != null) {
                    onChooseListener.onClick(item.key, item.name);
                }
            }
        });
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    /**
     * Gets the chosen option's key together with its display name.
     */
    public interface OnChooseListener {
        void onClick(String key, String name);
    }

    class DefaultHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_time)
        TextView txtTime;

        public DefaultHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
