/*
 * Drives LoanActivity under Robolectric against the server the app's Api client calls. In the
 * first test, a user who has passed the identity check and has a bound card moves the amount
 * slider and is turned back until a term is chosen. The user then picks term and use through their
 * list screens and submits. The deal then appears in BorrowRecordActivity, and a second submit is
 * refused while it is under review. The second test shows that without a card the submit stops at
 * the account check, and that the account and report rows open their own screens.
 */
package com.obnetra.xbb.loan;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obnetra.xbb.AppTest;
import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.BankEditV2Activity;
import com.obnetra.xbb.activity.BorrowRecordActivity;
import com.obnetra.xbb.activity.BuyReportActivity;
import com.obnetra.xbb.activity.LoanActivity;
import com.obnetra.xbb.activity.LoanIntentionActivity;
import com.obnetra.xbb.activity.SubmitSuccessActivity;
import com.obnetra.xbb.activity.TimeChooseActivity;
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

/** Applying for a loan on LoanActivity: amount on the slider, term and use from their lists, submit, the record. */
public class ApplyLoanTest extends AppTest {

    /** Opens the list screen the row started, taps the row named name; the screen posts the choice and closes. */
    static void choose(Activity loan, int row, Class<? extends Activity> screen, String name) {
        // The row tap must come first: loan starts the list screen from it, and follow then picks
        // up that started screen.
        tap(loan, row);
        Activity list = follow(loan, screen);
        RecyclerView rv = list.findViewById(R.id.list);
        // Only children the RecyclerView has laid out are searched, so the wanted entry must be
        // visible without scrolling; every matching child is clicked, not just the first.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.txt_time);
            if (t.getText().toString().equals(name)) t.performClick();
        }
        // The click on a matching entry is what finishes the list, so when no entry matched, the
        // test fails here instead of going on with no choice made.
        assertTrue(list.isFinishing());
    }

    @Test
    public void appliesChoosingTermAndUseAndFindsTheDealInTheRecords() throws Exception {
        // the identity check passed (score 20, quota 2000) and a card bound
        verified("13911000001", "张三", "110101199001011234");
        bindCard("13911000001", "张三", "6222020200112233445");
        ActivityController<LoanActivity> screen = Robolectric.buildActivity(LoanActivity.class).setup();
        Activity loan = screen.get();
        // The account text fills in only after the card lookup answers, so the wait is on its last
        // four digits before the other fields are read.
        await(() -> text(loan, R.id.txt_loan_account).endsWith("3445"));
        // 500 is the amount the slider shows before any touch.
        assertEquals("500", text(loan, R.id.txt_loan_money));
        assertEquals("未购买", text(loan, R.id.txt_loan_report));

        View bar = loan.findViewById(R.id.demo_3_seek_bar_1);
        // x is one pixel inside the bar's right end, so the touch lands at the top of the range; y
        // is the vertical middle.
        float x = bar.getWidth() - 1, y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up comes 10 ms after down at the same point, so this is a tap, not a drag.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals("2000", text(loan, R.id.txt_loan_money)); // 5000 at the end, held to the user's quota

        tap(loan, R.id.btn_submit);
        assertEquals("请选择借款时间", ShadowToast.getTextOfLatestToast());
        // The refused submit must not have started any screen.
        assertNull(shadowOf(loan).getNextStartedActivity());

        screen.pause(); // under the term list, and back: the quota is read again
        choose(loan, R.id.txt_loan_time, TimeChooseActivity.class, "14天");
        screen.resume();
        // Waits until no call on the shared OkHttp client is running, so the quota read on resume
        // has answered before the amount is checked.
        await(() -> Api.client.dispatcher().runningCallsCount() == 0);
        assertEquals("14天", text(loan, R.id.txt_loan_time));
        assertEquals("2000", text(loan, R.id.txt_loan_money));
        choose(loan, R.id.txt_loan_intention, LoanIntentionActivity.class, "教育培训");
        assertEquals("教育培训", text(loan, R.id.txt_loan_intention));

        tap(loan, R.id.btn_submit);
        Activity ok = follow(loan, SubmitSuccessActivity.class);
        assertEquals("提交成功", text(ok, R.id.txt_title));

        Activity records = Robolectric.buildActivity(BorrowRecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.list);
        // The records load from the server; exactly one item means only the deal just submitted.
        await(() -> list.getAdapter().getItemCount() == 1);
        // The row's text goes on after a line break, so only the part up to it is compared.
        assertTrue(text(list.getChildAt(0), R.id.txt_money_time).startsWith("借款2000元（14天）\n"));

        tap(loan, R.id.btn_submit); // the server holds one deal under review at a time
        awaitToast("您有一笔借款正在审核中");
        assertNull(shadowOf(loan).getNextStartedActivity());

        offline(); // a pull on the records ends with the toast, and its spinner stops
        SwipeRefreshLayout refresh = records.findViewById(R.id.refresh);
        pull(refresh);
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        // A failed load must still end the pull's spinner, not leave it turning.
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void withoutABoundCardTheAccountIsAskedForBeforeAnythingIsSent() {
        // Only logged in: no card is bound, so the account field stays empty.
        login("13911000002");
        Activity loan = Robolectric.buildActivity(LoanActivity.class).setup().get();
        // The report row showing 未购买 marks the screen's loading as done, so an empty account is
        // the real result and not a load still pending.
        await(() -> "未购买".equals(text(loan, R.id.txt_loan_report)));
        assertEquals("", text(loan, R.id.txt_loan_account));
        choose(loan, R.id.txt_loan_time, TimeChooseActivity.class, "7天");
        choose(loan, R.id.txt_loan_intention, LoanIntentionActivity.class, "旅游");
        // Term and use are already set, so the account is the one check left, and the toast names
        // it.
        tap(loan, R.id.btn_submit);
        assertEquals("请选择借款账户", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(loan).getNextStartedActivity());
        tap(loan, R.id.txt_loan_account);
        started(loan, BankEditV2Activity.class);
        tap(loan, R.id.txt_loan_report);
        started(loan, BuyReportActivity.class);
    }
}
