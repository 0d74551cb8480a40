/*
 * Screen with a title bar and a two-page pager, login fragment at position 0 and register fragment
 * at position 1, kept in step with a TabLayout. onCreate sets the layout, calls initBar, binds
 * views with ButterKnife and only then runs init, which needs the bound fields. onDestroy releases
 * the bindings, and the back button finishes the activity.
 */
package com.obnetra.xbb.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obnetra.xbb.R;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.fragment.YangXinLoginFragment;
import com.obnetra.xbb.fragment.YangXinRegisterFragment;
import com.obnetra.xbb.view.V19FrameLayout;

public class YangXinLoginActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.layout_title)
    V19FrameLayout layoutTitle;
    /**
     * Set in onCreate and used in onDestroy to release the bindings; null before bind runs.
     */
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yangxin_login);
        initBar();
        // Must follow setContentView, because binding finds views in the inflated layout, and
        // precede init, which reads the bound fields.
        unbinder = ButterKnife.bind(this);
        init();
    }

    private void init() {
        txtTitle.setText("央行信用报告");
        // Both fragments are built once here, and the adapter hands back these same instances, so
        // getCount is 2.
        final Fragment[] fragments = {new YangXinLoginFragment(), new YangXinRegisterFragment()};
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
        // Links both directions: swiping the pager selects the matching tab, and selecting a tab
        // moves the pager.
        pager.addOnPageChangeListener(
                new TabLayout.TabLayoutOnPageChangeListener(tablayout));
        tablayout.addOnTabSelectedListener(
                new TabLayout.ViewPagerOnTabSelectedListener(pager));
        // Selecting tab 0 through the listener above puts the pager on the login page.
        tablayout.getTabAt(0).select();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind throws if it is called a second time, so it belongs only in this single teardown
        // path.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}
