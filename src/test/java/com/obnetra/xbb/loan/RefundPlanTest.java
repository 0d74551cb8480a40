package com.obnetra.xbb.loan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obnetra.xbb.AppTest;
import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.BorrowRecordActivity;
import com.obnetra.xbb.activity.RefundPlanActivity;
import com.obnetra.xbb.activity.RefundPlanMoreActivity;
import com.obnetra.xbb.activity.RefundSuccessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static com.obnetra.xbb.loan.ApplyLoanTest.click;
import static com.obnetra.xbb.loan.ApplyLoanTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The repayment plan from Mine: the plan list, the pay screen with the server's channels, confirm, the waiting screen. */
public class RefundPlanTest extends AppTest {

    static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void thePlanGoesThroughPayAndConfirmToTheSuccessScreen() throws Exception {
        Activity more = Robolectric.buildActivity(RefundPlanMoreActivity.class).setup().get();
        assertEquals(5, ((RecyclerView) more.findViewById(R.id.list_plan)).getAdapter().getItemCount());
        click(more.findViewById(R.id.txt_right));
        assertEquals(BorrowRecordActivity.class.getName(), next(more));
        click(more.findViewById(R.id.btn_buy));
        Intent toPay = shadowOf(more).getNextStartedActivity();
        assertEquals(RefundPlanActivity.class.getName(), toPay.getComponent().getClassName());

        Activity pay = Robolectric.buildActivity(RefundPlanActivity.class, toPay).setup().get();
        RecyclerView channels = pay.findViewById(R.id.list);
        await(() -> channels.getAdapter().getItemCount() == 4); // the server's channels for "pay"
        click(pay.findViewById(R.id.btn_buy));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("请保证尾号1866的银行卡余额充足", text(confirm, R.id.txt_content));
        confirm.findViewById(R.id.right_button).performClick();
        Intent toDone = shadowOf(pay).getNextStartedActivity();
        assertEquals(RefundSuccessActivity.class.getName(), toDone.getComponent().getClassName());

        Activity done = Robolectric.buildActivity(RefundSuccessActivity.class, toDone).setup().get();
        assertEquals("等待审核", text(done, R.id.txt_title));
        assertEquals(View.GONE, done.findViewById(R.id.btn_back).getVisibility());
        click(done.findViewById(R.id.btn_submit));
        assertTrue(done.isFinishing());
    }
}
