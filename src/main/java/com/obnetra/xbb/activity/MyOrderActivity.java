/*
 * Shows the user's orders as two tabs, each a MyOrderFragment given a different use type, in a
 * pager linked to a tab strip under a title bar. onCreate binds views before init sets the titles,
 * builds the adapter and connects pager and tabs. onDestroy releases the binding, and the back
 * button finishes the activity.
 */
package com.obnetra.xbb.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obnetra.xbb.R;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.fragment.MyOrderFragment;
import com.obnetra.xbb.view.V19FrameLayout;

public class MyOrderActivity extends BaseActivity {

    private Unbinder unbinder;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.layout_title)
    V19FrameLayout layoutTitle;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.pager)
    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        initBar();
        unbinder = ButterKnife.bind(this);
        init();
    }

    /**
     * 初始化fragment
     */
    private void init() {
        txtTitle.setText("我的订单");
        txtRight.setText("购买记录");
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The first page gets use type 1 and the second use type 0, so the order of the array
        // fixes which use type each tab index shows.
        MyOrderFragment noUse = new MyOrderFragment();
        noUse.setUse_type(1);
        MyOrderFragment hasUse = new MyOrderFragment();
        hasUse.setUse_type(0);
        final Fragment[] fragments = new Fragment[]{noUse, hasUse};
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        // Linking both ways keeps the selected tab and the visible page matched whether the user
        // swipes or taps.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablayout));
        tablayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));
        tablayout.getTabAt(0).select();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        unbinder = null;
    }

    @OnClick({R.id.btn_back})
    public void onViewClicked() {
        // Unlike LoginActivity, back here finishes without a custom exit animation.
        finish();
    }
}
