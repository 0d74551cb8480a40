/*
 * Covers recharging from the wallet. A preset amount is picked and then overwritten, a pay channel
 * is chosen, and the payment SDK stub fails the charge. The order exists, but neither the balance
 * nor the ledger changes. The second test shows that an empty or zero amount is refused with a
 * toast and starts nothing.
 */
package com.obnetra.xbb.wallet;

import android.support.v7.widget.RecyclerView;

import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.MyWalletActivity;
import com.obnetra.xbb.activity.PayTypeActivity;
import com.obnetra.xbb.activity.RechargeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class RechargeTest extends WalletFlow {

    /** A preset amount, changed by hand, paid by UnionPay in cents: the order is made, the BeeCloud stand-in fails it, the balance stays. */
    @Test
    public void rechargeMakesAnOrderThatStaysUnpaid() throws Exception {
        login("13910000003");
        credit("13910000003", "10.00");
        MyWalletActivity w = wallet("10.00");
        w.findViewById(R.id.btn_recharge).performClick();
        RechargeActivity r = follow(w, RechargeActivity.class);
        RecyclerView presets = r.findViewById(R.id.list);
        await(() -> presets.getChildCount() == 6);
        // The second preset fills the amount field with "100", which is then replaced by the typed
        // 19.90.
        presets.getChildAt(1).findViewById(R.id.layout_total).performClick();
        assertEquals("100", text(r, R.id.edit_money));
        type(r, R.id.edit_money, "19.90");
        r.findViewById(R.id.btn_pay).performClick();
        PayTypeActivity pay = follow(r, PayTypeActivity.class);
        RecyclerView channels = pay.findViewById(R.id.list);
        await(() -> channels.getChildCount() == 3);
        // The third channel is UnionPay, whose failure toast from the stub names UN_APP.
        channels.getChildAt(2).findViewById(R.id.layout_total).performClick();
        // The till is taken before the buy click so it can record the fee that the pay request
        // sends.
        Till till = till();
        pay.findViewById(R.id.btn_buy).performClick();
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("支付渠道UN_APP不可用"));
        // The fee is in cents: 19.90 × 100 = 1990.
        assertEquals(Integer.valueOf(1990), till.fee);
        assertNull(shadowOf(pay).getNextStartedActivity());
        // The balance is still 10.00 and the ledger still has one row, the initial credit, so the
        // failed charge booked nothing.
        MyWalletActivity again = wallet("10.00");
        RecyclerView ledger = again.findViewById(R.id.list);
        await(() -> ledger.getChildCount() == 1);
    }

    /** No amount or "0" is refused with the app's toast and goes no further. */
    @Test
    public void rechargeNeedsAnAmount() {
        login("13910000004");
        RechargeActivity r = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        RecyclerView presets = r.findViewById(R.id.list);
        await(() -> presets.getChildCount() == 6);
        r.findViewById(R.id.btn_pay).performClick();
        // shownToastCount counts every toast since the test began. Reaching 1 and then 2 means
        // each refused click gave exactly one toast.
        await(() -> ShadowToast.shownToastCount() == 1);
        type(r, R.id.edit_money, "0");
        r.findViewById(R.id.btn_pay).performClick();
        await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("请选择金额", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(r).getNextStartedActivity());
    }
}
