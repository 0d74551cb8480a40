/*
 * Runs a multi-step password recovery screen, acting as the view side of ChsiForgetContract: user
 * actions call request methods on api, and api reports back through onRequestStart, complete,
 * showError and the *Success callbacks. The first step sends an account and image captcha and
 * returns a ctoken plus the mobile and email on file. The second step sends ctoken with either
 * email details or phone details. The phone path returns a clst, which the final request sends
 * with the SMS code and new password. The viewIndex field records which panel is showing, and the
 * back key and back button use it to step backwards.
 */
package com.obnetra.xbb.activity;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnetra.xbb.R;
import com.obnetra.xbb.api.chsi.ChsiForgetContract;
import com.obnetra.xbb.api.chsi.ChsiForgetPwdRequest;
import com.obnetra.xbb.api.model.ChsiModel;
import com.obnetra.xbb.api.model.ChsiPwdModel;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.util.ImageUtil;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.view.CircularProgress;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Registered as the click listener for every button wired in initView and attached to api as its
 * view, so all request results arrive here.
 */
public class ChsiForgetPwdActivity extends BaseActivity implements View.OnClickListener, ChsiForgetContract.View {

    /**
     * Countdown length in milliseconds for the resend button; with the 1000 ms tick below the
     * label counts down from about 59 seconds.
     */
    private static final int TIME = 60000;
    private EditText cvAccount;
    private EditText cvCode;
    private TextView cvBtn;
    private EditText evEmail;
    private EditText evRealName;
    private EditText evIdno;
    private TextView evBtn;
    private EditText pvPhone;
    private EditText pvRealName;
    private EditText pvIdno;
    private EditText pvCode;
    private EditText pvCode2;
    private EditText pvPwd;
    private TextView pvCodeBtn;
    private TextView pvNextBtn;
    private TextView pvOkBtn;
    private TextView pvTishi;
    private RelativeLayout rPhoneView;
    private RelativeLayout rEmailView;
    private LinearLayout inputView;
    private LinearLayout resultView;
    private LinearLayout codeView;
    private LinearLayout typeView;
    private LinearLayout emailView;
    private LinearLayout phoneView;
    private CircularProgress loading;
    private TextView rTitle;
    private TextView rText;
    private TextView okBtn;
    private ImageView icon;
    private ImageView cvImgCode;
    private ImageView pvImgCode;
    private TextView tvPhone;
    private TextView tvEmail;
    private TextView findByPhone;
    private TextView findByEmail;
    /**
     * Panel state: 1 account and captcha, 2 choose phone or email, 3 email form, 4 phone form, 5
     * SMS code and new password, 0 failed result, 100 successful result.
     */
    private int viewIndex = 1;
    private CheckBox cb;

    /**
     * Set by getChsiPwdTypeInfoSuccess and sent with both the email and the first phone request.
     */
    private String ctoken;
    /**
     * Set only after a successful first phone request, then sent with the SMS code and new
     * password.
     */
    private String clst;
    /**
     * Recovery targets returned by the first step; showView makes the matching find-by option
     * invisible when either is empty.
     */
    private String mobile;
    private String email;
    private ChsiForgetPwdRequest api;

