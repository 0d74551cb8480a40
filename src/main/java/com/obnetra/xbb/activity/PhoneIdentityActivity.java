/*
 * Runs the carrier check for one phone number in two or three server rounds. getPhoneLocation
 * fills location, and submit needs location before it can log in; without it, submit starts a
 * lookup with login true, and that lookup calls submit again once the answer arrives.
 * getMobileLogin and getMobileCode both report to onResult. onResult either finishes, asks for a
 * code through the shared dialog, or shows the message. The token from an sms or img answer is
 * kept in a field and sent back by getMobileCode when the dialog is confirmed.
 */
package com.obnetra.xbb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obnetra.xbb.R;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.bean.CodeBean;
import com.obnetra.xbb.api.bean.MobileCodeBean;
import com.obnetra.xbb.api.bean.MobileLoginBean;
import com.obnetra.xbb.api.model.LimuIndexModel;
import com.obnetra.xbb.api.model.PhoneLocationModel;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.event.PhoneIdentityEvent;
import com.obnetra.xbb.util.Network;
import com.obnetra.xbb.util.PreferenceUtils;
import com.obnetra.xbb.util.RxLifeUtil;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.util.UI;
import com.obnetra.xbb.view.SendCodeDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 运营商认证: looks up the carrier of the number, logs in with the service password when the
 * carrier needs one, and answers an SMS or image code if asked. On "0000" it posts
 * PhoneIdentityEvent and closes.
 */
