package com.obnetra.xbb.loan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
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
import com.obnetra.xbb.api.bean.BindBankBean;
import com.obnetra.xbb.api.bean.CodeBean;
import com.obnetra.xbb.api.bean.FinalIdcardVerifyBean;
import com.obnetra.xbb.api.bean.IdcardSubmitBean;
import com.obnetra.xbb.api.bean.UploadBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Applying for a loan on LoanActivity: amount on the slider, term and use from their lists, submit, the record. */
public class ApplyLoanTest extends AppTest {

    /** A user who passed the identity check (score 20, quota 2000) and bound a card, through the app's Api. */
    static void verifiedWithCard(String mobile, String idno) {
        login(mobile);
        UploadBean img = new UploadBean();
        img.img = Base64.getEncoder().encodeToString(("photo " + mobile).getBytes());
        String url = Api.api_service.getUploadFace(img).blockingFirst().datas.url;
        IdcardSubmitBean id = new IdcardSubmitBean();
        id.realname = "张三";
        id.idno = idno;
        id.front_image = url;
        id.back_image = url;
        Api.api_service.getIdcardSubmit(id).blockingFirst();
        FinalIdcardVerifyBean face = new FinalIdcardVerifyBean();
        face.face_photo = url;
        face.idno = idno;
        face.realname = "张三";
        assertEquals("00", Api.api_service.getSubmitVerify(face).blockingFirst().status);
        CodeBean code = new CodeBean();
        code.phone = mobile;
        Api.api_service.getCodeSms(code).blockingFirst();
        BindBankBean card = new BindBankBean();
        card.bankcard = "6222020200112233445";
        card.mobile = mobile;
        card.realname = "张三";
        card.smscode = smsCode(mobile);
        assertEquals("00", Api.api_service.getBindBank(card).blockingFirst().status);
    }

    static void click(View v) throws InterruptedException {
        Thread.sleep(850); // the screen drops taps closer than 800 ms
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes taps again once the looper runs
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the list screen the row started, taps the row named name; the screen posts the choice and closes. */
    static void choose(Activity loan, int row, Class<?> screen, String name) throws InterruptedException {
        click(loan.findViewById(row));
        Intent intent = shadowOf(loan).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity list = Robolectric.buildActivity((Class<? extends Activity>) screen, intent).setup().get();
        RecyclerView rv = list.findViewById(R.id.list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.txt_time);
            if (t.getText().toString().equals(name)) t.performClick();
        }
        assertTrue(list.isFinishing());
    }

    @Test
    public void appliesChoosingTermAndUseAndFindsTheDealInTheRecords() throws Exception {
        verifiedWithCard("13911000001", "110101199001011234");
        Activity loan = Robolectric.buildActivity(LoanActivity.class).setup().get();
        await(() -> text(loan, R.id.txt_loan_account).endsWith("3445"));
        assertEquals("500", text(loan, R.id.txt_loan_money));
        assertEquals("未购买", text(loan, R.id.txt_loan_report));

        View bar = loan.findViewById(R.id.demo_3_seek_bar_1);
        float x = bar.getWidth() - 1, y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals("2000", text(loan, R.id.txt_loan_money)); // 5000 at the end, held to the user's quota

        click(loan.findViewById(R.id.btn_submit));
        assertEquals("请选择借款时间", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(loan).getNextStartedActivity());

        choose(loan, R.id.txt_loan_time, TimeChooseActivity.class, "14天");
        assertEquals("14天", text(loan, R.id.txt_loan_time));
        choose(loan, R.id.txt_loan_intention, LoanIntentionActivity.class, "教育培训");
        assertEquals("教育培训", text(loan, R.id.txt_loan_intention));

        click(loan.findViewById(R.id.btn_submit));
        await(() -> shadowOf(loan).peekNextStartedActivity() != null);
        Intent next = shadowOf(loan).getNextStartedActivity();
        assertEquals(SubmitSuccessActivity.class.getName(), next.getComponent().getClassName());
        Activity ok = Robolectric.buildActivity(SubmitSuccessActivity.class, next).setup().get();
        assertEquals("提交成功", text(ok, R.id.txt_title));

        Activity records = Robolectric.buildActivity(BorrowRecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.list);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(text(list.getChildAt(0), R.id.txt_money_time).startsWith("借款2000元（14天）\n"));

        click(loan.findViewById(R.id.btn_submit)); // the server holds one deal under review at a time
        await(() -> "您有一笔借款正在审核中".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(loan).getNextStartedActivity());
    }

    @Test
    public void withoutABoundCardTheAccountIsAskedForBeforeAnythingIsSent() throws Exception {
        login("13911000002");
        Activity loan = Robolectric.buildActivity(LoanActivity.class).setup().get();
        await(() -> "未购买".equals(text(loan, R.id.txt_loan_report)));
        assertEquals("", text(loan, R.id.txt_loan_account));
        choose(loan, R.id.txt_loan_time, TimeChooseActivity.class, "7天");
        choose(loan, R.id.txt_loan_intention, LoanIntentionActivity.class, "旅游");
        click(loan.findViewById(R.id.btn_submit));
        assertEquals("请选择借款账户", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(loan).getNextStartedActivity());
        click(loan.findViewById(R.id.txt_loan_account));
        assertEquals(BankEditV2Activity.class.getName(), shadowOf(loan).getNextStartedActivity().getComponent().getClassName());
        click(loan.findViewById(R.id.txt_loan_report));
        assertEquals(BuyReportActivity.class.getName(), shadowOf(loan).getNextStartedActivity().getComponent().getClassName());
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(android.app.Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
