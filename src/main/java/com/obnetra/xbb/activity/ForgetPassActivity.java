/*
 * Password screen driven by an SMS code. It requests a code with a 60-second resend lock, checks
 * that phone, code and password are filled in, and submits them to getSetPass. The "type" extra
 * and the login state choose only the title and the success toast. The request is the same in all
 * three modes, and the screen closes after a successful submit.
 */
package com.obnetra.xbb.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obnetra.xbb.R;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.bean.CodeBean;
import com.obnetra.xbb.api.bean.SetPassBean;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.constant.UserInfoGlobal;
import com.obnetra.xbb.util.MD5;
import com.obnetra.xbb.util.Network;
import com.obnetra.xbb.util.RxLifeUtil;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.util.UI;

/**
 * Sets, resets or changes the login password with an SMS code. Extra "type" = "edit" means
 * change; without it the screen sets the password (logged in) or recovers it (logged out).
 */
public class ForgetPassActivity extends BaseActivity implements View.OnClickListener {

    private EditText editPhone, editCode, editPass;
    private TextView btnCode;
    /**
     * Toast shown after a successful submit, chosen in onCreate together with the title.
     */
    private String doneText;

    /**
     * A 60 s countdown in 1 s steps. For example, 59,400 ms left shows "59s后重发" because of integer
     * division.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Disabled on every tick, so no second code can be requested during the countdown.
            btnCode.setEnabled(false);
            btnCode.setText(millisUntilFinished / 1000 + "s后重发");
        }

        @Override
        public void onFinish() {
            // At the end of the countdown the button returns to "发送" and is enabled again.
            resetBtn();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass);
        initBar();
        editPhone = findViewById(R.id.edit_phone);
        editCode = findViewById(R.id.edit_code);
        editPass = findViewById(R.id.edit_pass);
        btnCode = findViewById(R.id.btn_code);
        editPass.setVisibility(View.VISIBLE);
        TextView txtTitle = findViewById(R.id.txt_title);
        // An explicit "edit" extra takes priority over the login state.
        if ("edit".equals(getIntent().getStringExtra("type"))) {
            txtTitle.setText("修改密码");
            doneText = "修改成功";
        } else if (UserInfoGlobal.isLogin()) {
            txtTitle.setText("设置密码");
            doneText = "设置成功";
        } else {
            txtTitle.setText("找回密码");
            doneText = "密码已重置";
        }
        findViewById(R.id.btn_back).setOnClickListener(this);
        btnCode.setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    private void resetBtn() {
        // The null check covers the timer dropped in onDestroy.
        if (timer != null) {
            timer.cancel();
        }
        btnCode.setText("发送");
        btnCode.setEnabled(true);
    }

    private void getCode(String phone) {
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
            return;
        }
        CodeBean item = new CodeBean();
        item.phone = phone;
        // Shown before the request and dismissed in doFinally, whatever the outcome.
        loadingDialog.show();
        Api.api_service.getCode(item)
                .compose(RxLifeUtil.checkOn(this))
                .doFinally(() -> {
                    try {
                        loadingDialog.dismiss();
                    } catch (NullPointerException e) {
                    }
                })
                .subscribe(result -> {
                    // The countdown starts only after a successful send, so a failed request
                    // leaves the button usable.
                    timer.start();
                    ToastUtil.makeText(ForgetPassActivity.this, "发送成功，请注意查收");
                });
    }

    private void getSetPass(String mobile, String code, String pass) {
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
            return;
        }
        SetPassBean bean = new SetPassBean();
        bean.mobile = mobile;
        bean.code = code;
        // The password is sent as MD5.getMD5str of the typed text, not as typed.
        bean.password = MD5.getMD5str(pass);
        loadingDialog.show();
        Api.api_service.getSetPass(bean)
                .compose(RxLifeUtil.checkOn(this))
                .doFinally(() -> {
                    try {
                        loadingDialog.dismiss();
                    } catch (NullPointerException e) {
                    }
                })
                .subscribe(result -> {
                    ToastUtil.makeText(ForgetPassActivity.this, doneText);
                    // The screen closes only after success; otherwise the fields stay filled for
                    // another try.
                    finish();
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_code:
                // Only emptiness of the phone field is checked before the code is requested.
                if (TextUtils.isEmpty(UI.toString(editPhone))) {
                    ToastUtil.makeText(this, "请输入手机号");
                    return;
                }
                getCode(UI.toString(editPhone));
                break;
            case R.id.btn_submit:
                // Fields are checked in the order phone, code, password. The first empty one shows
                // its toast and stops the submit.
                if (TextUtils.isEmpty(UI.toString(editPhone))) {
                    ToastUtil.makeText(this, "请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(UI.toString(editCode))) {
                    ToastUtil.makeText(this, "请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(UI.toString(editPass))) {
                    ToastUtil.makeText(this, "请输入新密码");
                    return;
                }
                getSetPass(UI.toString(editPhone), UI.toString(editCode), UI.toString(editPass));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            // Cancelled so no tick touches the button after the screen is gone, and nulled so
            // resetBtn skips it.
            timer = null;
        }
    }
}
