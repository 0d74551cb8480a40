/*
 * Resets the password of an account that already exists on the forgot-password screen, then logs
 * in with it on the password tab of the login screen. Each step is judged by the toast the app
 * shows and by whether the activity is finishing, so a wrong code or a wrong password must leave
 * its screen open.
 */
package com.obnetra.xbb.account;

import android.view.View;

import com.obnetra.xbb.AppTest;
import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.ForgetPassActivity;
import com.obnetra.xbb.activity.LoginActivity;
import com.obnetra.xbb.constant.UserInfoGlobal;
import com.obnetra.xbb.fragment.LoginByPassFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PasswordLoginTest extends AppTest {

    @Test
    public void aPasswordSetWithForgetPassLogsIn() {
        String mobile = "13904000002";
        login(mobile); // registered by SMS earlier, then logged out
        // Without this the login screen would start with the session from login still set, and the
        // final isLogin check could pass without any password login.
        UserInfoGlobal.clearUserData();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View pass = fragment(login, LoginByPassFragment.class);
        tap(pass, R.id.btn_forget);
        ForgetPassActivity forget = follow(login, ForgetPassActivity.class);
        View form = forget.getWindow().getDecorView();
        assertEquals("找回密码", text(form, R.id.txt_title));
        type(form, R.id.edit_phone, mobile);
        tap(form, R.id.btn_code);
        awaitToast("发送成功，请注意查收");
        // A wrong code must be refused before the password changes, so the screen stays open and
        // the same form can be submitted again with the right code.
        type(form, R.id.edit_code, wrongCode(smsCode(mobile)));
        type(form, R.id.edit_pass, "abc12345");
        tap(form, R.id.btn_submit);
        awaitToast("验证码错误");
        assertFalse(forget.isFinishing());
        type(form, R.id.edit_code, smsCode(mobile));
        tap(form, R.id.btn_submit);
        awaitToast("密码已重置");
        assertTrue(forget.isFinishing());

        type(pass, R.id.edit_phone, mobile);
        // One character short of the new password, so only the password from the reset can log in.
        type(pass, R.id.edit_pass, "abc1234");
        tap(pass, R.id.btn_submit);
        awaitToast("密码错误");
        assertFalse(login.isFinishing() || UserInfoGlobal.isLogin());
        type(pass, R.id.edit_pass, "abc12345");
        tap(pass, R.id.btn_submit);
        awaitToast("登录成功");
        assertTrue(login.isFinishing() && UserInfoGlobal.isLogin());
    }
}
