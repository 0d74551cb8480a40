/*
 * Buys a basic report, then buys the expert analysis from the balance, and checks the report
 * screen afterwards. Once the analysis is owned, the same buy event opens the expert part in the
 * report's web view instead of starting the buy screen again.
 */
package com.obnetra.xbb.report;

import android.widget.TextView;

import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.BuyExpertReportActivity;
import com.obnetra.xbb.activity.NewReportShowActivity;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.event.GoToBuyEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BuyExpertReportTest extends ReportFlow {

    @Test
    public void theExpertAnalysisIsBoughtFromTheBalanceAndThenShownInTheReport() {
        String mobile = "13909000004";
        login(mobile);
        // 70.00 less the 19.90 basic report and the 49.00 analysis leaves the 1.10 checked below.
        credit(mobile, "70.00");
        buyWithBalance("基础版");
        NewReportShowActivity report = openReport();
        await(() -> String.valueOf(shadowOf(web(report)).getLastLoadedUrl()).contains("/report/"));

        // Posting the event stands in for the report page's own button; with no analysis bought,
        // it starts the expert buy screen.
        EventBus.getDefault().post(new GoToBuyEvent()); // the report's "专家解读" (no expert analysis yet)
        BuyExpertReportActivity expert = follow(report, BuyExpertReportActivity.class);
        TextView price = expert.findViewById(R.id.txt_now_price);
        await(() -> "￥49.00".equals(price.getText().toString()));
        clickRow(expert.findViewById(R.id.list), "余额支付");
        expert.findViewById(R.id.btn_buy).performClick();
        // Blanking the web view first means the later await passes only once the report has loaded
        // again after the purchase.
        web(report).loadUrl("about:blank");
        paid(expert); // its end tells the report to reload
        assertEquals("1.10", Api.api_service.getUserHome().blockingFirst().datas.account.balance);

        await(() -> String.valueOf(shadowOf(web(report)).getLastLoadedUrl()).contains("/report/"));
        EventBus.getDefault().post(new GoToBuyEvent());
        // With the analysis bought, the event loads the expert page in the report's web view and
        // starts no activity.
        assertTrue(shadowOf(web(report)).getLastLoadedUrl().endsWith("/expert"));
        assertEquals(null, shadowOf(report).getNextStartedActivity());
    }
}
