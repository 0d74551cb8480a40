/*
 * Discovery tab with a banner, a credit-card entry and three consulting cards. Each card's
 * two-line label is styled in code, and a separate entry opens ActCenterActivity. Views are bound
 * in onCreateView, filled in initView and released in onDestroyView.
 */
package com.obnetra.xbb.fragment;

import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.ActCenterActivity;
import com.obnetra.xbb.util.Spans;
import com.obnetra.xbb.util.Util;
import com.obnetra.xbb.view.BannerLayout;
import com.obnetra.xbb.view.BottomIconText;

public class MainDiscoverFragment extends BaseFragment {

    private Unbinder unbinder;
    @BindView(R.id.banner)
    BannerLayout banner;
    @BindView(R.id.btn_xinyongka)
    BottomIconText btnXinyongka;
    @BindView(R.id.txt_content_one)
    TextView txtContentOne;
    @BindView(R.id.layout_content_one)
    LinearLayout layoutContentOne;
    @BindView(R.id.txt_content_two)
    TextView txtContentTwo;
    @BindView(R.id.layout_content_two)
    LinearLayout layoutContentTwo;
    @BindView(R.id.txt_content_three)
    TextView txtContentThree;
    @BindView(R.id.layout_content_three)
    LinearLayout layoutContentThree;
    @BindView(R.id.btn_huodong)
    LinearLayout btnHuodong;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_main_discover_new;
    }

    @Override
    protected void initView() {
        // Dimension resources are converted to pixels for the current screen. x34 sizes each
        // card's title line and x24 its subtitle.
        int x34=getResources().getDimensionPixelSize(R.dimen.x34);
        int x24=getResources().getDimensionPixelSize(R.dimen.x24);
        // The title ends in "\n" so the subtitle appears on a second line. Colors are ARGB, so
        // 0xff333333 is fully opaque dark gray.
        Spanned one = Spans.with(this).font("债务咨询\n", x34, 0xff333333).font("避免债务恶化",x24, 0xfffd5b62).build();
        txtContentOne.setText(one);
        Spanned two = Spans.with(this).font("法律咨询\n", x34, 0xff333333).font("争取最大权益",x24, 0xfffd5b62).build();
        txtContentTwo.setText(two);
        Spanned three = Spans.with(this).font("催收咨询\n", x34, 0xff333333).font("避免暴力催收",x24, 0xff5177fe).build();
        txtContentThree.setText(three);
        // This listener is set directly rather than through the binder, so the unbinder does not
        // clear it.
        btnHuodong.setOnClickListener(v -> Util.startActivity(getActivity(), ActCenterActivity.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=super.onCreateView(inflater,container,savedInstanceState);
        // Binding needs the view returned by super.onCreateView. The @BindView fields stay null
        // until this returns.
        unbinder= ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the nine bound fields after the superclass has torn down the view.
        unbinder.unbind();
    }
}
