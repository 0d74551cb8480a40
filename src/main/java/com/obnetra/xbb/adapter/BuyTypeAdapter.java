/*
 * RecyclerView adapter listing BuyTypeModel choices as single-select rows. Each bind sets the name
 * text, picks the check image from the item's isCheck flag and loads the icon with Glide. Tapping
 * a row reports its class_name and id to the registered OnChooseListener, sets isCheck on that
 * item only, and redraws the list. The selection lives on the model objects in the source list, so
 * it survives recycling and rebinding.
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
import com.obnetra.xbb.api.model.BuyTypeModel;
import com.obnetra.xbb.util.PreferenceUtils;

public class BuyTypeAdapter extends ItemAdapter<BuyTypeModel, BuyTypeAdapter.DefaultHolder> {

    private Context context;

    public BuyTypeAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public DefaultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DefaultHolder(inflate(R.layout.item_buy_type, parent));
    }

    /**
     * Optional. When it is unset, taps still move the selection but report nothing.
     */
    private OnChooseListener onChooseListener;

    @Override
    public void onBindViewHolder(DefaultHolder holder, final int position) {
        final BuyTypeModel item = getItem(position);
        // For ACCOUNT, the stored "balance" preference follows the name, or "0" if none is stored;
        // for example, a balance of 12.5 shows as name + " (12.5元可用)". equals is called on
        // class_name, so a null class_name throws here.
        if (item.class_name.equals("ACCOUNT")) {
            holder.txtName.setText(item.name + " (" + PreferenceUtils.getString(context, "balance", "0") + "元可用)");
        } else {
            holder.txtName.setText(item.name);
        }
        if (item.isCheck) {
            holder.cbCheck.setImageResource(R.mipmap.img_cb_check);
        } else {
            holder.cbCheck.setImageResource(R.mipmap.img_cb_uncheck);
        }
        Glide.with(context).load(item.icon).into(holder.imgIcon);
        holder.layoutTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChooseListener != null) {
                    onChooseListener.onClick(item.class_name, item.id);
                }
                // With 3 items and a tap on position 2, the flags become false, false, true, and
                // only row 2 shows the checked image.
                for (int i = 0; i < getItemCount(); i++) {
                    if (i == position) {
                        getmSource().get(i).isCheck = true;
                    } else {
                        getmSource().get(i).isCheck = false;
                    }
                    notifyDataSetChanged();
                }
            }
        });
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    public interface OnChooseListener {
        void onClick(String className, String id);
    }

    class DefaultHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_icon)
        ImageView imgIcon;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.cb_check)
        ImageView cbCheck;
        @BindView(R.id.layout_total)
        LinearLayout layoutTotal;

        public DefaultHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
