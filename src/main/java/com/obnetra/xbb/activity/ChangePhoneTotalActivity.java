/*
 * Screen shown before changing the account's phone number. Its first option opens a code dialog
 * for the stored mobile number, and other taps open ChangePhoneIdcardActivity or
 * ChatCenterActivity. The dialog's send action calls getCode, and a successful request starts a
 * 60-second countdown shown in the dialog. Its confirm action calls getCodeCheck, and on success
 * the returned verify token goes to ChangPhoneSecActivity and this screen closes. A
 * ChangePhoneSuccess event refreshes the displayed number, which is read from preferences under
 * "mobile".
 */
package com.obnetra.xbb.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obnetra.xbb.R;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.bean.ModifyPhoneCodeBean;
import com.obnetra.xbb.api.bean.ModifyPhoneCodeCheckBean;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.event.ChangePhoneSuccess;
import com.obnetra.xbb.util.Network;
import com.obnetra.xbb.util.PreferenceUtils;
import com.obnetra.xbb.util.RxLifeUtil;
import com.obnetra.xbb.util.Spans;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.util.UI;
import com.obnetra.xbb.util.Util;
import com.obnetra.xbb.view.ModifySendCodeDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangePhoneTotalActivity extends BaseActivity {

    @BindView(R.id.txt_identity_one)
    TextView txtIdentityOne;
    @BindView(R.id.layout_identity_one)
    LinearLayout layoutIdentityOne;
    @BindView(R.id.txt_identity_two)
    TextView txtIdentityTwo;
    @BindView(R.id.layout_identity_two)
    LinearLayout layoutIdentityTwo;
    @BindView(R.id.btn_call)
    TextView btnCall;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Created once in initView. The timer callbacks and resetBtn dereference it, so they rely on
     * initView having run.
     */
    private ModifySendCodeDialog dialog;

    /**
     * Counts 60 s in 1 s steps. It starts only after getCode succeeds and is cancelled by resetBtn
     * or onDestroy.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public void onTick(long millisUntilFinished) {
            // The label updates only while the dialog is visible and shows the whole seconds left:
            // 42500 ms gives 42500 / 1000 = 42, shown as "42s".
            if (dialog.isShowing()) {
                dialog.setCodeText(millisUntilFinished / 1000 + "s", false);
            }
        }

        // When the minute runs out, resetBtn restores the dialog's send label.
        public void onFinish() {
            resetBtn();
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_total);
        initBar();
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout. It must also precede initView, which writes to those views.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangePhoneSuccess msg) {
        int one = getResources().getDimensionPixelSize(R.dimen.x34);
        int two = getResources().getDimensionPixelSize(R.dimen.x26);
        Spanned oneTxt = Spans.with(ChangePhoneTotalActivity.this)
                .font(Util.replaceString(PreferenceUtils.getString(ChangePhoneTotalActivity.this, "mobile", ""), 5, 4, '*'), one, 0xff111111)
                .font("\n通过手机验证码验证身份", two, 0xff888888)
                .build();
        txtIdentityOne.setText(oneTxt);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering before unbinding keeps a late ChangePhoneSuccess from reaching a nulled
        // txtIdentityOne. Cancelling the timer stops ticks from touching the dialog after the
        // screen is gone.
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        unbinder.unbind();
    }

    private void initView() {
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        txtTitle.setText("修改手机号");
        int one = getResources().getDimensionPixelSize(R.dimen.x34);
        int two = getResources().getDimensionPixelSize(R.dimen.x26);
        // The stored number passes through Util.replaceString with 5, 4 and '*'. It is drawn in
        // the larger x34 size and dark colour, followed on a new line by a smaller grey x26
        // caption.
        Spanned oneTxt = Spans.with(ChangePhoneTotalActivity.this)
                .font(Util.replaceString(PreferenceUtils.getString(ChangePhoneTotalActivity.this, "mobile", ""), 5, 4, '*'), one, 0xff111111)
                .font("\n通过手机验证码验证身份", two, 0xff888888)
                .build();
        txtIdentityOne.setText(oneTxt);
        Spanned twoTxt = Spans.with(ChangePhoneTotalActivity.this)
                .font("人工认证", one, 0xff111111)
                .font("\n通过身份证来认证身份", two, 0xff888888)
                .build();
        txtIdentityTwo.setText(twoTxt);

        // The dialog shows the stored number, and its callbacks drive the code flow. sendCode
        // requests a code, confirm verifies the entered one, and cancel stops the countdown and
        // closes the dialog.
        dialog = new ModifySendCodeDialog(ChangePhoneTotalActivity.this);
        dialog.setContent(PreferenceUtils.getString(ChangePhoneTotalActivity.this, "mobile", ""));
        dialog.setDialogClickListener(new ModifySendCodeDialog.DialogDefaultClickListener() {

            @Override
            public void confirm(String code) {
                getCodeCheck(code);

            }

            @Override
            public void cancel() {
                resetBtn();
                dialog.dismiss();

            }

            @Override
            public void sendCode() {
                getCode();
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void resetBtn() {
        // The countdown is stopped first, so a later tick cannot overwrite the restored label.
        if (timer != null) {
            timer.cancel();
        }
        // The label is restored only while the dialog is visible. A hidden dialog keeps whatever
        // text it last had.
        if (dialog.isShowing()) {
            dialog.setCodeText("发送", true);
        }
    }

    @OnClick({R.id.btn_back, R.id.layout_identity_one, R.id.layout_identity_two, R.id.btn_call})
    public void onViewClicked(View view) {
        // Returns early when UI.isFastClick() reports true, in addition to the debouncing listener
        // the binder installs.
        if (UI.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.layout_identity_one:
                dialog.show();
                break;
            case R.id.layout_identity_two:
                Util.startActivity(this, ChangePhoneIdcardActivity.class);
                break;
            case R.id.btn_call:
                Util.startActivity(ChangePhoneTotalActivity.this, ChatCenterActivity.class);
                break;
            default:
                break;
        }
    }


    /**
     * 获取修改手机号验证码
     */
    public void getCode() {
        // Without a network, only a toast is shown, and neither the request nor the loading dialog
        // starts.
        if (!Network.checkNetwork(ChangePhoneTotalActivity.this)) {
            ToastUtil.show(ChangePhoneTotalActivity.this, "网络连接失败");
        } else {
            loadingDialog.show();
            ModifyPhoneCodeBean bean = new ModifyPhoneCodeBean();
            bean.mobile = PreferenceUtils.getString(ChangePhoneTotalActivity.this, "mobile", "");
            // The request carries only the stored mobile number and is composed with
            // RxLifeUtil.checkOn for this activity.
            Api.api_service.getModifyCode(bean)
                    .compose(RxLifeUtil.checkOn(ChangePhoneTotalActivity.this))
                    .doFinally(() -> {
                        try {
                            loadingDialog.dismiss();
                        } catch (NullPointerException e) {
                        }
                    })
                    .subscribe((result) -> {
                        // Only a successful response starts the countdown shown in the dialog.
                        timer.start();
                        ToastUtil.makeText(this, "已发送验证码，注意查收").show();
                    });
        }
    }


    /**
     * 发送修改手机号码手机验证
     */
    public void getCodeCheck(String code) {
        if (!Network.checkNetwork(ChangePhoneTotalActivity.this)) {
            ToastUtil.show(ChangePhoneTotalActivity.this, "网络连接失败");
        } else {
            loadingDialog.show();
            ModifyPhoneCodeCheckBean bean = new ModifyPhoneCodeCheckBean();
            bean.mobile = PreferenceUtils.getString(ChangePhoneTotalActivity.this, "mobile", "");
            bean.verify_code = code;
            // Sends the stored number together with the code typed in the dialog.
            Api.api_service.getModifyCodeCheck(bean)
                    .compose(RxLifeUtil.checkOn(ChangePhoneTotalActivity.this))
                    .doFinally(() -> {
                        try {
                            loadingDialog.dismiss();
                        } catch (NullPointerException e) {
                        }
                    })
                    .subscribe((result) -> {
                       // On success the dialog closes and the verify token from result.datas goes
                       // to ChangPhoneSecActivity as the "token" extra. This screen then finishes
                       // after applying the right_enter/left_out animations.
                       dialog.dismiss();
                        Intent intent = new Intent(this,ChangPhoneSecActivity.class);
                        intent.putExtra("token",result.datas.verify_token);
                        startActivity(intent);
                        overridePendingTransition(R.anim.right_enter,R.anim.left_out);
                        finish();
                    });
        }
    }

}
