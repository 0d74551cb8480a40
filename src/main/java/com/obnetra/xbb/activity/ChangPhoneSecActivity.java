/*
 * Second step of changing the account phone number: the user types a new number, requests an SMS
 * code through a dialog, and then submits number, code and token. onViewClicked checks the input,
 * stores it in phoneNew and opens the dialog. The dialog's sendCode triggers getCode, which starts
 * a 60-second countdown shown in the dialog. Its confirm triggers getModifyphone, which on success
 * saves the number, posts ChangePhoneSuccess and closes the screen. Both requests share the
 * loading indicator, and both the back key and the back button ask for confirmation before
 * leaving.
 */
package com.obnetra.xbb.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obnetra.xbb.R;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.ResponseModel;
import com.obnetra.xbb.api.bean.ModifyChangePhoneBean;
import com.obnetra.xbb.api.bean.ModifyPhoneCodeBean;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.event.ChangePhoneSuccess;
import com.obnetra.xbb.util.Dialog;
import com.obnetra.xbb.util.Network;
import com.obnetra.xbb.util.PreferenceUtils;
import com.obnetra.xbb.util.RxLifeUtil;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.util.UI;
import com.obnetra.xbb.view.CircularProgress;
import com.obnetra.xbb.view.ModifySendCodeDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改手机号第二步
 */

public class ChangPhoneSecActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;


    @BindView(R.id.progressBar)
    CircularProgress loading;

    private Unbinder unbinder;
    /**
     * Runs for 60000 ms with 1000 ms ticks, and the dialog shows whole seconds left. For example,
     * 59400 ms gives 59400/1000 = 59, shown as "59s" with flag false; resetBtn later restores the
     * label with flag true.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public void onTick(long millisUntilFinished) {
            // Ticks only touch the dialog while it is showing; the timer itself runs on until
            // cancel or onFinish.
            if (dialog.isShowing())
                dialog.setCodeText(millisUntilFinished / 1000 + "s", false);
        }

        @Override
        public void onFinish() {
            resetBtn();
        }
    };

    private String token;
    private ModifySendCodeDialog dialog;
    private String phoneNew;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_sec);
        unbinder = ButterKnife.bind(this);
        initBar();
        init();
    }

    private void init() {
        // The token comes from the launching intent's "token" extra and is passed unchanged into
        // the change request.
        token = getIntent().getStringExtra("token");
        txtTitle.setText("绑定新手机号");
        dialog = new ModifySendCodeDialog(this);
        dialog.setDialogClickListener(new ModifySendCodeDialog.DialogDefaultClickListener() {
            @Override
            public void confirm(String edit_code) {
                // Uses phoneNew as stored at submit time, not the current contents of the edit
                // field.
                getModifyphone(phoneNew, edit_code, token);
            }

            @Override
            public void cancel() {
                // resetBtn runs before dismiss, because it restores the send label only while the
                // dialog is still showing.
                resetBtn();
                dialog.dismiss();
            }

            @Override
            public void sendCode() {
                getCode(phoneNew);
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void resetBtn() {
        // timer is null after onDestroy, so the check lets resetBtn run late without failing.
        if (timer != null) {
            timer.cancel();
        }
        if (dialog.isShowing()) {

            dialog.setCodeText("发送", true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling and nulling the timer stops pending ticks from updating the dialog once the
        // activity is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // The bound views are released here; after this, loading is null and showLoading returns
        // early.
        unbinder.unbind();
        unbinder = null;
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // An empty field shows one toast, and text shorter than 11 characters shows the
                // format-error toast. For example, the 10-character "1380013800" is rejected,
                // while 11 or more characters pass.
                if (TextUtils.isEmpty(UI.toString(editPhone))) {
                    ToastUtil.makeText(this, "手机号不能为空").show();
                } else if (editPhone.getText().toString().length() < 11) {
                    ToastUtil.makeText(this, "手机号格式错误").show();
                } else {
                    phoneNew = UI.toString(editPhone);
                    dialog.setContent(phoneNew);
                    dialog.show();
                }

                break;
        }
    }


    private void showLoading(boolean showloading) {
        // Guards against callbacks that arrive after unbind has cleared the field.
        if (null == loading) return;
        if (showloading) {
            loading.setVisibility(View.VISIBLE);
        } else {
            loading.setVisibility(View.GONE);
        }

    }

    public void getCode(String phone) {
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
            return;
        }
        showLoading(true);
        ModifyPhoneCodeBean bean = new ModifyPhoneCodeBean();
        bean.mobile = phone;
        Api.api_service.getModifyCode(bean).compose(RxLifeUtil.<ResponseModel>checkOn(this)).
                doFinally(() -> {
                    try {
                        showLoading(false);
                    } catch (NullPointerException e) {

                    }
                })
                .subscribe(resData -> {
                    timer.start();
                    ToastUtil.makeText(this, "已发送验证码，注意查收").show();

                });
    }


    public void getModifyphone(String phone, String code, String token) {
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
            return;
        }
        showLoading(true);
        ModifyChangePhoneBean bean = new ModifyChangePhoneBean();
        bean.mobile = phone;
        bean.verify_code = code;
        bean.token = token;
        // The request carries the new number, the entered code and the step-one token together.
        Api.api_service.getModifyChangePhone(bean).compose(RxLifeUtil.<ResponseModel>checkOn(this)).
                doFinally(() -> {
                    try {
                        showLoading(false);
                    } catch (NullPointerException e) {

                    }
                })
                .subscribe(resData -> {
                    // On success the countdown is stopped and the dialog closed before the screen
                    // finishes.
                    resetBtn();
                    dialog.dismiss();
                    // The new number is saved under the "mobile" preference key.
                    PreferenceUtils.putString(this, "mobile", phoneNew);
                    // ChangePhoneSuccess is posted so any EventBus subscribers can react to the
                    // changed number.
                    EventBus.getDefault().post(new ChangePhoneSuccess());
                    ToastUtil.makeText(this, "修改成功").show();
                    finish();
                });
    }


    private void showDialog() {
        // Confirming finishes the activity, while cancelling leaves the user on this step.
        Dialog.showIdcardDialog(this, "提示", "确定放弃修改手机号吗？", "确定", new Dialog.DialogDefaultClickListener() {
            @Override
            public void confirm() {
                finish();
            }

            @Override
            public void cancel() {

            }
        });
    }

    @Override
    public void onBackPressed() {

        // super is not called, so the back key closes the screen only through the dialog's
        // confirm.
        showDialog();

    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        showDialog();
    }
}
