/*
 * Renders RecyclerView rows for a list of Strings, each with two styled texts built by Spans. The
 * left text puts a large figure over a smaller caption; the right text has a caption line followed
 * by two segments on one line. onBindViewHolder never reads the item, so every row shows the same
 * fixed strings and the list decides only the row count.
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
import com.obnetra.xbb.util.Spans;

public class DiscoverDownloadAdapter extends ItemAdapter<String,DiscoverDownloadAdapter.DefaultHolder>{
    private  final int textSize40;
    private  final  int textSize24;
    private Context context;
    public DiscoverDownloadAdapter(Context context) {
        super(context);
        this.context = context;
        // Both sizes are read once as whole pixels; textSize40 is used only for the left figure.
        textSize40 = context.getResources().getDimensionPixelSize(R.dimen.x40);
        textSize24 = context.getResources().getDimensionPixelSize(R.dimen.x24);
    }

    @Override
    public DefaultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DefaultHolder(inflate(R.layout.item_discover_download,parent));
    }

    @Override
    public void onBindViewHolder(DefaultHolder holder, int position) {
        // The newline after the first segment puts the caption on a second line in textSize24,
        // under the figure in textSize40.
        Spanned textOne = Spans.with(context)
                .font("98000\n", textSize40, 0xFFFE7E02)
                .font("平均额度(元)", textSize24, 0xFF999999)
                .build();
        holder.txtLeft.setText(textOne);
        // Only the first segment ends with a newline, so the second and third share one line below
        // it. All three use textSize24 and differ only in their color value.
        Spanned textTwo = Spans.with(context)
                .font("凭借信用卡，轻松借10万\n", textSize24, 0xFF999999)
                .font("月费率0.78%/", textSize24, 0xFF333333)
                .font("上市公司/下款飞快", textSize24, 0xFF999999)
                .build();
        holder.txtRight.setText(textTwo);


    }

    class DefaultHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.txt_left)
        TextView txtLeft;
        @BindView(R.id.txt_right)
        TextView txtRight;

        public DefaultHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
