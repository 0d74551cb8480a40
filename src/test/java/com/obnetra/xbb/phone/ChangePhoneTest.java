/*
 * Tests changing the phone number, starting from the Personal center and checking the result on
 * its phone text. Both successful routes, SMS to the old number and the face check, end in
 * newNumber, which binds the new number with the code sent to it. The refusal test walks through
 * an empty code, a wrong code, a malformed number and the current number, and then checks that the
 * stored number is unchanged. Each test logs in with a number of its own.
 */
package com.obnetra.xbb.phone;

import android.Manifest;
import android.app.Dialog;
import android.hardware.Camera;
import android.view.View;

import com.obnetra.xbb.AppTest;
import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.ChangPhoneSecActivity;
import com.obnetra.xbb.activity.ChangePhoneFaceActivity;
import com.obnetra.xbb.activity.ChangePhoneIdcardActivity;
import com.obnetra.xbb.activity.ChangePhoneTotalActivity;
import com.obnetra.xbb.activity.FaceActivity;
import com.obnetra.xbb.activity.PersonalCenterActivity;
import com.obnetra.xbb.util.Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Changing the phone number from the Personal center: by SMS to the old number, and by the manual face check. */
public class ChangePhoneTest extends AppTest {

    @Test
    public void smsToTheOldNumberChangesIt() {
        ActivityController<PersonalCenterActivity> center = center("13905000001");
        tap(center.get(), R.id.btn_phone);
        ChangePhoneTotalActivity total = follow(center.get(), ChangePhoneTotalActivity.class);
        // layout_identity_one is the SMS-to-old-number route; the dialog it opens is taken as the
        // latest dialog.
        tap(total, R.id.layout_identity_one);
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog, R.id.btn_send_code);
        awaitToast("已发送验证码，注意查收");
        // The code typed is the one the test server sent to the old number.
        type(dialog, R.id.edit_code, smsCode("13905000001"));
        tap(dialog, R.id.right_button);
        newNumber(follow(total, ChangPhoneSecActivity.class), "13905000002");
        // The pause and resume cycle lets the center pick up the changed number, which the await
        // then waits for.
        center.pause().resume();
        await(() -> "13905000002".equals(text(center.get(), R.id.txt_phone)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY) // the camera shadow's shot is an empty JPEG, which only legacy decoding pictures
    public void faceCheckChangesIt() {
        ActivityController<PersonalCenterActivity> center = center("13905000003");
        tap(center.get(), R.id.btn_phone);
        ChangePhoneTotalActivity total = follow(center.get(), ChangePhoneTotalActivity.class);
        // layout_identity_two leads through the ID card step to the face step.
        tap(total, R.id.layout_identity_two);
        ChangePhoneIdcardActivity idcard = follow(total, ChangePhoneIdcardActivity.class);
        tap(idcard, R.id.btn_submit);
        ChangePhoneFaceActivity face = follow(idcard, ChangePhoneFaceActivity.class);
        // Camera and storage permissions are granted once the face screen is up, just before the
        // photo tap that needs them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(face, R.id.img_photo);
        shoot(face, FaceActivity.class, Camera.CameraInfo.CAMERA_FACING_FRONT);
        await(() -> face.findViewById(R.id.progressBar).getVisibility() == View.GONE); // the upload
        tap(face, R.id.btn_submit);
        awaitToast("刷脸认证成功");
        newNumber(follow(face, ChangPhoneSecActivity.class), "13905000004");
        // The first line of the identity-one text shows the new number masked through
        // Util.replaceString. This proves the total screen has changed before the center is
        // resumed.
        assertEquals(Util.replaceString("13905000004", 5, 4, '*'),
                text(total, R.id.txt_identity_one).split("\n")[0]);
        center.pause().resume();
        await(() -> "13905000004".equals(text(center.get(), R.id.txt_phone)));
    }

    @Test
    public void wrongOrMissingCodesAndTakenNumbersAreRefused() {
        ActivityController<PersonalCenterActivity> center = center("13905000005");
        // The total screen is built directly here, not followed from the center; the center is
        // still used for the login and the final check.
        ChangePhoneTotalActivity total = Robolectric.buildActivity(ChangePhoneTotalActivity.class).setup().get();
        tap(total, R.id.layout_identity_one);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming before any code is sent is refused with the empty-code toast.
        tap(dialog, R.id.right_button);
        awaitToast("验证码不能为空");
        tap(dialog, R.id.btn_send_code);
        awaitToast("已发送验证码，注意查收");
        String code = smsCode("13905000005");
        type(dialog, R.id.edit_code, wrongCode(code));
        tap(dialog, R.id.right_button);
        awaitToast("验证码错误");
        // A wrong code for the old number starts no next step.
        assertNull(shadowOf(total).getNextStartedActivity());
        type(dialog, R.id.edit_code, code);
        tap(dialog, R.id.right_button);
        ChangPhoneSecActivity sec = follow(total, ChangPhoneSecActivity.class);

        // A number that is too short is refused with the format toast.
        type(sec, R.id.edit_phone, "1390500");
        tap(sec, R.id.btn_submit);
        awaitToast("手机号格式错误");
        // The current number passes the format check and the code step, and is refused only after
        // its right code is entered.
        type(sec, R.id.edit_phone, "13905000005");
        tap(sec, R.id.btn_submit);
        dialog = ShadowDialog.getLatestDialog();
        tap(dialog, R.id.btn_send_code);
        awaitToast("已发送验证码，注意查收");
        type(dialog, R.id.edit_code, smsCode("13905000005"));
        tap(dialog, R.id.right_button);
        awaitToast("新手机号与当前手机号相同");
        // left_button closes the dialog. The next submit is not followed by getLatestDialog, so
        // the test goes on with this same dialog object.
        tap(dialog, R.id.left_button);
        type(sec, R.id.edit_phone, "13905000006");
        tap(sec, R.id.btn_submit);
        tap(dialog, R.id.btn_send_code);
        awaitToast("已发送验证码，注意查收");
        type(dialog, R.id.edit_code, wrongCode(smsCode("13905000006")));
        tap(dialog, R.id.right_button);
        awaitToast("验证码错误");
        // A wrong code for the new number keeps the dialog open, and the final check shows that
        // the old number is still stored.
        assertTrue(dialog.isShowing());
        center.pause().resume();
        await(() -> "13905000005".equals(text(center.get(), R.id.txt_phone)));
    }

    /** A logged-in user's Personal center, once it shows the number. */
    private static ActivityController<PersonalCenterActivity> center(String mobile) {
        // Waiting for the number on screen means the center's first load has finished before a
        // test taps anything.
        login(mobile);
        ActivityController<PersonalCenterActivity> c = Robolectric.buildActivity(PersonalCenterActivity.class).setup();
        await(() -> mobile.equals(text(c.get(), R.id.txt_phone)));
        return c;
    }

    /** Binds the new number on the second step with the code sent to it. */
    private static void newNumber(ChangPhoneSecActivity sec, String mobile) {
        type(sec, R.id.edit_phone, mobile);
        tap(sec, R.id.btn_submit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog, R.id.btn_send_code);
        awaitToast("已发送验证码，注意查收");
        // The code comes from the test server for the new number, so the code step checks the
        // number being bound.
        type(dialog, R.id.edit_code, smsCode(mobile));
        tap(dialog, R.id.right_button);
        awaitToast("修改成功");
        // The second step finishes itself once the change succeeds.
        assertTrue(sec.isFinishing());
    }
}
