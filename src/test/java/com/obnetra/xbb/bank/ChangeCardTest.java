/*
 * Binds one card for a verified user through the test helper, then replaces it from the bank-card
 * screen with a different number and its own reserved phone, reusing BindCardTest's screen helpers
 * and checking the new card once the list reloads.
 */
package com.obnetra.xbb.bank;

import android.content.Intent;

import com.obnetra.xbb.AppTest;
import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.BankActivity;
import com.obnetra.xbb.activity.BankEditV2Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.obnetra.xbb.bank.BindCardTest.awaitCard;
import static com.obnetra.xbb.bank.BindCardTest.bindOnScreen;
import static org.junit.Assert.assertEquals;

/** Changing the bound card from the bank-card screen: another number with its own reserved phone. */
public class ChangeCardTest extends AppTest {

    @Test
    public void theBoundCardIsReplacedFromTheBankCardScreen() {
        verified("13908000002", "李四", "110101199003088027");
        saveUser();
        bindCard("13908000002", "李四", "6222021234567890123");
        ActivityController<BankActivity> c = Robolectric.buildActivity(BankActivity.class).setup();
        BankActivity bank = c.get();
        awaitCard(bank, "银行卡(尾号0123)");

        tap(bank, R.id.btn_change);
        Intent next = started(bank, BankEditV2Activity.class);
        // The change button passes bind_type update, which the edit screen receives through this
        // intent.
        assertEquals("update", next.getStringExtra("bind_type"));
        BankEditV2Activity edit = Robolectric.buildActivity(BankEditV2Activity.class, next).setup().get();
        // The reserved phone differs from the account's, so the code is read for that other
        // number.
        bindOnScreen(edit, "6217001234567895678", "13908000099");

        c.pause().resume();
        awaitCard(bank, "银行卡(尾号5678)");
        // First four, twelve stars, last three of the new 19-digit number.
        assertEquals("6217************678", text(bank, R.id.cardno));
    }
}
