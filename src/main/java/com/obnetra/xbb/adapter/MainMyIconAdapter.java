/*
 * Shows user tools as rows with an icon and a name, and reports the tapped tool's class_name to a
 * listener rather than the whole item. ItemAdapter supplies inflate and getItem. Each bind sets
 * the text, loads the icon through Glide, and installs a click listener that checks
 * onChooseListener at tap time.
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
import com.obnetra.xbb.api.model.UserHomeModel;

public class MainMyIconAdapter extends ItemAdapter<UserHomeModel.DatasBean.ToolsBean, MainMyIconAdapter.DefaultHolder> {
    /**
     * May be null, in which case taps do nothing; because it is read on each click, setting it
     * late still applies to rows already bound.
     */
    private OnChooseListener onChooseListener;
    private Context context;
    public MainMyIconAdapter(Context context) {
        super(context);
        this.context=context;
    }

    class DefaultHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_total)
        LinearLayout layoutTotal;
        @BindView(R.id.img_icon)
        ImageView imgIcon;
        @BindView(R.id.txt_content)
        TextView txtContent;

        public DefaultHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public DefaultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DefaultHolder(inflate(R.layout.item_main_my_icon, parent));
    }

    @Override
    public void onBindViewHolder(DefaultHolder holder, int position) {
        final UserHomeModel.DatasBean.ToolsBean item = getItem(position);
        holder.txtContent.setText(item.name);
        Glide.with(context).load(item.icon).into(holder.imgIcon);
        // Replaced on every bind, so a recycled holder reports the tool it now shows.
        holder.layoutTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onChooseListener!=null){
                    onChooseListener.onClick(item.class_name);
                }
            }
        });
    }


    /**
     * Receives the tool's class_name as it came in the model; nothing here checks it.
     */
    public interface OnChooseListener{
        void onClick(String className);
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }
}
