/*
 * Shows the fragment_yangxin_login layout; initView sets up nothing else.
 */
package com.obnetra.xbb.fragment;

import com.obnetra.xbb.R;

public class YangXinLoginFragment extends BaseFragment {

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_yangxin_login;
    }

    @Override
    protected void initView() {

    }
}
