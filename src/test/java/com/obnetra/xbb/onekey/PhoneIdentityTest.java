/*
 * Drives the phone identity screen through its whole check in Robolectric. The first submit looks
 * up the number's operator and asks for the service password. The second submit opens the SMS code
 * dialog, and only the right code finishes the screen. A Listener registered on the default
 * EventBus records whether the completion event was posted, so the test can show that a wrong code
 * posts nothing and the right one does.
 */
package com.obnetra.xbb.onekey;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obnetra.xbb.AppTest;
import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.PhoneIdentityActivity;
import com.obnetra.xbb.event.PhoneIdentityEvent;
import com.obnetra.xbb.view.SendCodeDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PhoneIdentityTest extends AppTest {

    /**
     * Subscriber whose flag stays false until an event of this type is posted, which lets the test
     * tell the wrong-code attempt from the right-code one.
     */
    public static class Listener {
        boolean done;

        @Subscribe
        public void on(PhoneIdentityEvent event) {
            done = true;
        }
    }

    @Test
    public void operatorCheckCompletesWithTheSmsCodeAndPostsTheEvent() {
        String mobile = "13907000003";
        login(mobile);
        Listener listener = new Listener();
        // Registered before the activity is built and before any submit, so an event posted at any
        // point of the flow is seen.
        EventBus.getDefault().register(listener);
        PhoneIdentityActivity phone = Robolectric.buildActivity(PhoneIdentityActivity.class).setup().get();
        type(phone, R.id.edit_phone, mobile);
        phone.findViewById(R.id.btn_submit).performClick();
        TextView location = phone.findViewById(R.id.txt_location);
        // The first submit only fills in the operator and reveals the password field, prompting
        // for it with this toast; the location text is read after the toast has come.
        awaitToast("请输入服务密码");
        assertEquals("移动", location.getText().toString());
        assertEquals(View.VISIBLE, phone.findViewById(R.id.layout_pass).getVisibility());

        type(phone, R.id.edit_pass, "123456");
        phone.findViewById(R.id.btn_submit).performClick();
        // The code dialog appears only after the password submit has been handled, so the test
        // waits until the latest dialog is a showing SendCodeDialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof SendCodeDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog code = ShadowDialog.getLatestDialog();
        EditText edit = code.findViewById(R.id.edit_code);
        String sms = smsCode(mobile);
        // A wrong code must keep the dialog open and post no event.
        edit.setText(wrongCode(sms));
        code.findViewById(R.id.right_button).performClick();
        awaitToast("验证码错误");
        assertTrue(code.isShowing());
        assertFalse(listener.done);

        edit.setText(sms);
        code.findViewById(R.id.right_button).performClick();
        // The right code finishes the activity; the event and the success toast are checked once
        // finishing is seen.
        await(phone::isFinishing);
        assertTrue(listener.done);
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        EventBus.getDefault().unregister(listener);
    }
}
