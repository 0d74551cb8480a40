/*
 * Exercises withdrawal through the test server. With a verified user and a bound card, part of the
 * balance goes out and shows as the newest ledger row. Without a card the attempt is refused. The
 * amount field is capped at the balance, and a withdrawal made elsewhere leaves the screen's
 * balance stale, so the server refuses the request.
 */
package com.obnetra.xbb.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.MyWalletActivity;
import com.obnetra.xbb.activity.WithdrawActivity;
import com.obnetra.xbb.activity.WithdrawSuccessActivity;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.bean.RechargeBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class WithdrawTest extends WalletFlow {

    /** With a bound card, 30 of 100 goes out: the wallet shows 70 and the withdrawal on top of the ledger. */
    @Test
    public void withdrawalLowersTheBalance() {
        verified("13910000005", "钱七", "110101199010100012");
        bindCard("13910000005", "钱七", "6222021001910000005");
        credit("13910000005", "100.00");
        saveUser();
        MyWalletActivity w = wallet("100.00");
        w.findViewById(R.id.btn_withdraw).performClick();
        WithdrawActivity wd = follow(w, WithdrawActivity.class);
        // The bank layout becomes visible once the bound card has loaded, and only then is the
        // amount typed.
        await(() -> wd.findViewById(R.id.layout_bank).getVisibility() == View.VISIBLE);
        type(wd, R.id.edit_money, "30");
        wd.findViewById(R.id.btn_go).performClick();
        // A successful withdrawal finishes the form and starts the success screen.
        await(() -> wd.isFinishing());
        follow(wd, WithdrawSuccessActivity.class);
        MyWalletActivity after = wallet("70.00");
        // Two rows remain, the 100.00 credit and the withdrawal, and the withdrawal is newest, at
        // index 0.
        await(() -> ((RecyclerView) after.findViewById(R.id.list)).getChildCount() == 2);
        assertEquals("提现 -30.00", row(after, 0));
    }

    /** No card: refused. With one: the field stops at the balance, and a balance gone stale is refused by the server. */
    @Test
    public void cannotWithdrawMoreThanTheBalance() {
        login("13910000006");
        credit("13910000006", "20.00");
        saveUser();
        WithdrawActivity wd = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        EditText money = wd.findViewById(R.id.edit_money);
        money.setText("10");
        wd.findViewById(R.id.btn_go).performClick();
        awaitToast("请先绑定银行卡");
        // Before a card is bound, the request is refused with a toast and the unbound-card layout
        // is shown.
        assertEquals(View.VISIBLE, wd.findViewById(R.id.layout_unbind).getVisibility());

        verified("13910000006", "孙八", "110101199010100020");
        bindCard("13910000006", "孙八", "6222021001910000006");
        money.setText("500");
        // Typing 500 over a 20.00 balance leaves "20.0" in the field, so the field caps the input
        // at the balance.
        assertEquals("20.0", money.getText().toString());
        RechargeBean elsewhere = new RechargeBean();
        elsewhere.money = "15";
        // Withdrawing 15 directly through the API drops the server balance to 5 while this screen
        // still holds 20. The direct call must answer "00" for the rest of the test to mean
        // anything.
        assertEquals("00", Api.api_service.getWithdraw(elsewhere).blockingFirst().status);
        wd.findViewById(R.id.btn_go).performClick();
        awaitToast("账户余额不足");
        assertNull(shadowOf(wd).getNextStartedActivity());
        // The balance is 20 − 15 = 5.00; the refused attempt changed nothing.
        wallet("5.00");
    }
}
