/*
 * Third page of the ID card flow: the layout comes from setLayoutId through BaseFragment,
 * onCreateView keeps the submit button, and initView hands its click to the host activity's
 * getZhiMaCertInfo. initView relies on btnSubmit already being set by onCreateView. The host must
 * be an IdcardIdentityActivity, or the cast in the listener throws ClassCastException on click.
 */
package com.obnetra.xbb.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.IdcardIdentityActivity;

/**
 * Third step of ID card verification: Zhima (Alipay) certification through the host's
 * getZhiMaCertInfo.
 */
public class FragmentIdcardThree extends BaseFragment {

    private View btnSubmit;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_idcard_three;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        btnSubmit = view.findViewById(R.id.btn_submit);
        return view;
    }

    @Override
    protected void initView() {
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((IdcardIdentityActivity) getActivity()).getZhiMaCertInfo();
            }
        });
    }
}
