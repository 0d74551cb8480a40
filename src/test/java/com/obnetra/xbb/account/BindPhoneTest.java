/*
 * Signs in with QQ twice from LoginActivity. The first time, the app opens BindPhoneActivity,
 * which sends an SMS code to the typed number and logs in once the code is submitted. After the
 * local user data is cleared, a second QQ tap logs in with no bind screen.
 */
package com.obnetra.xbb.account;

import android.view.View;

import com.obnetra.xbb.AppTest;
import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.BindPhoneActivity;
import com.obnetra.xbb.activity.LoginActivity;
import com.obnetra.xbb.constant.UserInfoGlobal;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** QQ sign-in from the login screen: the first time it asks to bind a phone, then it logs straight in. */
public class BindPhoneTest extends AppTest {

    @Test
    public void aNewQqAccountBindsItsPhoneAndThenLogsInDirectly() {
        String mobile = "13904000003";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.btn_qq);
        BindPhoneActivity bind = follow(login, BindPhoneActivity.class);
        View form = bind.getWindow().getDecorView();
        assertEquals("绑定手机号", text(form, R.id.txt_title));
        type(form, R.id.edit_phone, mobile);
        tap(form, R.id.btn_code);
        awaitToast("发送成功，请注意查收");
        // The code is read from the stub server, as the user would read it from the SMS.
        type(form, R.id.edit_code, smsCode(mobile));
        tap(form, R.id.btn_submit);
        awaitToast("登录成功");
        // Logging in closes both the bind screen and the login screen under it.
        assertTrue(bind.isFinishing() && login.isFinishing() && UserInfoGlobal.isLogin());

        // Only the local login is cleared; the binding made above stays on the server.
        UserInfoGlobal.clearUserData();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(again, R.id.btn_qq);
        awaitToast("登录成功");
        assertTrue(again.isFinishing() && UserInfoGlobal.isLogin());
        // The second time, no bind screen is started.
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
