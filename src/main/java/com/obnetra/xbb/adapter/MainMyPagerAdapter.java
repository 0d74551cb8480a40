/*
 * Splits the user's tools into pages of four, gives each page to a MainMyIconFragment, and
 * installs a FragmentPagerAdapter on the ViewPager. All of this happens once, from the
 * constructor. No fragments or page map are kept after init, so showing new data needs a new
 * instance.
 */
package com.obnetra.xbb.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.obnetra.xbb.api.model.UserHomeModel;
import com.obnetra.xbb.fragment.MainMyIconFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainMyPagerAdapter {
    /**
     * Four tools per page: 9 tools give two full pages plus one page of 1, so 3 pages, and 0 tools
     * give 0 pages.
     */
    private final int PageSize = 4;
    private ViewPager pager;
    private List<UserHomeModel.DatasBean.ToolsBean> data;

    public MainMyPagerAdapter(ViewPager pager, FragmentManager fm, List<UserHomeModel.DatasBean.ToolsBean> data) {
        this.pager = pager;
        // The caller's list is kept by reference, not copied, and must not be null, because init
        // calls size() on it.
        this.data = data;
        init(fm);
    }


    //初始化
    private void init(FragmentManager fm) {
        //计算viewpager的大小
        int num = 0;
        int size = data.size();
        if (size % PageSize == 0) {
            num = size / PageSize;
        } else {
            num = size / PageSize + 1;
        }
        // Local and final so the anonymous adapter can capture it; getItem and getCount both read
        // this array.
        final Fragment[] fragments = new Fragment[num];
        Map<String, List<UserHomeModel.DatasBean.ToolsBean>> totalData = new HashMap<>();
        for (int i = 0; i < num; i++) {
            totalData.put("data" + i, new ArrayList<UserHomeModel.DatasBean.ToolsBean>());
        }
        int pageIndex = 0;
        // pageIndex moves on after every fourth tool, so tools 0–3 go to data0 and tools 4–7 go to
        // data1.
        for (int i = 0; i < data.size(); i++) {
            totalData.get("data" + pageIndex).add(data.get(i));
            if ((i + 1) % PageSize == 0) {
                pageIndex++;
            }
        }
        for (int i = 0; i < num; i++) {
            MainMyIconFragment fragment = new MainMyIconFragment();
            // Each slice is handed over through setData rather than through fragment arguments.
            fragment.setData(totalData.get("data" + i));
            fragments[i] = fragment;
        }
        pager.setAdapter(new FragmentPagerAdapter(fm) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
    }
}
