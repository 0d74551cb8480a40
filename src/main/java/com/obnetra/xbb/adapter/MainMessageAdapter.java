/*
 * Lists articles in one of two row styles and opens the tapped article in WebViewActivity. Each
 * bind picks the style from item.index: "1" shows layoutLl with the image in imgIcon, and any
 * other value shows layoutTwo with the image in imgRight. The other layout is hidden. A click
 * starts WebViewActivity either by article id or by link_url, depending on is_link, and then sets
 * a slide transition.
 */
package com.obnetra.xbb.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.WebViewActivity;
import com.obnetra.xbb.api.model.ArticleListModel;

public class MainMessageAdapter extends ItemAdapter<ArticleListModel.DatasBean, MainMessageAdapter.DefaultHolder> {
    /**
     * Used for Glide and for starting activities, and the click handlers cast it to Activity, so
     * it must be an Activity for taps to work.
     */
    private Context context;

    public MainMessageAdapter(Context context) {
        super(context);
        this.context = context;
    }

    class DefaultHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_icon)
        ImageView imgIcon;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.layout_ll)
        LinearLayout layoutLl;
        @BindView(R.id.txt_title_two)
        TextView txtTitleTwo;
        @BindView(R.id.txt_time_two)
        TextView txtTimeTwo;
        @BindView(R.id.img_right)
        ImageView imgRight;
        @BindView(R.id.layout_two)
        RelativeLayout layoutTwo;

        public DefaultHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    @Override
    public DefaultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DefaultHolder(inflate(R.layout.item_message_total, parent));
    }

    @Override
    public void onBindViewHolder(DefaultHolder holder, int position) {

        // Final, so both click handlers capture the article bound at this position.
        final ArticleListModel.DatasBean item = getItem(position);

        // index must not be null. Example: "1" selects the layoutLl style, while "0" or "2"
        // selects layoutTwo.
        if (item.index.equals("1")) {
            // Both visibilities are set on every bind, because a recycled holder may have shown
            // the other style last.
            holder.layoutLl.setVisibility(View.VISIBLE);
            holder.layoutTwo.setVisibility(View.GONE);
            // If loading the image fails, btn_order_grey is shown instead.
            Glide.with(context).load(item.image).error(R.drawable.btn_order_grey).into(holder.imgIcon);
            holder.txtTitle.setText(item.title);
            holder.txtTime.setText(item.created_at);
            holder.layoutLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An is_link of "0" opens by id with the keyword "single_web_id"; any other
                    // value opens link_url with the keyword "single_web". Both paths pass the
                    // title and description.
                    if(item.is_link.equals("0")){
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("id",item.id);
                        intent.putExtra("keyword","single_web_id");
                        intent.putExtra("title",item.title);
                        intent.putExtra("description",item.description);
                        // overridePendingTransition must follow startActivity immediately to apply
                        // to this launch.
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.right_enter, R.anim.left_out);
                    }else {
                        Intent it = new Intent(context, WebViewActivity.class);
                        it.putExtra("keyword","single_web");
                        it.putExtra("url",item.link_url);
                        it.putExtra("title",item.title);
                        it.putExtra("description",item.description);
                        context.startActivity(it);
                        ((Activity) context).overridePendingTransition(R.anim.right_enter, R.anim.left_out);
                    }

                }
            });
        } else {
            // In the second style only the image, title and time of layoutTwo are filled; the
            // first style's views keep older values but stay hidden.
            holder.layoutLl.setVisibility(View.GONE);
            holder.layoutTwo.setVisibility(View.VISIBLE);
            Glide.with(context).load(item.image).error(R.drawable.btn_order_grey).into(holder.imgRight);
            // Routes a tap exactly as the first style's listener does.
            holder.layoutTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(item.is_link.equals("0")){
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("id",item.id);
                        intent.putExtra("keyword","single_web_id");
                        intent.putExtra("title",item.title);
                        intent.putExtra("description",item.description);
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.right_enter, R.anim.left_out);
                    }else {
                        Intent it = new Intent(context, WebViewActivity.class);
                        it.putExtra("keyword","single_web");
                        it.putExtra("url",item.link_url);
                        it.putExtra("title",item.title);
                        it.putExtra("description",item.description);
                        context.startActivity(it);
                        ((Activity) context).overridePendingTransition(R.anim.right_enter, R.anim.left_out);
                    }

                }
            });
            holder.txtTitleTwo.setText(item.title);
            holder.txtTimeTwo.setText(item.created_at);
        }

    }
}
