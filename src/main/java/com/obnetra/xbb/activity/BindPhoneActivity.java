/*
 * Screen that links a phone number to the plat and tp_id values passed in through the intent. The
 * user first requests an SMS code: btn_code leads to getCode, which starts a 60-second countdown
 * once the response arrives. The user then submits phone and code: btn_submit leads to
 * getQuickBind. A successful bind registers the phone with JPush, stores the logged-in flag, posts
 * BindPhoneEvent and LoginOrLogoutEvent, and closes the screen. Views are bound in onCreate before
 * any click or timer tick can touch them, and onDestroy stops the timer before unbinding.
 */
package com.obnetra.xbb.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.obnetra.xbb.R;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.bean.CodeBean;
import com.obnetra.xbb.api.bean.QuickBindBean;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.event.BindPhoneEvent;
import com.obnetra.xbb.event.LoginOrLogoutEvent;
import com.obnetra.xbb.util.Network;
import com.obnetra.xbb.util.PreferenceUtils;
import com.obnetra.xbb.util.RxLifeUtil;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.util.UI;
import com.obnetra.xbb.view.V19FrameLayout;

import java.util.LinkedHashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.layout_title)
    V19FrameLayout layoutTitle;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    private Unbinder unbinder;
    /**
     * Read from the launching intent in init and sent unchanged as tp_type and tp_id; either is
     * null if its extra is missing.
     */
    private String plat, tp_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass);
        initBar();
        // Binding comes after setContentView because the views are looked up in the inflated
        // layout, and init needs the bound txtTitle.
        unbinder = ButterKnife.bind(this);
        init();
    }

    private void init() {
        plat = getIntent().getStringExtra("plat");
        tp_id = getIntent().getStringExtra("tp_id");
        txtTitle.setText("绑定手机号");
    }

    /**
     * Counts down 60 seconds in 1-second ticks; it exists from construction but is only started
     * after a code request succeeds.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onTick(long millisUntilFinished) {
            btnCode.setEnabled(false);
            // Integer division truncates, so 42500 ms left shows 42.
            btnCode.setText(millisUntilFinished / 1000 + "s后重发");
        }

        @Override
        public void onFinish() {
            resetBtn();
        }
    };

    public void getCode(String user) {
        if (!Network.checkNetwork(BindPhoneActivity.this)) {
            ToastUtil.show(this, "网络连接失败");
        } else {
            CodeBean item = new CodeBean();
            item.phone = user;
            // The dialog is shown only when a request is actually made, and doFinally hides it
            // whether the request ends in success or error.
            loadingDialog.show();
            Api.api_service.getCode(item)
                    .compose(RxLifeUtil.checkOn(BindPhoneActivity.this))
                    .doFinally(() -> {
                        try {
                            loadingDialog.dismiss();
                        } catch (NullPointerException e) {
                        }
                    })
                    .subscribe(result -> {
                        timer.start();
                        ToastUtil.makeText(BindPhoneActivity.this, "发送成功，请注意查收");
                    });
        }
    }

    public void getQuickBind(String mobile, String code) {
        if (!Network.checkNetwork(BindPhoneActivity.this)) {
            ToastUtil.show(this, "网络连接失败");
        } else {
            QuickBindBean item = new QuickBindBean();
            item.tp_id = tp_id;
            item.tp_type = plat;
            item.mobile = mobile;
            item.code = code;
            Api.api_service.getQuickBind(item)
                    .compose(RxLifeUtil.NocheckOn(BindPhoneActivity.this))
                    .doFinally(() -> {

                    })
                    .subscribe(result -> {
                        // Only a status of "00" takes the success path; any other status shows the
                        // server's message and leaves the screen open so the user can try again.
                        if (result.status.equals("00")) {
                            // Registration uses the mobile returned in the response, not the text
                            // typed into editPhone.
                            registerJPush  (result.datas.mobile);
                            EventBus.getDefault().post(new BindPhoneEvent());
                            // Stores the same logged-in value that LoginOrLogoutEvent carries,
                            // before that event is posted.
                            PreferenceUtils.putString(BindPhoneActivity.this, "is_login", "1");
                            EventBus.getDefault().post(new LoginOrLogoutEvent("1"));
                            ToastUtil.makeText(BindPhoneActivity.this, "登录成功");
                            finish();
                        } else {
                            ToastUtil.makeText(BindPhoneActivity.this, result.getMsg());
                        }
                    });
        }
    }

    public void registerJPush(String mobile) {
        // The phone number serves as both the alias and the only tag.
        Set<String> tagSet = new LinkedHashSet<String>();
        tagSet.add(mobile);
        JPushInterface.setAliasAndTags(getApplicationContext(), "" + mobile, tagSet, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                // Only result code 0 records the saved flag; any other code leaves it as it was,
                // and nothing is retried here.
                switch (code) {
                    case 0:
                        PreferenceUtils.putBoolean(getApplicationContext(), "jPush_save_flag", true);
                        break;
                }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void resetBtn() {
        // Guarded because onDestroy sets timer to null.
        if (timer != null) {
            timer.cancel();
        }
        btnCode.setText("发送");
        btnCode.setEnabled(true);
    }

    /**
     * One handler serves all three buttons and is reached through the debounced listeners
     * installed at bind time.
     */
    @OnClick({R.id.btn_back, R.id.btn_code, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The phone is checked before the code, so the user is told about the first
                // missing field.
                if (TextUtils.isEmpty(UI.toString(editPhone))) {
                    ToastUtil.makeText(BindPhoneActivity.this, "请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(UI.toString(editCode))) {
                    ToastUtil.makeText(BindPhoneActivity.this, "请输入验证码");
                    return;
                }
                getQuickBind(UI.toString(editPhone), UI.toString(editCode));
                break;
            case R.id.btn_code:
                if (TextUtils.isEmpty(UI.toString(editPhone))) {
                    ToastUtil.makeText(BindPhoneActivity.this, "请输入手机号");
                    return;
                }
                // Requesting a code needs only the phone; the code field is not read on this path.
                getCode(UI.toString(editPhone));
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled and cleared before unbind nulls btnCode, so no pending tick can
        // touch a released view.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Clears all bound fields and button listeners; the field is then nulled, since calling
        // unbind a second time would throw.
        unbinder.unbind();
        unbinder = null;
    }
}
