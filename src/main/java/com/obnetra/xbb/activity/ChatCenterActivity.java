/*
 * Customer service page that reads the service phone, WeChat id and hours from preferences. Each
 * value shows 暂无 when it is empty. Tapping the phone opens the dialer, and tapping the WeChat id
 * copies it to the clipboard. Both taps do nothing while the matching value is empty.
 */
package com.obnetra.xbb.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obnetra.xbb.R;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.util.PreferenceUtils;
import com.obnetra.xbb.util.ToastUtil;

/**
 * Customer service: phone (tap to dial), WeChat id (tap to copy) and service hours, as stored
 * from the init data's contact_info by UserInfoGlobal.saveInitData.
 */
public class ChatCenterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Kept from onCreate for the click handlers; an empty string when not stored.
     */
    private String phone, weixin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_center);
        initBar();
        ((TextView) findViewById(R.id.txt_title)).setText("客服中心");
        // Missing keys read as empty strings, which display as 暂无 and disable the matching tap
        // action.
        phone = PreferenceUtils.getString(this, "service_phone", "");
        weixin = PreferenceUtils.getString(this, "service_weixin", "");
        String time = PreferenceUtils.getString(this, "service_time", "");
        ((TextView) findViewById(R.id.txt_phone)).setText(TextUtils.isEmpty(phone) ? "暂无" : phone);
        ((TextView) findViewById(R.id.txt_weixin)).setText(TextUtils.isEmpty(weixin) ? "暂无" : weixin);
        ((TextView) findViewById(R.id.txt_time)).setText(TextUtils.isEmpty(time) ? "暂无" : time);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_phone).setOnClickListener(this);
        findViewById(R.id.btn_weixin).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_phone:
                if (!TextUtils.isEmpty(phone)) {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                }
                break;
            case R.id.btn_weixin:
                if (!TextUtils.isEmpty(weixin)) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copied as plain text with the label "weixin", then confirmed with a toast.
                    cm.setPrimaryClip(ClipData.newPlainText("weixin", weixin));
                    ToastUtil.makeText(this, "微信号已复制");
                }
                break;
        }
    }
}
