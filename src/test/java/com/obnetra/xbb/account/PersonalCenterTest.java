/*
 * Logs a user in, opens the Personal center from the My tab of MainActivity, and checks the phone
 * and unset states shown there, binding an email through a dialog, and logging out. MainActivity's
 * controller is paused while the center is in front and resumed after it finishes, so the My tab
 * refreshes as it would when the user returns. The email is checked on a freshly built
 * PersonalCenterActivity, so the value must outlast the page it was typed on.
 */
package com.obnetra.xbb.account;

import android.view.View;

import com.obnetra.xbb.AppTest;
import com.obnetra.xbb.MainActivity;
import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.PersonalCenterActivity;
import com.obnetra.xbb.constant.UserInfoGlobal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PersonalCenterTest extends AppTest {

    @Test
    public void personalCenterShowsTheUserBindsAnEmailAndLogsOut() {
        String mobile = "13904000004";
        login(mobile);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View main = controller.get().getWindow().getDecorView();
        tap(main, R.id.tab_my);
        await(() -> mobile.equals(text(main, R.id.txt_user)));
        tap(main, R.id.txt_user);
        controller.pause();
        PersonalCenterActivity center = follow(controller.get(), PersonalCenterActivity.class);
        View page = center.getWindow().getDecorView();
        await(() -> mobile.equals(text(page, R.id.txt_phone)));
        assertEquals("未认证", text(page, R.id.txt_name));
        assertEquals("设置密码", text(page, R.id.txt_pass_left));

        tap(page, R.id.btn_email);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Missing a top-level domain, this address is refused with a format toast, and the dialog
        // stays usable for the second try.
        type(dialog, R.id.txt_content, "u4@example");
        tap(dialog, R.id.right_button);
        awaitToast("邮箱格式错误");
        type(dialog, R.id.txt_content, "u4@example.com");
        tap(dialog, R.id.right_button);
        awaitToast("修改成功");
        View reopened = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get().getWindow().getDecorView();
        await(() -> "u4@example.com".equals(text(reopened, R.id.txt_email)));

        tap(page, R.id.btn_logout);
        awaitToast("退出成功");
        assertFalse(UserInfoGlobal.isLogin());
        // Logging out resets MainActivity's views at once, before it is resumed: the user label
        // goes back to its default and the Home tab is selected.
        assertEquals("用户名", text(main, R.id.txt_user));
        assertTrue(main.findViewById(R.id.tab_home).isSelected());
        center.finish();
        // Resuming MainActivity makes it reload its logged-out state, which shows as the login
        // prompt on the button.
        controller.resume();
        await(() -> "还未登录？去登录！".equals(text(main, R.id.btn_login)));
    }
}
