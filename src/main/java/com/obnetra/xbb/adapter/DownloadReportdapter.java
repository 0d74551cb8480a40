/*
 * Lists DownloadReportModel entries in a RecyclerView, each row showing the entry's content text
 * next to an icon taken from its resId. Tapping a row passes that entry's content string to the
 * listener set with setOnChooseListener. Storage, item lookup and inflation come from ItemAdapter.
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
import com.obnetra.xbb.api.model.DownloadReportModel;

public class DownloadReportdapter extends ItemAdapter<DownloadReportModel,DownloadReportdapter.DefaultHolder>{

    public DownloadReportdapter(Context context) {
        super(context);
    }

    @Override
    public DefaultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DefaultHolder(inflate(R.layout.item_download_report, parent));
    }

    @Override
    public void onBindViewHolder(DefaultHolder holder, int position) {
        final DownloadReportModel item = getItem(position);
        holder.txtContent.setText(item.content);
        // resId must be a valid drawable resource id, or setImageResource cannot load an image; it
        // is applied again on every bind, so a recycled holder gets the right icon.
        holder.imgIcon.setImageResource(item.resId);

        // The final item is captured per bind, so a recycled holder reports the entry bound last.
        // The listener is read at click time, so it may be set or changed after binding.
        holder.layoutTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChooseListener!=null){
                    onChooseListener.onClick(item.content);
                }
            }
        });
    }


    class DefaultHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.img_icon)
        ImageView imgIcon;
        @BindView(R.id.txt_content)
        TextView txtContent;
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
         * Receives the tapped entry's content text, the same string shown in the row.
         */
        void onClick(String content);
    }
}
