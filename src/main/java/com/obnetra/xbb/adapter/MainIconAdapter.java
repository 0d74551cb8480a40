/*
 * Shows score menus as rows with an icon, a name and a status, and passes a tap on a row to a
 * listener. ItemAdapter supplies inflate and getItem. Each bind loads the icon through Glide, sets
 * the name and status text, and attaches a click listener that reads onChooseListener at tap time.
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

import com.bumptech.glide.Glide;
import com.obnetra.xbb.R;
import com.obnetra.xbb.api.model.IndexModel;

public class MainIconAdapter extends ItemAdapter<IndexModel.DatasBean.ScoreMenusBean, MainIconAdapter.DefaultHolder> {
    /**
     * May stay null, in which case taps are ignored; because it is read on each click, setting it
     * after rows are bound still takes effect.
     */
    private OnChooseListener onChooseListener;
    private Context context;

    public MainIconAdapter(Context context) {
        super(context);
        this.context = context;
    }

    class DefaultHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_icon)
        ImageView imgIcon;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_status)
        TextView txtStatus;
        @BindView(R.id.layout_total)
        LinearLayout layoutTotal;

        public DefaultHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public DefaultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DefaultHolder(inflate(R.layout.item_icon_main, parent));
    }

    @Override
    public void onBindViewHolder(DefaultHolder holder, int position) {
        final IndexModel.DatasBean.ScoreMenusBean item = getItem(position);
        // Glide loads item.icon into the image view asynchronously and ties the request to
        // context.
        Glide.with(context).load(item.icon).into(holder.imgIcon);
        holder.txtName.setText(item.name);
        // Each of has_get 0, 1 and 2 sets its own status label; any other value leaves the text
        // that the recycled holder showed before.
        if (item.has_get == 0) {
            holder.txtStatus.setText("未获取");
        } else if (item.has_get == 1) {
            holder.txtStatus.setText("已获取");
        } else if (item.has_get == 2) {
            holder.txtStatus.setText("测评中");
        }

        // A new listener replaces the one from the row this holder showed earlier, and the final
        // item makes it report the menu bound at this position.
        holder.layoutTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChooseListener != null) {
                    onChooseListener.onClick(item);
                }
            }
        });
    }


    public interface OnChooseListener {
        void onClick(IndexModel.DatasBean.ScoreMenusBean item);
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }
}
