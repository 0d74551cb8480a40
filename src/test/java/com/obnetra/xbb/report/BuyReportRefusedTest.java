/*
 * Checks two refused purchases: pressing buy with no report chosen, and paying for a basic report
 * from a balance below its price. Neither changes the balance or grants a report.
 */
package com.obnetra.xbb.report;

import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.BuyReportActivity;
import com.obnetra.xbb.api.Api;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class BuyReportRefusedTest extends ReportFlow {

    @Test
    public void noChoiceOrTooSmallABalanceBuysNothing() {
        String mobile = "13909000002";
        login(mobile);
        // 10.00 is less than the basic report's 19.90, so the balance payment must fail.
        credit(mobile, "10.00");
        BuyReportActivity buy = Robolectric.buildActivity(BuyReportActivity.class).setup().get();
        buy.findViewById(R.id.btn_buy).performClick();
        // With nothing chosen, the refusal toast appears at once, so it is read without waiting.
        assertEquals("请选择购买的信用报告", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(buy).getNextStartedActivity());

        order(buy, "基础版", "余额支付");
        confirm(); // 确认使用余额购买吗？
        awaitToast("账户余额不足");
        assertNull(shadowOf(buy).getNextStartedActivity());
        // The balance and the report number are both as they were before the attempt.
        assertEquals("10.00", Api.api_service.getUserHome().blockingFirst().datas.account.balance);
        assertEquals("", Api.api_service.getIndex().blockingFirst().datas.user.report_sn);
    }
}
