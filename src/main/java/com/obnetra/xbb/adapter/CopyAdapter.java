/*
 * Builds RecyclerView rows from R.layout.item_icon_main for a list of Strings. The holder binds no
 * fields and onBindViewHolder writes nothing, so every row shows the layout as inflated, and
 * ItemAdapter's list decides only how many rows there are.
 */
package com.obnetra.xbb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.obnetra.xbb.R;

public class CopyAdapter extends ItemAdapter<String,CopyAdapter.DefaultHolder>{

    public CopyAdapter(Context context) {
        super(context);
    }

    @Override
    public DefaultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DefaultHolder(inflate(R.layout.item_icon_main,parent));
    }

    @Override
    public void onBindViewHolder(DefaultHolder holder, int position) {

    }
    class DefaultHolder extends RecyclerView.ViewHolder{

        public DefaultHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
