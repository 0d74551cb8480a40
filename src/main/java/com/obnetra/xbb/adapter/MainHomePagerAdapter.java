/*
 * Splits a list of score menus into pages of eight and shows each page as a MainIconFragment
 * inside the given ViewPager. The constructor and update both copy the list into data. init then
 * counts the pages, fills totalData under the keys "data0", "data1" and so on, and installs a new
 * FragmentPagerAdapter over the fragments array. A later update with the same page count hands
 * each existing fragment its new slice instead of replacing the adapter. A null or empty list is
 * ignored at both entry points, so the pager keeps whatever it showed before.
 */
package com.obnetra.xbb.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.obnetra.xbb.api.model.IndexModel;
import com.obnetra.xbb.fragment.MainIconFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainHomePagerAdapter {
    /**
     * Items per page. The page count is size / 8 rounded up: 17 items give two full pages plus one
     * page of 1, so 3 pages.
     */
    private final int PageSize = 8;
    private ViewPager pager;
    private List<IndexModel.DatasBean.ScoreMenusBean> data = new ArrayList<>();
    /**
     * Per-page slices keyed "data" + page index, cleared and refilled on every init and on every
     * in-place update.
     */
    private Map<String, ArrayList<IndexModel.DatasBean.ScoreMenusBean>> totalData = new HashMap<>();
    /**
     * Set only at the end of init, so update can tell whether pages were ever built.
     */
    private boolean isReady = false;
    private Fragment[] fragments;

    public MainHomePagerAdapter(ViewPager pager, FragmentManager fm, List<IndexModel.DatasBean.ScoreMenusBean> data) {
        // With no items nothing is stored or built and pager stays null; a later update with items
        // then builds the pages through init.
        if (data == null || data.size() == 0) return;
        this.pager = pager;
        // Copying into this adapter's own list means that adding or removing entries in the
        // caller's list does not change the pages.
        this.data.clear();
        this.data.addAll(data);
        init(fm);
    }

    public void update(ViewPager pager, FragmentManager fm, List<IndexModel.DatasBean.ScoreMenusBean> data) {
        if (data == null || data.size() == 0) return;
        this.pager = pager;
        this.data.clear();
        this.data.addAll(data);
        // Once fragments exist, the pages are refilled in place instead of being rebuilt, so the
        // pager keeps its current adapter; a list with another number of pages builds them anew.
        if (isReady && fragments != null && fragments.length != 0) {
            //计算viewpager的大小
            int num = 0;
            int size = data.size();
            if (size % PageSize == 0) {
                num = size / PageSize;
            } else {
                num = size / PageSize + 1;
            }
            // Example: 16 items before and 17 now give 2 against 3 pages, so init replaces both
            // the fragments and the adapter.
            if (num != fragments.length) {
                init(fm);
                return;
            }
            totalData.clear();
            for (int i = 0; i < num; i++) {

                totalData.put("data" + i, new ArrayList<IndexModel.DatasBean.ScoreMenusBean>());
            }
            int pageIndex = 0;
            // Item i lands on page i / 8, because pageIndex advances after every eighth item:
            // items 0–7 go to data0 and items 8–15 go to data1.
            for (int i = 0; i < data.size(); i++) {
                totalData.get("data" + pageIndex).add(data.get(i));
                if ((i + 1) % PageSize == 0) {
                    pageIndex++;
                }
            }
            // The cast holds because init fills fragments only with MainIconFragment instances.
            for (int i = 0; i < num; i++) {
                ((MainIconFragment)fragments[i]).update(totalData.get("data" + i));
            }
        } else {
            init(fm);
        }
    }

    private void init(FragmentManager fm) {
        //计算viewpager的大小
        int num = 0;
        int size = data.size();
        if (size % PageSize == 0) {
            num = size / PageSize;
        } else {
            num = size / PageSize + 1;
        }
        // The anonymous adapter below reads this field rather than a captured copy, so getItem and
        // getCount see whichever array init built last.
        fragments = new Fragment[num];
        totalData.clear();
        for (int i = 0; i < num; i++) {
            totalData.put("data" + i, new ArrayList<IndexModel.DatasBean.ScoreMenusBean>());
        }
        int pageIndex = 0;
        for (int i = 0; i < data.size(); i++) {
            totalData.get("data" + pageIndex).add(data.get(i));
            if ((i + 1) % PageSize == 0) {
                pageIndex++;
            }
        }
        for (int i = 0; i < num; i++) {
            MainIconFragment fragment = new MainIconFragment();
            Bundle bundle = new Bundle();
            // Each page's slice reaches its fragment as Parcelable arguments under the key
            // "listdata".
            bundle.putParcelableArrayList("listdata", totalData.get("data" + i));
            fragment.setArguments(bundle);
            fragments[i] = fragment;
        }
        // A new adapter is set on every init, even when one is already installed on the pager.
        pager.setAdapter(new FragmentPagerAdapter(fm) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            // Pages built anew get their own ids, so the pager takes no page of an earlier build.
            @Override
            public long getItemId(int position) {
                return System.identityHashCode(fragments[position]);
            }
        });
        isReady = true;
    }

}
