/*
 * Shows a list of strings, one per item_market_type row, each in a single text view that reports
 * taps to an optional OnChooseListener. onCreateViewHolder inflates the row, DefaultHolder binds
 * txtContent through ButterKnife, and onBindViewHolder sets the text and a click handler. One
 * listener, set through setOnChooseListener, serves all rows, and its callback carries no position
 * or text.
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

public class MarketTypeAdapter extends ItemAdapter<String,MarketTypeAdapter.DefaultHolder> {
    public MarketTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public DefaultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DefaultHolder(inflate(R.layout.item_market_type, parent));
    }

    @Override
    public void onBindViewHolder(DefaultHolder holder, final int position) {
        holder.txtContent.setText(getItem(position));
        // A new listener is attached on each bind and replaces the one left from the view's
        // previous row when the holder is recycled.
        holder.txtContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked at click time rather than bind time, so a listener set after the rows
                // are shown still gets taps; with none set the tap does nothing.
                if(onChooseListener != null){
                    onChooseListener.onClick();
                }
            }
        });
    }

    class DefaultHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_content)
        TextView txtContent;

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
        void onClick();
    }
}
