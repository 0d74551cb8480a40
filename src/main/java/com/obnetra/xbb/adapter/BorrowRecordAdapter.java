/*
 * RecyclerView adapter that shows DealListModel.DatasBean.ListBean rows from item_borrow_record.
 * Two pixel sizes are read once in the constructor and reused on every bind. Each bind builds a
 * two-line styled text: the item name, then its created_at value in smaller, lighter text.
 */
package com.obnetra.xbb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnetra.xbb.R;
import com.obnetra.xbb.api.model.DealListModel;
import com.obnetra.xbb.util.Spans;

public class BorrowRecordAdapter extends ItemAdapter<DealListModel.DatasBean.ListBean, BorrowRecordAdapter.DefaultHolder> {

    private final int textSize30;
    private final int textSize22;
    private Context context;

    public BorrowRecordAdapter(Context context) {
        super(context);
        this.context = context;
        // Resolved to pixels once rather than on each bind; x30 sizes the name line and x22 the
        // date line.
        textSize30 = context.getResources().getDimensionPixelSize(R.dimen.x30);
        textSize22 = context.getResources().getDimensionPixelSize(R.dimen.x22);
    }

    @Override
    public BorrowRecordAdapter.DefaultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DefaultHolder(inflate(R.layout.item_borrow_record, parent));
    }

    @Override
    public void onBindViewHolder(DefaultHolder holder, int position) {
        DealListModel.DatasBean.ListBean item = getItem(position);
        // The trailing newline puts created_at on a second line. The colors are ARGB: opaque dark
        // grey for the name and lighter grey for the date.
        Spanned textOne = Spans.with(context).font(item.name + "\n", textSize30, 0xFF333333)
                .font(item.created_at, textSize22, 0xFF999999).build();
        holder.txtMoneyTime.setText(textOne);
    }

    class DefaultHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_money_time)
        TextView txtMoneyTime;
        @BindView(R.id.txt_status)
        TextView txtStatus;

        public DefaultHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
