/*
 * Bank-card binding screen: the user enters a card number, phone and SMS code, requests a code,
 * then submits all three with the cardholder name to the bind endpoint, closing on success.
 * onViewClicked routes every button: it checks the inputs, then calls getCode or getAuthInfo, or
 * opens the OCR camera, whose recognised number is written back into the card field. Once a code
 * is sent, a 60-second CountDownTimer keeps the send button disabled. Each edit of the card number
 * starts a TimeHandler polling loop that calls getBankCardNo after the input has been idle for
 * over a second. The OCR token is requested in onCreate, and the camera opens only once
 * hasGotToken is set.
 */
package com.obnetra.xbb.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.obnetra.xbb.R;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.bean.BindBankBean;
import com.obnetra.xbb.api.bean.CodeBean;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.util.Dialog;
import com.obnetra.xbb.util.Network;
import com.obnetra.xbb.util.PreferenceUtils;
import com.obnetra.xbb.util.RecognizeService;
import com.obnetra.xbb.util.RxLifeUtil;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.util.UI;
import com.obnetra.xbb.util.Util;
import com.obnetra.xbb.view.CircularProgress;
import com.obnetra.xbb.view.V19FrameLayout;

import java.io.File;
import java.lang.ref.SoftReference;

/**
 * 描述:银行卡编辑
 */

public class BankEditV2Activity extends BaseActivity {

    /**
     * Matched in onActivityResult so only the camera launched by btn_photo triggers card
     * recognition.
     */
    private static final int REQUEST_CODE_BANKCARD = 111;
    /**
     * Countdown length in milliseconds. With the 1000 ms tick interval below, the button label
     * counts down whole seconds, e.g. 59999 ms left shows 59.
     */
    private static final int TIME = 60000;//倒计时间设置
    private static final int SEND_CODE = 0;
    private static final int AUTH = 1;

