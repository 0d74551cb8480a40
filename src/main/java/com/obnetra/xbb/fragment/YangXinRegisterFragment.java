/*
 * Shows the fragment_yangxin_register layout; initView sets up nothing else.
 */
package com.obnetra.xbb.fragment;

import com.obnetra.xbb.R;

public class YangXinRegisterFragment extends BaseFragment {
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_yangxin_register;
    }

    @Override
    protected void initView() {

    }
}
