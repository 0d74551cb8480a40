/*
 * Starts logged out on MainActivity, goes from the My tab to the SMS tab of the login screen, and
 * checks the refusals for an empty phone and an empty code before logging in with the code sent to
 * the phone. After the login screen finishes, resuming MainActivity must show the phone as the
 * user and the real-name prompt.
 */
package com.obnetra.xbb.account;

import android.view.View;

import com.obnetra.xbb.AppTest;
import com.obnetra.xbb.MainActivity;
import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.LoginActivity;
import com.obnetra.xbb.constant.UserInfoGlobal;
import com.obnetra.xbb.fragment.LoginByPhoneFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SmsLoginTest extends AppTest {

    @Test
    public void smsLoginFromTheMyTabShowsTheUser() {
        String mobile = "13904000001";
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View root = main.getWindow().getDecorView();
        await(() -> "还未登录？去登录！".equals(text(root, R.id.btn_login)));
        tap(root, R.id.tab_my);
        tap(root, R.id.txt_user);
        // Paused as the system would pause it when LoginActivity covers it; the resume below
        // depends on this.
        controller.pause();
        LoginActivity login = follow(main, LoginActivity.class);
        View phone = fragment(login, LoginByPhoneFragment.class);

        tap(phone, R.id.btn_code);
        awaitToast("手机号不能为空");
        // A refused send must not start the countdown, so the button keeps its original label.
        assertEquals("发送", text(phone, R.id.btn_code));
        type(phone, R.id.edit_phone, mobile);
        tap(phone, R.id.btn_submit);
        awaitToast("验证码不能为空");
        assertFalse(UserInfoGlobal.isLogin());

        tap(phone, R.id.btn_code);
        awaitToast("发送成功，请注意查收");
        // After a successful send the button turns into a countdown label that ends with the
        // resend suffix.
        assertTrue(text(phone, R.id.btn_code).endsWith("s后重发"));
        type(phone, R.id.edit_code, smsCode(mobile));
        tap(phone, R.id.btn_submit);
        awaitToast("登录成功");
        assertTrue(login.isFinishing());

        // Resuming the paused controller is what makes the My tab refresh with the logged-in user.
        controller.resume();
        await(() -> mobile.equals(text(root, R.id.txt_user)) && "未实名？进行实名认证".equals(text(root, R.id.btn_login)));
    }
}
