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
import static com.obnetra.xbb.bank.BindCardTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Changing the bound card from the bank-card screen: another number with its own reserved phone. */
public class ChangeCardTest extends AppTest {

    @Test
    public void theBoundCardIsReplacedFromTheBankCardScreen() throws Exception {
        BindCardTest.verified("13908000002", "110101199003088027");
        BindCardTest.bind("13908000002", "6222021234567890123");
        ActivityController<BankActivity> c = Robolectric.buildActivity(BankActivity.class).setup();
        BankActivity bank = c.get();
        awaitCard(bank, "银行卡(尾号0123)");

        BindCardTest.click(bank.findViewById(R.id.btn_change));
        Intent next = shadowOf(bank).getNextStartedActivity();
        assertEquals("update", next.getStringExtra("bind_type"));
        BankEditV2Activity edit = Robolectric.buildActivity(BankEditV2Activity.class, next).setup().get();
        BindCardTest.bindOnScreen(edit, "6217001234567895678", "13908000099");

        c.pause().resume();
        awaitCard(bank, "银行卡(尾号5678)");
        assertEquals("6217************678", text(bank, R.id.cardno));
    }
}
