/*
 * First-launch walkthrough. It marks the guide as seen at once, then pages through three
 * GuideFragment instances in a ViewPager.
 */
package com.obnetra.xbb.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.obnetra.xbb.R;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.fragment.GuideFragment;
import com.obnetra.xbb.util.PreferenceUtils;

/**
 * First-launch guide: three GuideFragment pages; the last one leads to MainActivity.
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initBarTrance();
        // SplashActivity shows the guide while this is true (its default), so it is shown once.
        PreferenceUtils.putBoolean(this, "first_guide", false);
        // All pages are built up front, each given its index 0 to 2 before the adapter asks for
        // it.
        final Fragment[] fragments = new Fragment[3];
        for (int i = 0; i < fragments.length; i++) {
            GuideFragment fragment = new GuideFragment();
            fragment.setPage(i);
            fragments[i] = fragment;
        }
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position is always 0 to 2 here, because getCount reports the array length.
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
    }
}
