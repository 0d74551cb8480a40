/*
 * RecyclerView adapter over String items that inflates item_act_center for each row, and its
 * holder runs ButterKnife on the row view. onBindViewHolder writes nothing into the row, so every
 * row looks the same whatever its item is.
 */
package com.obnetra.xbb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.obnetra.xbb.R;

public class ActCenterAdapter extends ItemAdapter<String, ActCenterAdapter.DefaultHolder> {
    public ActCenterAdapter(Context context) {
        super(context);
    }

    @Override
    public DefaultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DefaultHolder(inflate(R.layout.item_act_center, parent));
    }

    @Override
    public void onBindViewHolder(DefaultHolder holder, int position) {

    }

    class DefaultHolder extends RecyclerView.ViewHolder {
        public DefaultHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
