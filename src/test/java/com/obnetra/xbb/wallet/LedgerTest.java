/*
 * Checks the wallet's balance and ledger against credits made through the test server. One test
 * pages the ledger and reloads it across a pause and resume. The other opens a single row's
 * transaction detail and checks the balance recorded after it.
 */
package com.obnetra.xbb.wallet;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.MyWalletActivity;
import com.obnetra.xbb.activity.PayDetailActivity;
import com.obnetra.xbb.api.Api;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

public class LedgerTest extends WalletFlow {

    /**
     * 15 credits fill page 1 and page 2 comes back empty; two more arrive while the user is away, and on the return
     * the wallet pages on past the first 15 to every entry, newest first.
     */
    @Test
    public void walletShowsBalanceAndPagesTheLedger() {
        login("13910000001");
        // The credits are 1.00 to 15.00, and 1+2+…+15 = 120, which is why the balance awaited next
        // is 120.00.
        for (int i = 1; i <= 15; i++) credit("13910000001", i + ".00");
        ActivityController<MyWalletActivity> screen = Robolectric.buildActivity(MyWalletActivity.class).setup();
        MyWalletActivity w = screen.get();
        await(() -> "120.00".equals(text(w, R.id.txt_money)));
        RecyclerView list = w.findViewById(R.id.list);
        await(() -> list.getAdapter().getItemCount() == 15);
        // the user looks at the rows for a moment, and the wallet's request for page 2 is answered (empty)
        long seen = System.currentTimeMillis() + 500;
        // Waiting for the half second to pass and for OkHttp to have no running calls ensures that
        // page 2's request has been answered (empty). Only then are the new credits made, so they
        // cannot slip into that page.
        await(() -> System.currentTimeMillis() > seen && Api.client.dispatcher().runningCallsCount() == 0);
        credit("13910000001", "16.00");
        credit("13910000001", "17.00");
        // Pausing and resuming makes the wallet load again. It must now reach all 17 entries, past
        // the first page of 15.
        screen.pause().resume();
        await(() -> list.getAdapter().getItemCount() == 17);
        // The newest entry comes first, so row 0 is the 17.00 credit and the last row, index 16,
        // is the 1.00 credit.
        assertEquals("充值 +17.00", row(w, 0));
        assertEquals("充值 +1.00", row(w, 16));
    }

    /** A ledger row opens its transaction: amount, kind, balance after it. */
    @Test
    public void ledgerEntryOpensItsDetail() {
        login("13910000002");
        credit("13910000002", "8.50");
        credit("13910000002", "1.25");
        // The balance is the sum of the two credits: 8.50 + 1.25 = 9.75.
        MyWalletActivity w = wallet("9.75");
        RecyclerView list = w.findViewById(R.id.list);
        await(() -> list.getChildCount() == 2);
        // Rows are newest first, so child 1 is the older 8.50 credit. Since it was the first
        // credit, the balance after it is 8.50 as well.
        list.getChildAt(1).findViewById(R.id.layout_total).performClick();
        PayDetailActivity d = follow(w, PayDetailActivity.class);
        TextView yue = d.findViewById(R.id.txt_yue);
        await(() -> "8.50".equals(yue.getText().toString()));
        assertEquals("+8.50元", text(d, R.id.txt_money));
        assertEquals("充值", text(d, R.id.txt_status));
    }
}
