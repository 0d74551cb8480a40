/*
 * Turns OtherIdentityModel items into item_other_identity rows. onCreateViewHolder inflates the
 * layout, and DefaultHolder binds txtName, txtStatus and imgIcon through ButterKnife. The adapter
 * offers no click listener.
 */
package com.obnetra.xbb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnetra.xbb.R;
import com.obnetra.xbb.api.model.OtherIdentityModel;

public class OhterIdentityAdapter extends ItemAdapter<OtherIdentityModel, OhterIdentityAdapter.DefaultHolder> {
    public OhterIdentityAdapter(Context context) {
        super(context);
    }

    @Override
    public DefaultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DefaultHolder(inflate(R.layout.item_other_identity, parent));
    }

    @Override
    public void onBindViewHolder(DefaultHolder holder, final int position) {

    }

    class DefaultHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_status)
        TextView txtStatus;
        @BindView(R.id.img_icon)
        ImageView imgIcon;

        public DefaultHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields from itemView, so the holder must be built with a
            // view that contains all three ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
