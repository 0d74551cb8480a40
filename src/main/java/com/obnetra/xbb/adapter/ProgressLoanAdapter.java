/*
 * Shows a list of strings, one per item_progress row, with no click handling. onCreateViewHolder
 * inflates the row, DefaultHolder binds txtContent, and onBindViewHolder writes the item returned
 * by getItem for that position into it.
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

public class ProgressLoanAdapter extends ItemAdapter<String,ProgressLoanAdapter.DefaultHolder> {
    public ProgressLoanAdapter(Context context) {
        super(context);
    }

    @Override
    public DefaultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DefaultHolder(inflate(R.layout.item_progress, parent));
    }

    @Override
    public void onBindViewHolder(DefaultHolder holder, int position) {
        // A null entry leaves the row blank, because setText accepts null as empty text.
        holder.txtContent.setText(getItem(position));
    }

    class DefaultHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_content)
        TextView txtContent;

        public DefaultHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