public class PhoneIdentityActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Compared with datas.code in onResult; only this value ends the flow.
     */
    private static final String DONE = "0000";
    private EditText editPhone, editPass;
    private TextView txtLocation;
    private View layoutPass;
    private SendCodeDialog dialog;
    /**
     * Null until a lookup succeeds for the text now in editPhone. Any edit resets it, so submit
     * never uses a carrier answer that belongs to an earlier number.
     */
    private PhoneLocationModel.DatasBean location;
    /**
     * Null until onResult sees an sms or img answer. Each such answer replaces it.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_identity);
        initBar();
        ((TextView) findViewById(R.id.txt_title)).setText("运营商认证");
        editPhone = findViewById(R.id.edit_phone);
        editPass = findViewById(R.id.edit_pass);
        txtLocation = findViewById(R.id.txt_location);
        layoutPass = findViewById(R.id.layout_pass);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        findViewById(R.id.txt_forget).setOnClickListener(this);
        // The saved number is filled in before the watcher is attached, so this setText does not
        // trigger the reset below. location is still null at this point anyway.
        editPhone.setText(PreferenceUtils.getString(this, "mobile", ""));
        // A changed number needs a new carrier lookup.
        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing location makes the next submit repeat getPhoneLocation for the new
                // number.
                location = null;
                txtLocation.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Created once and reused for both sms and img codes. onResult reconfigures it before each
        // show.
        dialog = new SendCodeDialog(this);
        dialog.setDialogClickListener(new SendCodeDialog.DialogDefaultClickListener() {
            @Override
            public void cancel() {
                dialog.dismiss();
            }

            @Override
            public void confirm(String code) {
                // The typed code goes out with whatever token the last sms or img answer left.
                getMobileCode(code);
            }

            @Override
            public void sendSms() {
            }
        });
        // A lookup with login false only shows the carrier and the password row. The user still
        // has to press submit.
        if (!TextUtils.isEmpty(UI.toString(editPhone))) {
            getPhoneLocation(false);
        }
    }

    /**
     * Shows the carrier and whether a service password is needed (input 1); with login true it
     * goes on to the login step.
     */
    private void getPhoneLocation(final boolean login) {
        // When offline, nothing is sent and the loading dialog is never shown.
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
            return;
        }
        CodeBean bean = new CodeBean();
        bean.phone = UI.toString(editPhone);
        loadingDialog.show();
        Api.api_service.getPhoneLocation(bean)
                .compose(RxLifeUtil.checkOn(this))
                .doFinally(() -> {
                    try {
                        loadingDialog.dismiss();
                    } catch (NullPointerException e) {
                    }
                })
                .subscribe((PhoneLocationModel result) -> {
                    // Null datas leaves location null, and the login step is skipped. There is no
                    // loop: a later submit simply looks the number up again.
                    if (result.datas == null) return;
                    location = result.datas;
                    txtLocation.setText(location.province + location.city + location.type);
                    // input 1 means a service password is required. Otherwise the password row is
                    // hidden.
                    layoutPass.setVisibility(location.input == 1 ? View.VISIBLE : View.GONE);
                    // Reached only through submit with location null. location is now set, so this
                    // second submit goes straight to login instead of looking up again.
                    if (login) {
                        submit();
                    }
                });
    }

    private void submit() {
        // Example: the user edits the number and presses submit at once. location is null, so a
        // lookup runs first and then calls submit.
        if (location == null) {
            getPhoneLocation(true);
            return;
        }
        // The password is required only when the carrier answer asked for it (input 1).
        if (location.input == 1 && TextUtils.isEmpty(UI.toString(editPass))) {
            ToastUtil.makeText(this, "请输入服务密码");
            return;
        }
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
            return;
        }
        MobileLoginBean bean = new MobileLoginBean();
        bean.mobile = UI.toString(editPhone);
        // When no password is needed, an empty string is sent even if the field still holds text
        // typed for an earlier number.
        bean.password = location.input == 1 ? UI.toString(editPass) : "";
        loadingDialog.show();
        Api.api_service.getMobileLogin(bean)
                .compose(RxLifeUtil.checkOn(this))
                .doFinally(() -> {
                    try {
                        loadingDialog.dismiss();
                    } catch (NullPointerException e) {
                    }
                })
                .subscribe(this::onResult);
    }

    private void getMobileCode(String code) {
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
            return;
        }
        MobileCodeBean bean = new MobileCodeBean();
        // Sent as null if no sms or img answer has arrived yet.
        bean.token = token;
        bean.code = code;
        loadingDialog.show();
        Api.api_service.getMobileCode(bean)
                .compose(RxLifeUtil.checkOn(this))
                .doFinally(() -> {
                    try {
                        loadingDialog.dismiss();
                    } catch (NullPointerException e) {
                    }
                })
                .subscribe(this::onResult);
    }

    /**
     * "0000" finishes; type "sms" or "img" asks for that second factor in the dialog; anything
     * else shows the message.
     */
    private void onResult(LimuIndexModel result) {
        LimuIndexModel.DatasBean datas = result.datas;
        if (datas == null) return;
        // The code is checked before the type, so a "0000" answer finishes even if it also carries
        // a type.
        if (DONE.equals(datas.code)) {
            // The dialog may still be open from an earlier code round.
            if (dialog.isShowing()) dialog.dismiss();
            ToastUtil.makeText(this, "认证成功");
            EventBus.getDefault().post(new PhoneIdentityEvent());
            finish();
        } else if ("sms".equals(datas.type)) {
            // Kept so that the dialog's confirm can send the code back for this round.
            token = datas.token;
            dialog.setSmsContent(false);
            // The dialog is shown with the number the SMS was sent to.
            dialog.setContent(UI.toString(editPhone));
            dialog.setCodeText("已发送", false);
            dialog.show();
        } else if ("img".equals(datas.type)) {
            token = datas.token;
            // datas.value is passed to the dialog as the image to show.
            dialog.setImgCode(datas.value);
            dialog.show();
        } else {
            // A blank msg falls back to a generic failure text.
            ToastUtil.makeText(this, TextUtils.isEmpty(datas.msg) ? "认证失败" : datas.msg);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_submit:
                // Only the button checks for an empty number; submit itself does not.
                if (TextUtils.isEmpty(UI.toString(editPhone))) {
                    ToastUtil.makeText(this, "请输入手机号");
                    return;
                }
                submit();
                break;
            case R.id.txt_forget:
                Intent intent = new Intent(this, WebViewActivity.class);
                // WebViewActivity receives only this keyword extra.
                intent.putExtra("keyword", "reportmobile_forget");
                startActivity(intent);
                overridePendingTransition(R.anim.right_enter, R.anim.left_out);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps an open code dialog from outliving its window.
        if (dialog.isShowing()) dialog.dismiss();
        super.onDestroy();
    }
}
