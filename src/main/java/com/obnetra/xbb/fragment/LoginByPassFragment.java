/*
 * A login form that checks a phone number and password and passes them to the host LoginActivity,
 * or opens the forgot-password screen. Views are bound after BaseFragment inflates the layout and
 * unbound when the view is destroyed.
 */
package com.obnetra.xbb.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.ForgetPassActivity;
import com.obnetra.xbb.activity.LoginActivity;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.util.UI;
import com.obnetra.xbb.util.Util;

public class LoginByPassFragment extends BaseFragment {
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_pass)
    EditText editPass;
    @BindView(R.id.btn_forget)
    TextView btnForget;
    Unbinder unbinder;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_login_pass;
    }

    @Override
    protected void initView() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick({R.id.btn_submit, R.id.btn_forget})
    public void onViewClicked(View view) {
        // Both buttons share this handler, and the view's id decides the branch.
        switch (view.getId()) {
            // The submit branch casts getActivity() to LoginActivity, so this fragment works only
            // when hosted by that activity. It passes the phone, the password, the fixed value "2"
            // and an empty string as they stand.
            case R.id.btn_submit:
                // The phone is checked first, so when both fields are empty only the phone toast
                // appears. Login is requested only when neither field is empty.
                if (TextUtils.isEmpty(UI.toString(editPhone))) {
                    ToastUtil.makeText(getContext(), "手机号不能为空");
                } else if (TextUtils.isEmpty(UI.toString(editPass))) {
                    ToastUtil.makeText(getContext(), "密码不能为空");
                } else {
                    ((LoginActivity) getActivity()).getLogin(UI.toString(editPhone), UI.toString(editPass), "2", "");
                }
                break;
            case R.id.btn_forget:
                Util.startActivity(getActivity(), ForgetPassActivity.class);
                break;
        }
    }
}
