package com.obnetra.xbb.account;

import android.view.View;

import com.obnetra.xbb.AppTest;
import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.BindPhoneActivity;
import com.obnetra.xbb.activity.LoginActivity;
import com.obnetra.xbb.constant.UserInfoGlobal;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.sharesdk.tencent.qq.QQ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ShareSDK stand-in never completes a sign-in, so the test calls what its onComplete calls: getQuickLogin. */
public class BindPhoneTest extends AppTest {

    @Test
    public void aNewQqAccountBindsItsPhoneAndThenLogsInDirectly() {
        String mobile = "13904000003";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.getQuickLogin("qq-uid-13904000003", QQ.NAME);
        BindPhoneActivity bind = follow(login, BindPhoneActivity.class);
        View form = bind.getWindow().getDecorView();
        assertEquals("绑定手机号", text(form, R.id.txt_title));
        type(form, R.id.edit_phone, mobile);
        tap(form, R.id.btn_code);
        awaitToast("发送成功，请注意查收");
        type(form, R.id.edit_code, smsCode(mobile));
        tap(form, R.id.btn_submit);
        awaitToast("登录成功");
        assertTrue(bind.isFinishing() && login.isFinishing() && UserInfoGlobal.isLogin());

        UserInfoGlobal.clearUserData();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.getQuickLogin("qq-uid-13904000003", QQ.NAME);
        awaitToast("登录成功");
        assertTrue(again.isFinishing() && UserInfoGlobal.isLogin());
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
