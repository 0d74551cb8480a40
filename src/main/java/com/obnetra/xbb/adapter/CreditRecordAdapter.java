/*
 * Creates RecyclerView rows from R.layout.item_credit_record for a list of Strings, binding title,
 * content, time and container views into each DefaultHolder. onBindViewHolder leaves those views
 * as inflated, so the row count follows ItemAdapter's list while its strings are not displayed.
 */
package com.obnetra.xbb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnetra.xbb.R;

public class CreditRecordAdapter extends ItemAdapter<String ,CreditRecordAdapter.DefaultHolder>{

    public CreditRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public DefaultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DefaultHolder(inflate(R.layout.item_credit_record, parent));
    }

    @Override
    public void onBindViewHolder(DefaultHolder holder, int position) {

    }
    class DefaultHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_content)
        TextView txtContent;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.layout_total)
        LinearLayout layoutTotal;

        public DefaultHolder(View itemView) {
            super(itemView);
            // Binding runs in the constructor, so the fields are filled before any bind; it throws
            // if any of the four ids is missing.
            ButterKnife.bind(this,itemView);
        }
    }
}
