/*
 * Drives card binding through its screens and checks both a successful bind and the refusals.
 * bindOnScreen fills the edit screen, sends and types the code and waits for the screen to close;
 * awaitCard waits for the bank-card screen to show a reloaded card; ChangeCardTest reuses both.
 * Each screen after the wallet is built from the intent its predecessor started, so it receives
 * the extras the app really passes.
 */
package com.obnetra.xbb.bank;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.View;

import com.obnetra.xbb.AppTest;
import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.BankActivity;
import com.obnetra.xbb.activity.BankEditV2Activity;
import com.obnetra.xbb.activity.MyWalletActivity;
import com.obnetra.xbb.api.Api;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Binding a card: wallet → bank-card screen → add → SMS code → the card shown masked; and what the bind refuses. */
public class BindCardTest extends AppTest {

    /** Number and reserved phone typed, code sent to that phone and typed, submitted: the screen closes. */
    static void bindOnScreen(BankEditV2Activity edit, String number, String phone) {
        type(edit, R.id.edit_num, number);
        type(edit, R.id.edit_phone, phone);
        // Cleared so that an earlier send toast cannot satisfy the wait that follows.
        ShadowToast.reset();
        tap(edit, R.id.btn_send_code);
        awaitToast("发送成功");
        type(edit, R.id.edit_send_code, smsCode(phone));
        tap(edit, R.id.btn_submit);
        // The bind answer arrives asynchronously; the screen finishing is the sign it succeeded,
        // and the success toast is read only after that.
        await(edit::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }

    /** The card on the bank-card screen once its list has loaded again. */
    static void awaitCard(BankActivity bank, String name) {
        // Waiting for the loading dialog to close as well as for the name keeps the check from
        // passing on a card shown before the reload ended.
        await(() -> !bank.loadingDialog.isShowing() && name.equals(text(bank, R.id.name)));
        assertEquals(View.VISIBLE, bank.findViewById(R.id.bank_view).getVisibility());
    }

    @Test
    public void aVerifiedUserBindsACardFromTheWalletAndSeesItMasked() {
        verified("13908000001", "李四", "110101199003088019");
        saveUser();
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        tap(wallet, R.id.txt_right);
        // BankActivity is built from the intent the wallet's right button started, as the system
        // would launch it.
        ActivityController<BankActivity> c = Robolectric.buildActivity(BankActivity.class, started(wallet, BankActivity.class)).setup();
        BankActivity bank = c.get();
        await(() -> !bank.loadingDialog.isShowing());
        // A user with no card sees no card view at first.
        assertEquals(View.GONE, bank.findViewById(R.id.bank_view).getVisibility());

        tap(bank, R.id.add_view);
        Intent next = started(bank, BankEditV2Activity.class);
        // A plain add carries no bind_type extra; ChangeCardTest checks the update value for a
        // change.
        assertNull(next.getStringExtra("bind_type"));
        BankEditV2Activity edit = Robolectric.buildActivity(BankEditV2Activity.class, next).setup().get();
        assertEquals("李四", text(edit, R.id.edit_name));
        bindOnScreen(edit, "6222021234567890123", "13908000001");
        // After submitting, the number field shows the digits in groups of four: 19 digits become
        // 4+4+4+4+3.
        assertEquals("6222 0212 3456 7890 123", text(edit, R.id.edit_num));

        // Pausing and resuming the bank-card screen is what makes it fetch the list again after
        // the edit screen closed.
        c.pause().resume();
        awaitCard(bank, "银行卡(尾号0123)");
        assertEquals("储蓄卡", text(bank, R.id.type));
        // The mask keeps the first four and last three digits with one star for each of the twelve
        // between: 4 + 12 + 3 = 19.
        assertEquals("6222************123", text(bank, R.id.cardno));
        assertEquals(ContextCompat.getColor(bank, R.color.bank_default),
                ((CardView) bank.findViewById(R.id.bank_view)).getCardBackgroundColor().getDefaultColor());
        // With a card bound, the add entry is hidden.
        assertEquals(View.GONE, bank.findViewById(R.id.add_view).getVisibility());
    }

    @Test
    public void aBindIsRefusedWithoutInputWithAWrongCodeAndForAnotherHolder() {
        String mobile = "13908000004";
        verified(mobile, "李四", "110101199003088043");
        saveUser();
        BankEditV2Activity edit = Robolectric.buildActivity(BankEditV2Activity.class).setup().get();
        // the Baidu OCR stand-in gets no token, so no card scan starts
        tap(edit, R.id.btn_photo);
        assertEquals("token还未成功获取", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(edit).getNextStartedActivity());
        tap(edit, R.id.btn_submit);
        // An empty number is refused on the spot, so the toast can be read without waiting.
        assertEquals("银行卡不能为空", ShadowToast.getTextOfLatestToast());

        type(edit, R.id.edit_num, "6222021234567890123");
        type(edit, R.id.edit_phone, mobile);
        tap(edit, R.id.btn_send_code);
        awaitToast("发送成功");
        // The code field is still empty, so this submit is refused without waiting for the server.
        tap(edit, R.id.btn_submit);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        String code = smsCode(mobile);
        type(edit, R.id.edit_send_code, wrongCode(code));
        tap(edit, R.id.btn_submit);
        awaitToast("验证码错误");
        type(edit, R.id.edit_send_code, code);
        // A holder name that differs from the verified name is refused even with the right code.
        type(edit, R.id.edit_name, "王五");
        tap(edit, R.id.btn_submit);
        awaitToast("持卡人须为本人");
        assertFalse(edit.isFinishing());
        // After all the refusals the server still lists no card for this user.
        assertTrue(Api.api_service.getBankList().blockingFirst().datas.isEmpty());
    }
}
