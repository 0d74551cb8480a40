/*
 * Walks the one-key certification pager opened from the Mine tab. The user starts at the carrier
 * step. A later page sends the user back to it, and each pass moves the pager to the next open
 * step, passing over the Zhima step the server already recorded. The test drives the Limu steps
 * only after the SDK's callBack field, read by reflection, points at this screen. At the end, a
 * Home tile shows MainActivity passing a Limu item the same way.
 */
package com.obnetra.xbb.onekey;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.obnetra.xbb.AppTest;
import com.obnetra.xbb.MainActivity;
import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.IncomeIdentityActivity;
import com.obnetra.xbb.activity.OneKeyIdentityActivity;
import com.obnetra.xbb.activity.PhoneIdentityActivity;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.bean.LimuTokenBean;
import com.obnetra.xbb.view.SendCodeDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import kangcheng.com.lmzx_android_sdk_v10.commom.sdk.LmzxSdkImpl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class OneKeyIdentityTest extends AppTest {

    /**
     * A user with identity and Zhima verified starts at the carrier check; once it passes, the pager goes over Zhima to
     * 淘宝, which Limu passes through the app's own sign and token upload, and then on to 收入证明. A Limu tile on Home
     * passes its item the same way.
     */
    @Test
    public void oneKeyGoesFromStepToOpenStepAndLimuPassesOne() throws Exception {
        String mobile = "13907000001";
        verified(mobile, "周一", "110101199001010011");
        // Zhima, as the server records a finished one
        LimuTokenBean done = new LimuTokenBean();
        done.token = "tok";
        done.biztype = "zmcredit";
        done.code = "2";
        // Only the server's record matters here; the reply is not checked.
        Api.api_service.getLimuToken(done).blockingFirst();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.tab_my);
        View root = main.getWindow().getDecorView();
        // Home has given the Limu SDK its key (and Main its callbacks) before the user goes on
        await(() -> main.initLimuSuccess && Api.client.dispatcher().runningCallsCount() == 0 && findText(root, "一键认证") != null);
        tapTile(findText(root, "一键认证"));
        OneKeyIdentityActivity one = follow(main, OneKeyIdentityActivity.class);
        ViewPager pager = one.findViewById(R.id.pager);
        TextView button = one.findViewById(R.id.btn_identity);
        // The pager has five steps and opens at index 1, the first step not yet done.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("立即认证", button.getText().toString());
        await(() -> findText(pager, "运营商认证") != null);
        // the screen's own Limu set-up has answered, so the SDK calls this screen back and not Main
        Field callBack = field(LmzxSdkImpl.class, "callBack");
        // The check is by identity with this screen, so while the field still holds Main or
        // anything else, the wait goes on.
        await(() -> {
            try {
                return callBack.get(LmzxSdkImpl.getInstance()) == one;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // steps go in order: a later step sends the user back to the first open one
        pager.setCurrentItem(4);
        // Idling runs the page change that rewrites the button text.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("未认证", button.getText().toString());
        // On a later page, the tap both shows the toast and moves the pager back to index 1.
        tap(button);
        assertEquals("请先进行运营商认证", ShadowToast.getTextOfLatestToast());
        assertEquals(1, pager.getCurrentItem());
        tap(button);
        PhoneIdentityActivity phone = follow(one, PhoneIdentityActivity.class);
        type(phone, R.id.edit_phone, mobile);
        type(phone, R.id.edit_pass, "123456");
        tap(phone, R.id.btn_submit);
        // The code dialog opens only after the login answers, so the wait is for a SendCodeDialog
        // that is showing.
        await(() -> ShadowDialog.getLatestDialog() instanceof SendCodeDialog && ShadowDialog.getLatestDialog().isShowing());
        type(ShadowDialog.getLatestDialog(), R.id.edit_code, smsCode(mobile));
        tap(ShadowDialog.getLatestDialog(), R.id.right_button);
        awaitToast("认证成功");
        // the verified Zhima step is passed over
        await(() -> pager.getCurrentItem() == 3);
        assertEquals("立即认证", button.getText().toString());
        // Passing index 3 through Limu moves on to index 4, the last step.
        tap(button);
        awaitToast("认证成功");
        await(() -> pager.getCurrentItem() == 4);
        assertEquals("立即认证", button.getText().toString());
        tap(button);
        // On the last step, the button starts the income screen instead of a Limu flow.
        started(one, IncomeIdentityActivity.class);

        tap(main, R.id.tab_home);
        // Home's tiles appear only after loading, so the test waits for the tile text before
        // tapping.
        await(() -> findText(root, "京东认证") != null);
        tapTile(findText(root, "京东认证"));
        awaitToast("认证成功");
    }
}