    private CheckBox mSeeBtn;
    private ImageView mIv;
    private Bitmap bitmap;
    private LinearLayout pwdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chsi_pwd_activity);
        initBar();
        initView();
    }

    private void initView() {
        // The view must be attached before any request below, including the captcha load at the
        // end of this method; onDestroy detaches it.
        api = ChsiForgetPwdRequest.create();
        api.attachView(this);
        ImageView btnBack = this.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);
        TextView title = this.findViewById(R.id.txt_title);
        title.setText("找回密码");

        icon = this.findViewById(R.id.result_icon);
        cvImgCode = this.findViewById(R.id.code_v_img_code);
        pvImgCode = this.findViewById(R.id.phone_v_img_code);
        mIv = this.findViewById(R.id.chsi_iv);
        // Kept in a field so onDestroy can recycle it after the screen closes.
        bitmap = ImageUtil.readBitMap(this, R.mipmap.chsi);
        mIv.setImageBitmap(bitmap);//设置Bitmap
        mSeeBtn = this.findViewById(R.id.see);
        loading = this.findViewById(R.id.progressBar);
        rTitle = this.findViewById(R.id.result_title);
        rText = this.findViewById(R.id.result_text);
        okBtn = this.findViewById(R.id.ok);
        cvBtn = this.findViewById(R.id.code_v_btn);
        evBtn = this.findViewById(R.id.email_v_btn);
        pvNextBtn = this.findViewById(R.id.phone_v_btn);
        pvOkBtn = this.findViewById(R.id.pwd_v_btn);
        tvPhone = this.findViewById(R.id.type_v_phone);
        tvEmail = this.findViewById(R.id.type_v_email);
        pvTishi = this.findViewById(R.id.pwd_v_tishi);
        pvCodeBtn = this.findViewById(R.id.pwd_v_code_btn);
        findByPhone = this.findViewById(R.id.find_by_phone);
        findByEmail = this.findViewById(R.id.find_by_email);
        rPhoneView = this.findViewById(R.id.type_v_phone_view);
        rEmailView = this.findViewById(R.id.type_v_email_view);
        inputView = this.findViewById(R.id.input_view);
        resultView = this.findViewById(R.id.result_view);
        codeView = this.findViewById(R.id.code_view);
        typeView = this.findViewById(R.id.type_view);
        emailView = this.findViewById(R.id.email_view);
        phoneView = this.findViewById(R.id.phone_view);
        pwdView = this.findViewById(R.id.pwd_view);

        cvAccount = this.findViewById(R.id.code_v_account);
        cvCode = this.findViewById(R.id.code_v_code);

        evEmail = this.findViewById(R.id.email_v_email);
        evRealName = this.findViewById(R.id.email_v_realname);
        evIdno = this.findViewById(R.id.email_v_idno);

        pvPhone = this.findViewById(R.id.phone_v_phone);
        pvRealName = this.findViewById(R.id.phone_v_realname);
        pvIdno = this.findViewById(R.id.phone_v_idno);
        pvCode = this.findViewById(R.id.phone_v_code);

        pvCode2 = this.findViewById(R.id.pwd_v_code);
        pvPwd = this.findViewById(R.id.pwd_v_new_pwd);

        cb = this.findViewById(R.id.cb);

        findByPhone.setOnClickListener(this);
        findByEmail.setOnClickListener(this);
        rPhoneView.setOnClickListener(this);
        rEmailView.setOnClickListener(this);
        cvImgCode.setOnClickListener(this);
        pvImgCode.setOnClickListener(this);
        cvBtn.setOnClickListener(this);
        evBtn.setOnClickListener(this);
        pvNextBtn.setOnClickListener(this);
        pvOkBtn.setOnClickListener(this);
        okBtn.setOnClickListener(this);
        pvCodeBtn.setOnClickListener(this);

        // Checked shows the new password as plain text, unchecked masks it, and the toggle's icon
        // is swapped to match.
        mSeeBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mSeeBtn.setBackgroundResource(R.mipmap.see_off);
                    pvPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mSeeBtn.setBackgroundResource(R.mipmap.see);
                    pvPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the display mode changes.
                pvPwd.setSelection(pvPwd.getText().length());
            }
        });

        // Uses whatever text tvPhone holds now; getChsiPwdTypeInfoSuccess rewrites this once the
        // real mobile number is known.
        pvTishi.setText("我们已发送验证码到你的手机" + tvPhone.getText());

        // Loads the captcha image for the account panel (type 0) as soon as the screen opens.
        getChsiCode(0);
    }

    /**
     * Steps back one panel: email or phone form to the choice panel, and the password panel to the
     * phone form. From a failed result it returns to the input area and sets index 1. From panel
     * 1, a success result (100) or any other value it closes the activity.
     */
    private void jumpView() {
        if (viewIndex == 2) {
            showView(1);
        } else if (viewIndex == 3) {
            showView(2);
        } else if (viewIndex == 4) {
            showView(2);
        } else if (viewIndex == 5) {
            showView(4);
        } else if (viewIndex == 0) {
            inputView.setVisibility(View.VISIBLE);
            resultView.setVisibility(View.GONE);
            viewIndex = 1;
        } else {
            finish();
        }
    }

    /**
     * Started when the first phone request succeeds. Each tick disables the resend button and
     * shows the whole seconds left, truncated: a tick at 58990 ms gives 58990 / 1000 = 58, so the
     * label reads "58s后重发".
     */
    private CountDownTimer timer = new CountDownTimer(TIME, 1000) {
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public void onTick(long millisUntilFinished) {
            pvCodeBtn.setEnabled(false);
            pvCodeBtn.setText((millisUntilFinished / 1000) + "s后重发");
            pvCodeBtn.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray));
        }

        public void onFinish() {
            resetBtn();
        }
    };

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void resetBtn() {
        if (timer != null) {
            timer.cancel();
        }
        pvCodeBtn.setEnabled(true);
        pvCodeBtn.setText("获取验证码");
        pvCodeBtn.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.main_blue));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is routed to jumpView; repeats from a held key fall through to
        // the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            jumpView();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        // The find-by links and the choice rows lead to the same panels: phone goes to 4 and email
        // goes to 3.
        switch (view.getId()) {
            case R.id.find_by_phone:
                showView(4);
                break;
            case R.id.find_by_email:
                showView(3);
                break;
            case R.id.type_v_phone_view:
                showView(4);
                break;
            case R.id.type_v_email_view:
                showView(3);
                break;
            case R.id.btn_back:
                jumpView();
                break;
            // 第一步 输入账号
            case R.id.code_v_img_code:
                getChsiCode(0);
                break;
            case R.id.code_v_btn:
                if (codeViewInputCheck()) {
                    getPwdTypeInfo();
                }
                break;
            //点击获取验证码
            case R.id.pwd_v_code_btn:
                //清空三个输入框,获取验证码
                pvCode.setText("");
                // Clears the phone-form captcha, SMS code and new password, then returns to the
                // phone form with a new captcha, because a new SMS code is requested by
                // resubmitting that form.
                pvCode2.setText("");
                pvPwd.setText("");
                showView(4);
                getChsiCode(1);
                break;
            //第二步 选择手机找回
            case R.id.phone_v_img_code:
                getChsiCode(1);
                break;
            case R.id.phone_v_btn:
                if (phoneViewInputCheck()) {
                    getPwdByPhone();
                }
                break;
            //选择邮箱找回
            case R.id.email_v_btn:
                if (emailViewInputCheck()) {
                    getPwdByEmail();
                }
                break;
            case R.id.pwd_v_btn:
                if (phoneViewInputCheck2()) {
                    getPwdByPhone2();
                }
                break;
            case R.id.ok:
                // After a failure the input area is shown again so the user can retry; any other
                // state closes the screen.
                if (viewIndex == 0) {
                    inputView.setVisibility(View.VISIBLE);
                    resultView.setVisibility(View.GONE);
                } else {
                    finish();
                }
                break;
        }
    }

    //第一步，输入账户验证码 是否都输入了
    private boolean codeViewInputCheck() {
        // Each validator checks its fields in order after trimming, toasts about the first empty
        // one and returns false; it returns true only when every field has text.
        boolean valid = false;
        if (TextUtils.isEmpty(cvAccount.getText().toString().trim())) {
            ToastUtil.makeText(getApplicationContext(), "账号不能为空");
        } else if (TextUtils.isEmpty(cvCode.getText().toString().trim())) {
            ToastUtil.makeText(getApplicationContext(), "验证码不能为空");
        } else {
            valid = true;
        }
        return valid;
    }

    //选择 邮箱找回 是否都输入了
    private boolean emailViewInputCheck() {
        // Same rule as above for the email form: email, real name, then ID number.
        boolean valid = false;
        if (TextUtils.isEmpty(evEmail.getText().toString().trim())) {
            ToastUtil.makeText(getApplicationContext(), "邮箱不能为空");
        } else if (TextUtils.isEmpty(evRealName.getText().toString().trim())) {
            ToastUtil.makeText(getApplicationContext(), "真实姓名不能为空");
        } else if (TextUtils.isEmpty(evIdno.getText().toString().trim())) {
            ToastUtil.makeText(getApplicationContext(), "身份证不能为空");
        } else {
            valid = true;
        }
        return valid;
    }

    //选择 手机找回 是否都输入了
    private boolean phoneViewInputCheck() {
        // Same rule for the phone form, which also needs the image captcha.
        boolean valid = false;
        if (TextUtils.isEmpty(pvPhone.getText().toString().trim())) {
            ToastUtil.makeText(getApplicationContext(), "手机号不能为空");
        } else if (TextUtils.isEmpty(pvRealName.getText().toString().trim())) {
            ToastUtil.makeText(getApplicationContext(), "真实姓名不能为空");
        } else if (TextUtils.isEmpty(pvIdno.getText().toString().trim())) {
            ToastUtil.makeText(getApplicationContext(), "身份证不能为空");
        } else if (TextUtils.isEmpty(pvCode.getText().toString().trim())) {
            ToastUtil.makeText(getApplicationContext(), "验证码不能为空");
        } else {
            valid = true;
        }
        return valid;
    }

    //手机找回 验证码和新密码是否都输入了
    private boolean phoneViewInputCheck2() {
        // Checks only the SMS code and new password, the two inputs of the last request.
        boolean valid = false;
        if (TextUtils.isEmpty(pvCode2.getText().toString().trim())) {
            ToastUtil.makeText(getApplicationContext(), "验证码不能为空");
        } else if (TextUtils.isEmpty(pvPwd.getText().toString().trim())) {
            ToastUtil.makeText(getApplicationContext(), "密码不能为空");
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in initView.
        api.detachView();
        // Cancelling stops further ticks from writing to the resend button after the screen is
        // gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Frees the pixel memory of the bitmap loaded in initView.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
            System.gc();// 通知系统回收
        }
        ImageUtil.releaseImageViewResource(mIv);
    }

    /**
     * Records the index, hides all five panels and shows only the one matching the index; an index
     * outside 1..5 leaves all of them hidden.
     */
    private void showView(int index) {
        this.viewIndex = index;
        // INVISIBLE rather than GONE, so the hidden option still keeps its place in the layout.
        if (TextUtils.isEmpty(this.mobile)) {
            this.findByPhone.setVisibility(View.INVISIBLE);
        }
        if (TextUtils.isEmpty(this.email)) {
            this.findByEmail.setVisibility(View.INVISIBLE);
        }

        codeView.setVisibility(View.GONE);
        typeView.setVisibility(View.GONE);
        emailView.setVisibility(View.GONE);
        phoneView.setVisibility(View.GONE);
        pwdView.setVisibility(View.GONE);

        if (index == 1) {
            codeView.setVisibility(View.VISIBLE);
        }
        if (index == 2) {
            typeView.setVisibility(View.VISIBLE);
        }
        if (index == 3) {
            emailView.setVisibility(View.VISIBLE);
        }
        if (index == 4) {
            phoneView.setVisibility(View.VISIBLE);
        }
        if (index == 5) {
            pwdView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Success stores 100, so back and OK both close the screen; failure stores 0, so both return
     * to the input area.
     */
    private void showResultView(boolean isSuccess, String msg, String text) {
        if (isSuccess) {
            viewIndex = 100;
            icon.setImageResource(R.mipmap.check);
        } else {
            viewIndex = 0;
            icon.setImageResource(R.mipmap.fall);
        }
        rTitle.setText(msg);
        rText.setText(text);
        inputView.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);
    }

    /**
     * Runs between onRequestStart and complete to block repeat submissions while a request is in
     * flight. Re-enabling pvCodeBtn during a countdown lasts only until the next tick, which
     * disables it again.
     */
    private void showLoading(boolean show) {
        if (show) {
            cvBtn.setEnabled(false);
            findByPhone.setEnabled(false);
            findByEmail.setEnabled(false);
            rPhoneView.setEnabled(false);
            rEmailView.setEnabled(false);
            evBtn.setEnabled(false);
            pvNextBtn.setEnabled(false);
            pvOkBtn.setEnabled(false);
            okBtn.setEnabled(false);
            pvCodeBtn.setEnabled(false);
            if (loading != null) {
                loading.setVisibility(View.VISIBLE);
            }
        } else {
            cvBtn.setEnabled(true);
            findByPhone.setEnabled(true);
            findByEmail.setEnabled(true);
            rPhoneView.setEnabled(true);
            rEmailView.setEnabled(true);
            evBtn.setEnabled(true);
            pvNextBtn.setEnabled(true);
            pvOkBtn.setEnabled(true);
            okBtn.setEnabled(true);
            pvCodeBtn.setEnabled(true);
            if (loading != null) {
                loading.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Type 0 loads the captcha for the account panel and type 1 for the phone panel;
     * getChsiImgCodeInfoSuccess uses the same type to pick the image view. The account captcha
     * field is cleared for both types.
     */
    private void getChsiCode(int type) {
        cvCode.setText("");
        api.getChsiImgCodeInfo(false, type);
    }

    //第一步查询账号的找回方式
    private void getPwdTypeInfo() {
        // The account and captcha are URL-encoded as UTF-8 before sending. UTF-8 support is
        // required of every Java platform, so the catch is not expected to run; if it did, no
        // request would be sent.
        try {
            api.getChsiPwdTypeInfo(URLEncoder.encode(cvAccount.getText().toString(), "UTF-8"), URLEncoder.encode(cvCode.getText().toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    //第二步通过邮箱找回
    private void getPwdByEmail() {
        try {
            // Only the real name is encoded here; the email and ID number are passed as typed.
            api.getRetrieveByEmailInfo(ctoken, evEmail.getText().toString(), URLEncoder.encode(evRealName.getText().toString(), "UTF-8"), evIdno.getText().toString());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    //第二步通过手机找回 第一次请求
    private void getPwdByPhone() {
        try {
            // The real name and captcha are encoded; the phone number and ID number are passed as
            // typed.
            api.getRetrieveByPhoneInfo(ctoken, pvPhone.getText().toString(), URLEncoder.encode(pvRealName.getText().toString(), "UTF-8"),
                    pvIdno.getText().toString(),
                    URLEncoder.encode(pvCode.getText().toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    //第二步通过手机找回 第二次请求
    private void getPwdByPhone2() {
        // Depends on clst from a successful first phone request; the values are sent without URL
        // encoding.
        api.getRetrieveByPhoneInfo2(clst, pvCode2.getText().toString(), pvPwd.getText().toString());
    }

    @Override
    public void showError() {
        // Clears only the new password field; other fields keep their input.
        pvPwd.setText("");
    }

    @Override
    public void complete() {
        showLoading(false);
    }

    @Override
    public void onRequestStart() {
        showLoading(true);
    }

    @Override
    public void getChsiImgCodeInfoSuccess(int type, ChsiModel model) {
        // The captcha arrives as a data-URI-style string, and everything after the first comma is
        // decoded as base64, e.g. "data:image/png;base64,AAAA" yields "AAAA". With no comma, the
        // account panel image is cleared.
        String captcha = model.datas.captcha;
        if (captcha.contains(",")) {
            String base64Image = captcha.substring(captcha.indexOf(',') + 1);
            if (type == 0) {
                this.cvImgCode.setImageBitmap(ImageUtil.stringtoBitmap(base64Image));
            }
            if (type == 1) {
                this.pvImgCode.setImageBitmap(ImageUtil.stringtoBitmap(base64Image));
            }
        } else {
            this.cvImgCode.setImageDrawable(null);
        }
    }

    //第一次 第二步
    @Override
    public void getChsiPwdTypeInfoSuccess(ChsiPwdModel model) {
        // These are stored before the status is checked, so they change even when the step fails.
        this.ctoken = model.datas.ctoken;
        this.mobile = model.datas.mobile;
        this.email = model.datas.email;
        // A status of "00" counts as success here and in every callback below.
        if (model.getStatus().equals("00")) {

            if (!TextUtils.isEmpty(this.mobile)) {
                tvPhone.setText(model.datas.mobile);
                pvTishi.setText("我们已发送验证码到你的手机" + tvPhone.getText());
                rPhoneView.setVisibility(View.VISIBLE);
                // Preloads the phone-form captcha so it is ready if the user picks phone recovery.
                getChsiCode(1);
            }

            if (!TextUtils.isEmpty(this.email)) {
                tvEmail.setText(model.datas.email);
                rEmailView.setVisibility(View.VISIBLE);
                evEmail.setText(this.email);
            }
            showView(2);
        } else {
            cvCode.setText("");
            // An error message mentioning the captcha only raises a toast and keeps the user on
            // the account panel; any other error opens the failure result.
            if (model.getMsg().contains("验证码")) {
                ToastUtil.makeText(getApplicationContext(), model.getMsg());
            } else {
                showResultView(false, "找回失败", model.getMsg());
            }
            // In every failure case the captcha field is cleared and a new account captcha is
            // loaded for the retry.
            getChsiCode(0);
        }
    }

    //选择邮箱找回回调 第三步第 三次
    @Override
    public void getRetrieveByEmailInfoSuccess(ChsiModel model) {
        // Both outcomes show the result panel with the server's message and description, and the
        // message is also shown as a toast.
        if (model.getStatus().equals("00")) {
            showResultView(true, model.getMsg(), model.datas.description);
        } else {
            showResultView(false, model.getMsg(), model.datas.description);
        }
        ToastUtil.makeText(getApplicationContext(), model.getMsg());
    }

    //选择手机找回回调 第三步 第 一次
    @Override
    public void getRetrieveByPhoneInfoSuccess(ChsiModel model) {
        // On success, clst is saved for the final request, the resend countdown starts and the
        // code-and-password panel opens.
        if (model.getStatus().equals("00")) {
            this.clst = model.datas.clst;
            this.timer.start();
            showView(5);
        } else {
            // On failure the user stays on the phone form, sees the server description, and gets
            // an empty captcha field with a new captcha image.
            pvCode.setText("");
            ToastUtil.makeText(getApplicationContext(), model.datas.description);
            getChsiCode(1);
        }
    }

    //选择手机找回回调 第四步 第 二次
    @Override
    public void getRetrieveByPhoneInfo2Success(ChsiModel model) {
        // The result panel's mode follows the status, so "00" closes the screen on OK and anything
        // else allows a retry.
        showResultView(model.getStatus().equals("00"), model.getMsg(), model.datas.description);
    }

}