    @BindView(R.id.img_bank_bg)
    ImageView imgBankBg;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.layout_back)
    V19FrameLayout layoutBack;
    @BindView(R.id.img_bank_icon)
    ImageView imgBankIcon;
    @BindView(R.id.fl_bank_icon)
    FrameLayout flBankIcon;
    @BindView(R.id.txt_type_bank)
    TextView txtTypeBank;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.btn_name)
    ImageView btnName;
    @BindView(R.id.edit_num)
    EditText editNum;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.btn_phone)
    ImageView btnPhone;
    @BindView(R.id.edit_send_code)
    EditText editSendCode;
    @BindView(R.id.btn_send_code)
    TextView btnSendCode;
    @BindView(R.id.layout_send_code)
    LinearLayout layoutSendCode;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.progressBar)
    CircularProgress loading;//加载进度条控件
    private Unbinder unbinder;

    /**
     * Read by resetBtn to choose between the first-send and resend labels when the countdown ends.
     */
    private boolean isSend;//记录是否已经发送过验证码
    private String bank_id;//记录银行卡id

    /**
     * Index 0 is the fallback icon. getBankImg assigns indices 1 to 16 in the same order as its if
     * chain, so the two must be reordered together.
     */
    private int[] bankImg = new int[]{
            R.mipmap.bank_default,
            R.mipmap.guangfa,
            R.mipmap.huaxia,
            R.mipmap.shanghai,
            R.mipmap.xingye,
            R.mipmap.zhaoshang,
            R.mipmap.gongshang,
            R.mipmap.nongye,
            R.mipmap.zhongguoyinhang,
            R.mipmap.zhongxin,
            R.mipmap.minsheng,
            R.mipmap.jianshe,
            R.mipmap.guangda,
            R.mipmap.pufa,
            R.mipmap.youzheng,
            R.mipmap.nongcun,
            R.mipmap.jiaotong
    };
    /**
     * Set only by the OCR token callbacks; checkTokenStatus reads it to decide whether the camera
     * may open.
     */
    private boolean hasGotToken = false;
    private String realName; //用户真实姓名
    /**
     * Sent as the action of the bind request. init replaces this default with the bind_type extra
     * when one is present.
     */
    private String bindType = "create";//绑定类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bank_edit_v2_activity);
        // Binding must happen before init, because init immediately uses editNum and editName.
        unbinder = ButterKnife.bind(this);

        initWebViewBar();
        init();
        // The token arrives asynchronously, so until its callback succeeds the photo button only
        // shows a toast.
        initAccessTokenWithAkSk();
    }

    /**
     * Created with the activity, so the no-argument Handler attaches to the main thread's looper
     * and its messages run on the UI thread.
     */
    private TimeHandler mHandler = new TimeHandler();

    private void init() {
        //获取绑定类型
        String bind_type = getIntent().getStringExtra("bind_type");
        // A missing or empty extra keeps the default binding type.
        if (!TextUtils.isEmpty(bind_type)) {
            bindType = bind_type;
        }

        //银行卡号空格输入
        Util.bankCardNumAddSpace(editNum);
        editNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke moves pretime forward. Only the first one starts polling,
                // because hasTimeDown stays true until the loop ends, so continuous typing
                // lengthens the wait instead of starting extra loops.
                pretime = System.currentTimeMillis();
                if (!hasTimeDown) {
                    startTime();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The name comes from preferences and falls back to an empty string. The field stays
        // editable, and getAuthInfo reads the field, not this variable.
        realName = PreferenceUtils.getString(this, "realname", "");
        editName.setText(realName);

    }

    /**
     * 根据银行名称获取对应的图标
     *
     * @param bankName 银行名称
     */
    private void getBankImg(String bankName) {
        // The default icon is set first, so any name that matches none of the checks keeps it. Any
        // exception here is printed and swallowed, leaving the last icon set.
        try {
            imgBankIcon.setImageDrawable(ContextCompat.
                    getDrawable(getApplicationContext()
                                    .getApplicationContext(),
                            bankImg[0]));
            if (!TextUtils.isEmpty(bankName)) {
                // The checks are independent ifs, not else-ifs, so when a name contains several
                // bank strings, the last matching check wins, e.g. a name matching both index 3
                // and index 6 ends at 6.
                int id = 0;
                //广发银行
                if (bankName.contains(getApplicationContext().getString(R.string.guangfa))) {
                    id = 1;
                }
                //华夏银行
                if (bankName.contains(getApplicationContext().getString(R.string.huaxia))) {
                    id = 2;
                }
                //上海银行
                if (bankName.contains(getApplicationContext().getString(R.string.shanghai))) {
                    id = 3;
                }
                //兴业银行
                if (bankName.contains(getApplicationContext().getString(R.string.xingye))) {
                    id = 4;
                }
                //招商银行
                if (bankName.contains(getApplicationContext().getString(R.string.zhaoshang))) {
                    id = 5;
                }
                //工商银行
                if (bankName.contains(getApplicationContext().getString(R.string.gongshang))) {
                    id = 6;
                }
                //农业银行
                if (bankName.contains(getApplicationContext().getString(R.string.nongye))) {
                    id = 7;
                }
                //中国银行
                if (bankName.contains(getApplicationContext().getString(R.string.zhongguoyinhang))) {
                    id = 8;
                }
                //中信银行
                if (bankName.contains(getApplicationContext().getString(R.string.zhongxin))) {
                    id = 9;
                }
                //民生银行
                if (bankName.contains(getApplicationContext().getString(R.string.minsheng))) {
                    id = 10;
                }
                //建设银行
                if (bankName.contains(getApplicationContext().getString(R.string.jianshe))) {
                    id = 11;
                }
                //光大银行
                if (bankName.contains(getApplicationContext().getString(R.string.guangda))) {
                    id = 12;
                }
                //浦发银行
                if (bankName.contains(getApplicationContext().getString(R.string.pufa))) {
                    id = 13;
                }
                //邮政银行
                if (bankName.contains(getApplicationContext().getString(R.string.youzheng))) {
                    id = 14;
                }
                //农村信用合作社
                if (bankName.contains(getApplicationContext().getString(R.string.nongcun))) {
                    id = 15;
                }
                //交通银行
                if (bankName.contains(getApplicationContext().getString(R.string.jiaotong))) {
                    id = 16;
                }
                // If nothing matched, id is still 0 and the default icon is set again.
                imgBankIcon.setImageDrawable(ContextCompat.
                        getDrawable(getApplicationContext()
                                        .getApplicationContext(),
                                bankImg[id]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getBankCardNo() {
    }

    /**
     * 计时器
     */
    private void startTime() {
        // Worked trace: a keystroke at t=0 calls this with 0 ms elapsed, so it polls again at 200,
        // 400, ... ms. Near t=1200 ms with no further typing, more than 1000 ms have passed, so
        // hasTimeDown clears and getBankCardNo runs once. The next keystroke starts a new cycle.
        hasTimeDown = true;
        if ((System.currentTimeMillis() - pretime) > 1000) {
            hasTimeDown = false;
            getBankCardNo();
        } else {
            mHandler.sendEmptyMessageDelayed(1, 200);
        }
    }

    /**
     * Drives the polling in startTime. Every message it receives, whatever its what value, triggers
     * another startTime call.
     */
    private final class TimeHandler extends Handler {
        /**
         * The activity is cached from the reference at construction, and the reference is
         * consulted again only when that cache is null.
         */
        private final SoftReference<BankEditV2Activity> activityRef;
        private BankEditV2Activity activity;

        public TimeHandler() {
            activityRef = new SoftReference<>(BankEditV2Activity.this);
            activity = activityRef.get();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activity == null) {
                activity = activityRef.get();
            }
            activity.startTime();
        }
    }

    private long pretime = 0;
    private boolean hasTimeDown = false;

    /**
     * Built as a field initializer, so the timer exists before onCreate. getCode starts it, and
     * resetBtn and onDestroy cancel it.
     */
    private CountDownTimer timer = new CountDownTimer(TIME, 1000) {
        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public void onTick(long millisUntilFinished) {
            try {
                // Each tick disables the button and greys it, so it stays unclickable for the
                // whole countdown. Only a missing colour resource is caught.
                btnSendCode.setEnabled(false);
                btnSendCode.setText(millisUntilFinished / 1000 + "秒");
                btnSendCode.setTextColor(ContextCompat.getColor(getApplicationContext(),
                        R.color.gray));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {
            // When the countdown ends, resetBtn re-enables the button and restores its label.
            resetBtn();
        }
    };

    /**
     * 输入检测
     *
     * @return
     */
    private boolean checkInput() {
        // Both values are only checked for being blank after trimming, not for format. The card
        // number is checked first, so only one toast appears at a time.
        if (TextUtils.isEmpty(editNum.getText().toString().trim())) {
            ToastUtil.makeText(getApplicationContext(), "银行卡不能为空");
            return false;
        } else if (TextUtils.isEmpty(editPhone.getText().toString().trim())) {
            ToastUtil.makeText(getApplicationContext(), "手机不能为空");
            return false;
        }
        return true;
    }

    /**
     * 验证码检测
     *
     * @return
     */
    private boolean checkCode() {
        if (TextUtils.isEmpty(editSendCode.getText().toString().trim())) {
            ToastUtil.makeText(getApplicationContext(), "验证码不能为空");
            return false;
        }
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The OCR singleton is released, and the timer is cancelled before unbind so that no tick
        // or finish callback touches views whose fields are about to be nulled.
        OCR.getInstance().release();
        if (mHandler != null) {
            mHandler.removeCallbacks(null);
        }

        if (timer != null) {
            timer.cancel();
        }
        unbinder.unbind();
    }

    /**
     * 点击发送验证码后，预留一定时间（秒）之后，重新可以点击
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void resetBtn() {

        // Cancelling here makes resetBtn also stop a running countdown when it is called before
        // the timer finishes.
        if (timer != null) {
            timer.cancel();
        }
        btnSendCode.setEnabled(true);
        if (isSend) {
            btnSendCode.setText("再次发送");
        } else {
            btnSendCode.setText("发送");
        }
        btnSendCode.setTextColor(ContextCompat.getColor(getApplicationContext(),
                R.color.blue));
    }


    /**
     * The null checks keep a late call, such as a request finishing after unbind, from touching a
     * cleared field.
     */
    private void showLoading(boolean show) {
        if (show) {
            if (loading != null) {
                loading.setVisibility(View.VISIBLE);
            }
        } else {
            if (loading != null) {
                loading.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 绑定
     *
     * @param type
     * @param bankcard
     * @param mobile
     */
    private void getAuthInfo(int type, String bankcard, String mobile, String code) {
        // With no network, this only shows a toast and sends nothing. Otherwise the spinner is
        // shown until the request terminates.
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
        } else {
            showLoading(true);
            BindBankBean bean = new BindBankBean();
            bean.bankcard = bankcard;
            bean.mobile = mobile;
            // The name is read from the field at submit time, so edits to the prefilled name are
            // what gets sent.
            bean.realname = UI.toString(editName);
            bean.smscode = code;
            bean.action = bindType;

            Api.api_service.getBindBank(bean).compose(RxLifeUtil.checkOn(this))
                    .doFinally(() -> {
                        try {
                            showLoading(false);
                        } catch (NullPointerException e) {

                        }
                    })
                    .subscribe(result -> {
                        ToastUtil.makeText(this, "绑定成功");
                        finish();
                    });
        }
    }

    /**
     * 获取验证码
     *
     * @param mobile
     */
    private void getCode(String mobile) {
        // Sends only the phone number. On success it starts the countdown that locks the send
        // button for 60 seconds.
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
        } else {
            showLoading(true);
            CodeBean bean = new CodeBean();
            bean.phone = mobile;
            Api.api_service.getCodeSms(bean).compose(RxLifeUtil.checkOn(this))
                    .doFinally(() -> {
                        try {
                            showLoading(false);
                        } catch (NullPointerException e) {

                        }
                    })
                    .subscribe(result -> {
                        ToastUtil.makeText(this, "发送成功");
                        timer.start();
                    });
        }
    }

    /**
     * Both the camera output and the recognition input use this one file in the app's files
     * directory, so each capture overwrites the previous one.
     */
    public static File getSaveFile(Context context) {
        File file = new File(context.getFilesDir(), "pic.jpg");
        return file;
    }

    private void initAccessTokenWithAkSk() {
        // Only the flag is updated on success; the token string is read into a local variable and
        // not used further. Errors are just printed, which leaves the flag false.
        OCR.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                String token = result.getAccessToken();
                hasGotToken = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
            }
        }, getApplicationContext(),
                "YOUR_OCR_API_KEY",
                "YOUR_OCR_SECRET_KEY");
    }


    private void initAccessToken() {
        // Alternative token request with no explicit keys, called from onRequestPermissionsResult
        // when the first permission is granted.
        OCR.getInstance().initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                String token = accessToken.getAccessToken();
                hasGotToken = true;
            }

            @Override
            public void onError(OCRError ocrError) {
                ocrError.printStackTrace();
            }
        }, getApplicationContext());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture skips recognition entirely. The loading dialog stays up
        // until one of the two callbacks dismisses it.
        if (requestCode == REQUEST_CODE_BANKCARD && resultCode == Activity.RESULT_OK) {
            loadingDialog.show();
            RecognizeService.recBankCard(getSaveFile(getApplicationContext()).getAbsolutePath(),
                    new RecognizeService.ServiceListener() {
                        @Override
                        public void onResult(String result) {
                            // Both callbacks are moved to the UI thread before touching views.
                            // This callback only reports a recognition failure.
                            BankEditV2Activity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.makeText(BankEditV2Activity.this, "银行卡识别出错");
                                    loadingDialog.dismiss();
                                }
                            });
                        }

                        @Override
                        public void onCardResult(final BankCardResult result) {
                            BankEditV2Activity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingDialog.dismiss();
                                    // Setting the text fires the card-number TextWatcher, so a
                                    // recognised number also starts the idle-polling loop.
                                    editNum.setText(result.getBankCardNumber());
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Shows a long toast when the token is not yet available, and returns the flag so the caller
     * can skip opening the camera.
     */
    private boolean checkTokenStatus() {
        if (!hasGotToken) {
            Toast.makeText(getApplicationContext(), "token还未成功获取", Toast.LENGTH_LONG).show();
        }
        return hasGotToken;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, and an empty result array is treated as a
        // denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            initAccessToken();

        } else {
            Toast.makeText(getApplicationContext(),
                    "需要android.permission.READ_PHONE_STATE",
                    Toast.LENGTH_LONG).show();

        }

    }

    @OnClick({R.id.btn_back, R.id.btn_name, R.id.btn_phone, R.id.btn_send_code, R.id.btn_submit, R.id.btn_photo})
    public void onViewClicked(View view) {
        // A click that UI.isFastClick reports as too fast is dropped here, on top of the
        // debouncing done by the bound listeners.
        if (UI.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_back:
                //返回按钮
                finish();
                break;
            case R.id.btn_name:
                // The name and phone info buttons show dialogs with the same title and different
                // content.
                showDialog(getResources().getString(R.string.bank_dialog_title1),
                        getResources().getString(R.string.bank_dialog_content1));
                break;
            case R.id.btn_phone:
                showDialog(getResources().getString(R.string.bank_dialog_title1),
                        getResources().getString(R.string.bank_dialog_content2));
                break;
            case R.id.btn_photo:
                // The camera receives the shared save path and a bank-card content type, and its
                // result comes back to onActivityResult under REQUEST_CODE_BANKCARD.
                if (checkTokenStatus()) {
                    Intent intent = new Intent(this, CameraActivity.class);
                    intent.putExtra("outputFilePath",
                            getSaveFile(getApplication()).getAbsolutePath());
                    intent.putExtra("contentType",
                            "bankCard");
                    startActivityForResult(intent, REQUEST_CODE_BANKCARD);
                }
                break;
            case R.id.btn_send_code:
                // 发送验证码
                if (checkInput()) {
                    getCode(editPhone.getText().toString().trim());
                }
                break;
            case R.id.btn_submit:
                // 确认绑定
                if (checkInput() && checkCode()) {
                    // Spaces inside the card number are removed, while the phone and code are only
                    // trimmed, e.g. a card field of "6222 0000 1234" is sent as "622200001234".
                    getAuthInfo(AUTH,
                            editNum.getText().toString().trim().replace(" ", ""),
                            editPhone.getText().toString().trim(),
                            editSendCode.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * 弹窗提示
     *
     * @param title
     * @param content
     */
    private void showDialog(String title, String content) {
        // The dialog has a single acknowledge button. The first button label is empty, and both
        // listener callbacks do nothing, so closing the dialog has no effect on the screen.
        Dialog.showDefaultDialog(this,
                title,
                content,
                "",
                "知道了",
                false,
                new Dialog.DialogDefaultClickListener() {
                    @Override
                    public void confirm() {

                    }

                    @Override
                    public void cancel() {

                    }
                });
    }
}
