/*
 * Covers the CHSI account screens, reading captcha text back from the server through http.
 * Registration goes from phone and picture captcha to SMS code, then to name, ID and password, and
 * ends by posting an OnChsiRegisterEventMsg on EventBus, which Listener catches. Password recovery
 * walks through account lookup, a choice of phone or e-mail, an identity check and the new
 * password, and each step shows by switching which view group is visible. Every captcha read is
 * preceded by newImage, because each new image comes with new captcha text.
 */
package com.obnetra.xbb.onekey;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.obnetra.xbb.AppTest;
import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.ChsiForgetPwdActivity;
import com.obnetra.xbb.activity.ChsiRegisterActivity;
import com.obnetra.xbb.event.OnChsiRegisterEventMsg;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ChsiTest extends AppTest {

    /**
     * Keeps the register event so the test can read it after the screen finishes; it must be
     * registered on the default EventBus before the event is posted.
     */
    public static class Listener {
        OnChsiRegisterEventMsg msg;

        @Subscribe
        public void on(OnChsiRegisterEventMsg event) {
            // Each event replaces the one before, so only the latest is kept.
            msg = event;
        }
    }

    /** The text of the captcha image the CHSI stand-in showed last, read off the image as a person would. */
    static String captcha() {
        // Must be called after the new image has shown; read earlier, it gives the text of the
        // previous image.
        return http("GET", "chsi/lastCaptcha", null);
    }

    /** Waits until the image view shows a picture other than the one it had. */
    static void newImage(ImageView image, Drawable old) {
        // The comparison is by reference, so any new Drawable counts, even one with the same
        // picture; a null old just waits for the first image.
        await(() -> image.getDrawable() != null && image.getDrawable() != old);
    }

    @Test
    public void registrationRunsItsSteps() {
        String mobile = "13907000005";
        Listener listener = new Listener();
        // Registered before the screen opens so the success event is not missed.
        EventBus.getDefault().register(listener);
        ChsiRegisterActivity reg = Robolectric.buildActivity(ChsiRegisterActivity.class).setup().get();
        ImageView image = reg.findViewById(R.id.code_iv);
        // With the terms box unchecked, ok stops at the toast.
        reg.findViewById(R.id.ok).performClick();
        assertEquals("请勾选服务条款", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.e_phone1, mobile);
        // Typing the number is what brings up the captcha image, and the picture row turns visible
        // with it.
        newImage(image, null);
        assertEquals(View.VISIBLE, reg.findViewById(R.id.img_code_view).getVisibility());
        Drawable first = image.getDrawable();
        // The leading x makes the captcha wrong; after the rejection the app loads a fresh image,
        // and the next read waits for it.
        type(reg, R.id.i_code1, "x" + captcha());
        reg.findViewById(R.id.b_code1).performClick();
        awaitToast("图片验证码错误");
        newImage(image, first);
        type(reg, R.id.i_code1, captcha());
        reg.findViewById(R.id.b_code1).performClick();
        awaitToast("短信验证码已发送");
        type(reg, R.id.t_code1, smsCode(mobile));
        ((CheckBox) reg.findViewById(R.id.cb)).setChecked(true);
        reg.findViewById(R.id.ok).performClick();
        // The first accepted ok moves to the second page, view2, without finishing.
        assertEquals(View.VISIBLE, reg.findViewById(R.id.view2).getVisibility());
        type(reg, R.id.e_realname2, "张三");
        type(reg, R.id.idno2, "110101199003074514");
        // Five characters: the length check refuses the password before the screen finishes.
        type(reg, R.id.e_password2, "abc12");
        reg.findViewById(R.id.ok).performClick();
        assertEquals("密码不小于6位数", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.e_password2, "abc123");
        reg.findViewById(R.id.ok).performClick();
        await(reg::isFinishing);
        assertEquals("账号注册成功", ShadowToast.getTextOfLatestToast());
        // The event carries the registered number under the key "mobile".
        assertEquals(mobile, listener.msg.getMap().get("mobile"));
        // Unregistered so the listener does not outlive this test on the shared default EventBus.
        EventBus.getDefault().unregister(listener);

        // the number is now taken
        ChsiRegisterActivity again = Robolectric.buildActivity(ChsiRegisterActivity.class).setup().get();
        type(again, R.id.e_phone1, mobile);
        awaitToast("号码已注册");
        // A taken number gives a toast and never shows the captcha image row.
        assertEquals(View.GONE, again.findViewById(R.id.img_code_view).getVisibility());
    }

    @Test
    public void passwordRecoveryByPhoneRunsItsSteps() throws Exception {
        String mobile = "13907000006";
        // an account registered on the CHSI site itself
        http("GET", "chsi/captcha", null);
        // These raw calls follow the site's own order: an image first, then the SMS code sent with
        // that image's captcha, then registration with the code.
        http("POST", "chsi/sendCode", "mobile=" + mobile + "&captcha=" + captcha());
        // The name is URL-encoded because the body is form data and the name is not ASCII.
        http("POST", "chsi/register", "mobile=" + mobile + "&code=" + smsCode(mobile) + "&realname="
                + URLEncoder.encode("李四", "UTF-8") + "&idno=110101198502023315&password=old123");

        ChsiForgetPwdActivity pwd = Robolectric.buildActivity(ChsiForgetPwdActivity.class).setup().get();
        ImageView accountImage = pwd.findViewById(R.id.code_v_img_code);
        newImage(accountImage, null);
        // A number with no account: the lookup shows result_view with the error, and ok brings
        // back input_view with a new image.
        type(pwd, R.id.code_v_account, "13907000099");
        type(pwd, R.id.code_v_code, captcha());
        Drawable first = accountImage.getDrawable();
        pwd.findViewById(R.id.code_v_btn).performClick();
        await(() -> pwd.findViewById(R.id.result_view).getVisibility() == View.VISIBLE);
        assertEquals("账号不存在", text(pwd, R.id.result_text));
        pwd.findViewById(R.id.ok).performClick();
        assertEquals(View.VISIBLE, pwd.findViewById(R.id.input_view).getVisibility());
        newImage(accountImage, first);

        type(pwd, R.id.code_v_account, mobile);
        type(pwd, R.id.code_v_code, captcha());
        pwd.findViewById(R.id.code_v_btn).performClick();
        ImageView phoneImage = pwd.findViewById(R.id.phone_v_img_code);
        await(() -> pwd.findViewById(R.id.type_view).getVisibility() == View.VISIBLE);
        // The found account's phone is shown masked, keeping the first three and last four digits.
        assertEquals("139****0006", text(pwd, R.id.type_v_phone));
        newImage(phoneImage, null);
        pwd.findViewById(R.id.type_v_phone_view).performClick();
        type(pwd, R.id.phone_v_phone, mobile);
        type(pwd, R.id.phone_v_realname, "李四");
        type(pwd, R.id.phone_v_idno, "110101198502023315");
        type(pwd, R.id.phone_v_code, captcha());
        pwd.findViewById(R.id.phone_v_btn).performClick();
        await(() -> pwd.findViewById(R.id.pwd_view).getVisibility() == View.VISIBLE);
        // wrongCode gives a code other than the one sent, so the reset step fails once before the
        // right code is typed.
        type(pwd, R.id.pwd_v_code, wrongCode(smsCode(mobile)));
        type(pwd, R.id.pwd_v_new_pwd, "new456");
        pwd.findViewById(R.id.pwd_v_btn).performClick();
        await(() -> pwd.findViewById(R.id.result_view).getVisibility() == View.VISIBLE);
        assertEquals("验证码错误", text(pwd, R.id.result_title));
        pwd.findViewById(R.id.ok).performClick(); // back to the code
        assertFalse(pwd.isFinishing());
        assertEquals(View.VISIBLE, pwd.findViewById(R.id.pwd_view).getVisibility());
        type(pwd, R.id.pwd_v_code, smsCode(mobile));
        type(pwd, R.id.pwd_v_new_pwd, "new456");
        pwd.findViewById(R.id.pwd_v_btn).performClick();
        await(() -> pwd.findViewById(R.id.result_view).getVisibility() == View.VISIBLE);
        assertEquals("找回成功", text(pwd, R.id.result_title));
        // After success, the screen still waits for ok before it finishes.
        assertFalse(pwd.isFinishing());
        pwd.findViewById(R.id.ok).performClick();
        assertTrue(pwd.isFinishing());
    }

    /** An account made on the site with an e-mail: recovery by e-mail sends the reset mail to it. */
    @Test
    public void passwordRecoveryByEmailSendsTheMail() {
        ChsiForgetPwdActivity pwd = Robolectric.buildActivity(ChsiForgetPwdActivity.class).setup().get();
        newImage(pwd.findViewById(R.id.code_v_img_code), null);
        // An account in e-mail form makes the type view show the e-mail choice instead of a masked
        // phone.
        type(pwd, R.id.code_v_account, "wangwu@mail.example");
        type(pwd, R.id.code_v_code, captcha());
        pwd.findViewById(R.id.code_v_btn).performClick();
        await(() -> pwd.findViewById(R.id.type_view).getVisibility() == View.VISIBLE);
        assertEquals("wangwu@mail.example", text(pwd, R.id.type_v_email));
        pwd.findViewById(R.id.type_v_email_view).performClick();
        type(pwd, R.id.email_v_email, "wangwu@mail.example");
        type(pwd, R.id.email_v_realname, "王五");
        type(pwd, R.id.email_v_idno, "110101199001011237");
        pwd.findViewById(R.id.email_v_btn).performClick();
        await(() -> pwd.findViewById(R.id.result_view).getVisibility() == View.VISIBLE);
        assertEquals("邮件已发送", text(pwd, R.id.result_title));
        // The mail is read back from the server by recipient and must contain the reset text.
        assertTrue(http("GET", "mail?to=wangwu@mail.example", null).contains("学信网密码重置"));
    }
}
