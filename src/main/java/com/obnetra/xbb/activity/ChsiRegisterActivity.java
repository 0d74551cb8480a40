/*
 * Runs a two-step registration screen. Step one validates a mobile number, asks the server whether
 * it is free, shows and loads an image captcha, and requests an SMS code behind a 60-second resend
 * countdown. Step two collects name, ID number and password and submits them with the step-one
 * phone and code. Each network call builds a new ChsiInfoImpl with an InfoCallBack, and
 * showLoading disables the main controls until that callback runs. On a success response the phone
 * number is posted on the default EventBus and the screen closes.
 */
package com.obnetra.xbb.activity;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnetra.xbb.R;
import com.obnetra.xbb.api.chsi.ChsiInfoImpl;
import com.obnetra.xbb.api.chsi.InfoCallBack;
import com.obnetra.xbb.api.model.ChsiRegisterModel;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.event.OnChsiRegisterEventMsg;
import com.obnetra.xbb.util.ImageUtil;
import com.obnetra.xbb.util.JsonUtil;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.util.Util;
import com.obnetra.xbb.view.CircularProgress;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChsiRegisterActivity extends BaseActivity implements View.OnClickListener {
    private ImageView btnBack;
    private EditText mPhone, mImgCode, mCode, mRealname, mIdno, mPassword;
    private TextView agree, forget, okBtn;
    private TextView codebtn1;
    private CheckBox cb, mSee;
    private LinearLayout view1, view2, imgCodeView;
    private ImageView imgCode, mIv;
    private Bitmap bitmap;
    /**
     * Current step: 1 for phone verification, 2 for details. Only showView sets it, and the back
     * button reads it, while the ok button decides the step from view1/view2 visibility instead.
     */
    private int viewIndex = 1;

    private CircularProgress loading;
    /**
     * Becomes true once a code request returns status "2". From then on resetBtn labels the button
     * as a resend instead of a first request.
     */
    private boolean isSend;

    /**
     * Counts down 60 seconds with a tick each second, starting when an SMS code is requested. The
     * seconds are truncated by integer division, so 59500 ms remaining shows as 59.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onTick(long millisUntilFinished) {
            // Keeps the code button disabled on every tick, so no second request can start until
            // onFinish or resetBtn runs.
            codebtn1.setEnabled(false);
            codebtn1.setText(millisUntilFinished / 1000 + "s后重发");
            codebtn1.setTextColor(0xff999999);
        }

        @Override
        public void onFinish() {
            // resetBtn also cancels the timer, which is harmless here because it has already
            // finished.
            resetBtn();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chsi_register_activity);
        initBar();
        initView();
    }

    private void initView() {
        btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);
        TextView titleTv = findViewById(R.id.txt_title);
        titleTv.setText("学信网注册");

        mIv = findViewById(R.id.chsi_iv);
        // Kept in a field so onDestroy can recycle it.
        bitmap = ImageUtil.readBitMap(this, R.mipmap.chsi);
        mIv.setImageBitmap(bitmap);

        cb = findViewById(R.id.cb);
        loading = findViewById(R.id.progressBar);
        agree = findViewById(R.id.agree);
        forget = findViewById(R.id.forget);
        okBtn = findViewById(R.id.ok);
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        imgCodeView = findViewById(R.id.img_code_view);
        mPhone = findViewById(R.id.e_phone1);
        mImgCode = findViewById(R.id.i_code1);
        mCode = findViewById(R.id.t_code1);
        mRealname = findViewById(R.id.e_realname2);
        mIdno = findViewById(R.id.idno2);
        mPassword = findViewById(R.id.e_password2);
        codebtn1 = findViewById(R.id.b_code1);
        imgCode = findViewById(R.id.code_iv);
        mSee = findViewById(R.id.see);
        imgCode.setOnClickListener(this);
        codebtn1.setOnClickListener(this);
        agree.setOnClickListener(this);
        forget.setOnClickListener(this);
        okBtn.setOnClickListener(this);

        // The font tag is rendered by Html.fromHtml, so only the terms part of the sentence takes
        // the given colour.
        String htmlStr = "我已阅读并同意" + "<font color='#e3483d'>" + "服务条款" + "</font>";
        Spanned agreeStr = Html.fromHtml(htmlStr);
        agree.setText(agreeStr);

        mPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reaching exactly 11 characters validates the number and runs the server check
                // automatically. Any other length hides the captcha row, so an edited number has
                // to pass the check again before an SMS code can be requested.
                if (s.length() == 11) {
                    if (checkMobile()) {
                        getCheckMobile();
                    }
                } else {
                    imgCodeView.setVisibility(View.GONE);
                }
            }
        });
        mSee.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Checked means the password is shown as plain text.
                    mSee.setBackgroundResource(R.mipmap.see_off);
                    //显示密码
                    mPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mSee.setBackgroundResource(R.mipmap.see);
                    //隐藏密码
                    mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation method moves the cursor, so it is put back at the
                // end of the text.
                mPassword.setSelection(mPassword.getText().length());
            }
        });
    }

    /**
     * Only index 2 selects the details step, and any other value shows step one. Fields are not
     * cleared, so going back and forth keeps what was typed.
     */
    private void showView(int index) {
        if (index == 2) {
            //注册第二步，输入注册信息
            viewIndex = 2;
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.VISIBLE);
            forget.setVisibility(View.GONE);
            okBtn.setText("完成");
        } else {
            //注册第一步，手机认证
            viewIndex = 1;
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.GONE);
            forget.setVisibility(View.VISIBLE);
            okBtn.setText("下一步");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // On step two, back returns to step one instead of closing the screen.
                if (viewIndex == 2) {
                    //如果在注册第二步, 返回到第一步
                    showView(1);
                } else {
                    finish();
                }
                break;
            case R.id.forget:
                // The screen finishes before the forgot-password screen opens, so it does not
                // remain underneath it.
                finish();
                Util.startActivity(this, ChsiForgetPwdActivity.class);
                break;
            case R.id.ok:
                // The terms checkbox gates both steps.
                if (!cb.isChecked()) {
                    ToastUtil.makeText(this, "请勾选服务条款");
                } else {
                    if (view1.getVisibility() == View.VISIBLE) {
                        //第一步
                        if (checkMobile() && checkCode()) {
                            //第二步
                            showView(2);
                        }
                    } else if (view2.getVisibility() == View.VISIBLE) {
                        //注册第二步
                        if (checkView2Input()) {
                            // Sends the fields of both steps. Step-one fields still hold their
                            // text because showView only toggles visibility.
                            getRegisterInfo(mPhone.getText().toString(), mCode.getText().toString(),
                                    mRealname.getText().toString(), mIdno.getText().toString(),
                                    mPassword.getText().toString());
                        }
                    }
                }
                break;
            case R.id.code_iv:
                getImgCode();
                break;
            case R.id.b_code1:
                // While the captcha row is hidden, this button first runs the number check, which
                // reveals it. Only with the captcha visible does a press start the countdown and
                // request the SMS code.
                if (imgCodeView.getVisibility() == View.GONE) {
                    if (checkMobile()) {
                        getCheckMobile();
                    }
                } else {
                    if (checkMobile() && checkImgCode()) {
                        // The countdown starts before the request. The failure path and status "0"
                        // call resetBtn to stop it and re-enable the button.
                        timer.start();
                        getCodeInfo();
                    }
                }
                break;
        }
    }

    /**
     * Cancels any running countdown and re-enables the code button. The label depends on whether a
     * code was sent before.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void resetBtn() {
        if (timer != null) {
            timer.cancel();
        }
        codebtn1.setEnabled(true);
        if (isSend) {
            codebtn1.setText("重发验证码");
        } else {
            codebtn1.setText("获取验证码");
        }
        codebtn1.setTextColor(0xff5177fe);
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled and nulled so no later tick touches the views. This is why
        // resetBtn checks it for null.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
            System.gc();
        }
        ImageUtil.releaseImageViewResource(mIv);
    }

    /**
     * The code button is left out on purpose, because its enabled state belongs to the countdown.
     * Every callback of the four requests calls this with false, on success and on failure.
     */
    private void showLoading(boolean show) {
        if (show) {
            imgCode.setEnabled(false);
            forget.setEnabled(false);
            agree.setEnabled(false);
            okBtn.setEnabled(false);
            if (loading != null) {
                loading.setVisibility(View.VISIBLE);
            }
        } else {
            imgCode.setEnabled(true);
            forget.setEnabled(true);
            agree.setEnabled(true);
            okBtn.setEnabled(true);
            if (loading != null) {
                loading.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Works on the trimmed text. It reports only the first failure, empty before bad format, as a
     * toast and returns false.
     */
    private boolean checkMobile() {
        if (TextUtils.isEmpty(mPhone.getText().toString().trim())) {
            ToastUtil.makeText(this, "手机号不能为空");
            return false;
        } else if (!Util.isMobileNO(mPhone.getText().toString().trim())) {
            ToastUtil.makeText(this, "手机号格式错误");
            return false;
        }
        return true;
    }

    private boolean checkImgCode() {
        if (TextUtils.isEmpty(mImgCode.getText().toString().trim())) {
            ToastUtil.makeText(this, "图形验证码不能为空");
            return false;
        }
        return true;
    }

    private boolean checkCode() {
        if (TextUtils.isEmpty(mCode.getText().toString().trim())) {
            ToastUtil.makeText(this, "短信验证码不能为空");
            return false;
        }
        return true;
    }

    /**
     * Checks run in order, and only the first failing one is reported. The length rule applies to
     * the trimmed password, so " abc12 " counts as 5 characters and is rejected.
     */
    private boolean checkView2Input() {
        if (TextUtils.isEmpty(mRealname.getText().toString().trim())) {
            ToastUtil.makeText(this, "真实姓名不能为空");
            return false;
        } else if (TextUtils.isEmpty(mIdno.getText().toString().trim())) {
            ToastUtil.makeText(this, "身份证不能为空");
            return false;
        } else if (TextUtils.isEmpty(mPassword.getText().toString().trim())) {
            ToastUtil.makeText(this, "密码不能为空");
            return false;
        } else if (mPassword.getText().toString().trim().length() < 6) {
            ToastUtil.makeText(this, "密码不小于6位数");
            return false;
        }
        return true;
    }

    /**
     * 检测手机号
     */
    private void getCheckMobile() {
        showLoading(true);
        // A result whose text is exactly "true" reveals and loads the captcha. Any other result is
        // reported as the number already being registered.
        new ChsiInfoImpl().getCheckMobileInfo(this, mPhone.getText().toString().trim(), new InfoCallBack() {
            @Override
            public void onSuccess(Object data) {
                showLoading(false);
                if (data.toString().equals("true")) {
                    //显示图形验证码
                    imgCodeView.setVisibility(View.VISIBLE);
                    //获取图形验证码
                    getImgCode();
                } else {
                    ToastUtil.makeText(getApplicationContext(), "号码已注册");
                }
            }

            @Override
            public void onFailure(String error) {
                showLoading(false);
                ToastUtil.makeText(getApplicationContext(), error);
            }
        });
    }

    /**
     * 获取图形验证码
     */
    private void getImgCode() {
        // Clears the old entry so text typed for the previous image is not sent with the new one.
        mImgCode.setText("");
        showLoading(true);
        new ChsiInfoImpl().getImgCodeInfo(this, new InfoCallBack() {
            @Override
            public void onSuccess(Object data) {
                showLoading(false);
                // This local bitmap shadows the field, so the captcha image is not the one
                // recycled in onDestroy.
                Bitmap bitmap = (Bitmap) data;
                imgCode.setImageBitmap(bitmap);
            }

            @Override
            public void onFailure(String error) {
                showLoading(false);
                ToastUtil.makeText(getApplicationContext(), error);
            }
        });
    }

    /**
     * 获取手机验证码
     */
    private void getCodeInfo() {
        showLoading(true);
        new ChsiInfoImpl().getCodeInfo(this, mPhone.getText().toString().trim(),
                mImgCode.getText().toString().trim(), new InfoCallBack() {
            @Override
            public void onSuccess(Object data) {
                showLoading(false);
                // For status "0", tips with brackets show the text between the first "[" and the
                // last "]". For example "x[图形验证码错误]y" shows "图形验证码错误", and because the tips
                // contain "验证码" a new captcha is loaded. For status "2" the tips are shown and the
                // countdown keeps running. Any other status shows nothing.
                ChsiRegisterModel model = JsonUtil.fromJson(data.toString(), ChsiRegisterModel.class);
                String tips = model.getTips();
                if (model.getStatus().equals("0")) {
                    if (tips.contains("[") && tips.contains("]")) {
                        ToastUtil.makeText(getApplicationContext(), tips.substring(tips.indexOf("[") + 1,
                                tips.lastIndexOf("]")));
                        if (tips.contains("验证码")) {
                            getImgCode();
                        }
                    }
                    resetBtn();
                } else if (model.getStatus().equals("2")) {
                    isSend = true;
                    ToastUtil.makeText(getApplicationContext(), tips);
                }
            }

            @Override
            public void onFailure(String error) {
                showLoading(false);
                resetBtn();
                ToastUtil.makeText(getApplicationContext(), error);
            }
        });
    }


    /**
     * Matches substrings in the raw response, and the first match wins. If nothing matches, no
     * message appears and the screen stays open.
     */
    private void getRegisterInfo(String phone, String code, String realname, String idno, String password) {
        showLoading(true);
        new ChsiInfoImpl().getRegisterInfo(this, phone, code, realname, idno, password, new InfoCallBack() {
            @Override
            public void onSuccess(Object data) {
                showLoading(false);
                if (data.toString().contains("证件号码已注册")) {
                    ToastUtil.makeText(getApplicationContext(), "证件号码已注册");
                } else if (data.toString().contains("身份证号码不正确")) {
                    ToastUtil.makeText(getApplicationContext(), "身份证号码不正确");
                } else if (data.toString().contains("校验码有误")) {
                    ToastUtil.makeText(getApplicationContext(), "校验码有误");
                } else if (data.toString().contains("账号注册成功")) {
                    ToastUtil.makeText(getApplicationContext(), "账号注册成功");
                    sendRegisterEvent();
                }
            }

            @Override
            public void onFailure(String error) {
                showLoading(false);
                ToastUtil.makeText(getApplicationContext(), error);
            }
        });
    }

    /**
     * 发送注册成功信息
     */
    private void sendRegisterEvent() {
        // Carries the trimmed phone under the key "mobile". The screen closes right after posting.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mPhone.getText().toString().trim());
        EventBus.getDefault().post(new OnChsiRegisterEventMsg(map));
        finish();
    }
}
