/*
 * Walks the repayment screens in order. It starts at the plan list, whose right link opens the
 * borrow records and whose buy button opens the pay screen, with its channel list from the server.
 * A confirm dialog names the card to be charged, and the success screen hides its back button and
 * closes on submit.
 */
package com.obnetra.xbb.loan;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obnetra.xbb.AppTest;
import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.BorrowRecordActivity;
import com.obnetra.xbb.activity.RefundPlanActivity;
import com.obnetra.xbb.activity.RefundPlanMoreActivity;
import com.obnetra.xbb.activity.RefundSuccessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The repayment plan from Mine: the plan list, the pay screen with the server's channels, confirm, the waiting screen. */
public class RefundPlanTest extends AppTest {

    @Test
    public void thePlanGoesThroughPayAndConfirmToTheSuccessScreen() {
        Activity more = Robolectric.buildActivity(RefundPlanMoreActivity.class).setup().get();
        // Five rows are there right after setup, with no wait for a load.
        assertEquals(5, ((RecyclerView) more.findViewById(R.id.list_plan)).getAdapter().getItemCount());
        tap(more, R.id.txt_right);
        started(more, BorrowRecordActivity.class);
        tap(more, R.id.btn_buy);
        Activity pay = follow(more, RefundPlanActivity.class);
        RecyclerView channels = pay.findViewById(R.id.list);
        await(() -> channels.getAdapter().getItemCount() == 4); // the server's channels for "pay"
        tap(pay, R.id.btn_buy);
        // The dialog names the card by its last four digits, 1866; the success screen is started
        // only after confirm.
        assertEquals("请保证尾号1866的银行卡余额充足", text(dialog(), R.id.txt_content));
        confirm();
        Activity done = follow(pay, RefundSuccessActivity.class);
        assertEquals("等待审核", text(done, R.id.txt_title));
        // The back button is hidden, so submit is the way this screen closes.
        assertEquals(View.GONE, done.findViewById(R.id.btn_back).getVisibility());
        tap(done, R.id.btn_submit);
        assertTrue(done.isFinishing());
    }
}
