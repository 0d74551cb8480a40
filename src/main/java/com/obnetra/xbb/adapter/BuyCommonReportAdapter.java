/*
 * RecyclerView adapter listing report products, with at most one row marked selected. update sizes
 * isCheck to the new list, and each bind reads isCheck[position] to choose the background. Tapping
 * a row posts the shared event with that product's price and id on the default EventBus, selects
 * only that position and redraws the list. The upgrade flag decides whether the struck-through
 * base price is filled in.
 */
package com.obnetra.xbb.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnetra.xbb.R;
import com.obnetra.xbb.api.model.ReportProductModel;
import com.obnetra.xbb.event.BuyReportMoneyEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BuyCommonReportAdapter extends ItemAdapter<ReportProductModel.DatasBean, BuyCommonReportAdapter.DefaultHolder> {

    /**
     * One flag per item, indexed by position; it stays null until update runs, so update must come
     * before any bind.
     */
    private boolean[] isCheck;

    private boolean upgrade;

    /**
     * This single instance is reused for every tap, so each post carries the same object with
     * overwritten fields.
     */
    private BuyReportMoneyEvent event = new BuyReportMoneyEvent();

    public BuyCommonReportAdapter(Context context, boolean upgrade) {
        super(context);
        this.upgrade = upgrade;
    }

    @Override
    public DefaultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DefaultHolder(inflate(R.layout.item_report_list, parent));
    }

    @Override
    public void onBindViewHolder(final DefaultHolder holder, final int position) {
        final ReportProductModel.DatasBean item = getItem(position);
        if (isCheck[position]) {
            holder.layoutTotal.setBackgroundResource(R.drawable.buy_report_select_bg_5);
        } else {
            holder.layoutTotal.setBackgroundResource(R.drawable.buy_report_unselect_bg_5);
        }
        holder.layoutTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (upgrade) {
                    event.money = item.current_money;
                } else {
                    event.money = item.current_money;
                }
                event.product_id = item.id;
                EventBus.getDefault().post(event);
                // With 3 items and a tap on position 1, the flags become false, true, false and
                // only row 1 gets the selected background.
                for (int i = 0; i < isCheck.length; i++) {
                    if (i == position) {
                        isCheck[i] = true;
                    } else {
                        isCheck[i] = false;
                    }
                    notifyDataSetChanged();
                }

            }
        });
        if (upgrade) {
            holder.txtNowPrice.setText(item.current_money);
        } else {
            holder.txtFrontPrice.setText(item.base_money);
            holder.txtNowPrice.setText(item.current_money);
            // With upgrade on, txtFrontPrice is never written, so only the current price appears.
            holder.txtFrontPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        holder.txtContent.setText(item.name);
        // An is_recomm of 0 hides the badge, and any other value shows it.
        if (item.is_recomm==0){
            holder.imgRecommend.setVisibility(View.GONE);
        }else {
            holder.imgRecommend.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void update(List<ReportProductModel.DatasBean> datas) {
        // A fresh all-false array clears any earlier selection and is set before super.update, so
        // no bind reads flags sized for the old list.
        isCheck = new boolean[datas.size()];
        super.update(datas);
    }

    class DefaultHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_content)
        TextView txtContent;
        @BindView(R.id.img_recommend)
        ImageView imgRecommend;
        @BindView(R.id.txt_front_price)
        TextView txtFrontPrice;
        @BindView(R.id.txt_now_price)
        TextView txtNowPrice;
        @BindView(R.id.layout_total)
        LinearLayout layoutTotal;

        public DefaultHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
