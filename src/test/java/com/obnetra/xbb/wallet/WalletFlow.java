/*
 * Provides the wallet tests' shared steps. wallet opens the wallet screen and returns it only once
 * its balance text matches the expected one. row reads a ledger row as its content and money texts
 * joined by a space.
 */
package com.obnetra.xbb.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obnetra.xbb.AppTest;
import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.MyWalletActivity;

import org.robolectric.Robolectric;

/** Steps the wallet tests share: the wallet screen and its ledger rows. */
abstract class WalletFlow extends AppTest {

    /** The wallet once it shows this balance. */
    static MyWalletActivity wallet(String balance) {
        MyWalletActivity w = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        await(() -> balance.equals(text(w, R.id.txt_money)));
        return w;
    }

    /** The ledger row's text at a position, e.g. "充值 +1.00". */
    static String row(MyWalletActivity w, int i) {
        // The index is a child-view index, not an adapter position, so only rows that currently
        // have views can be read.
        View v = ((RecyclerView) w.findViewById(R.id.list)).getChildAt(i);
        return text(v, R.id.txt_content) + " " + text(v, R.id.txt_money);
    }
}
