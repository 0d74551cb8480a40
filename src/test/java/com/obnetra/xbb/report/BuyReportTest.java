/*
 * Takes a user with no report from the template report to the buy screen. It shows that paying
 * through the outside channel fails and records nothing, then buys a standard report from the
 * balance. The order then shows as unused in My orders, and the report screen shows its menu tabs
 * and the bought report in place of the template.
 */
package com.obnetra.xbb.report;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.BuyReportActivity;
import com.obnetra.xbb.activity.MyOrderActivity;
import com.obnetra.xbb.activity.NewReportShowActivity;
import com.obnetra.xbb.api.Api;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BuyReportTest extends ReportFlow {

    @Test
    public void aReportIsBoughtOnlyFromTheBalanceAndThenShowsWithItsMenu() throws Exception {
        String mobile = "13909000001";
        login(mobile);
        NewReportShowActivity template = openReport();
        TextView buyReport = template.findViewById(R.id.btn_buy_report);
        assertEquals(View.VISIBLE, buyReport.getVisibility());
        assertEquals("购买信用报告", buyReport.getText().toString());
        // Without a report, the web view shows the template page.
        assertTrue(shadowOf(web(template)).getLastLoadedUrl().endsWith("view-template/index"));
        // download and share are gone; the example button keeps its place, clear of the back arrow
        assertEquals(View.GONE, template.findViewById(R.id.btn_download).getVisibility());
        assertTrue(template.findViewById(R.id.btn_example).getLeft() >= template.findViewById(R.id.btn_back).getRight());
        buyReport.performClick();
        BuyReportActivity buy = follow(template, BuyReportActivity.class);

        // The till is set up before ordering, so it sees the fee the channel payment asks for.
        Till till = till();
        order(buy, "基础版", "支付宝");
        // The channel payment ends with a toast starting 支付失败; after it, no screen starts and no
        // report is recorded.
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付失败"));
        assertEquals(Integer.valueOf(1990), till.fee); // ￥19.90
        assertNull(shadowOf(buy).getNextStartedActivity());
        assertEquals("", Api.api_service.getIndex().blockingFirst().datas.user.report_sn);

        // 50.00 less the standard report leaves the 10.10 checked next, which makes the standard
        // price 39.90, the same figure the share page shows.
        credit(mobile, "50.00");
        buyWithBalance("标准版");
        assertEquals("10.10", Api.api_service.getUserHome().blockingFirst().datas.account.balance);

        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        // This list holds the unused orders; after one purchase it has exactly one row.
        RecyclerView unused = orders.findViewById(R.id.list);
        await(() -> unused.getChildCount() == 1);
        assertEquals("标准版信用报告", text(unused.getChildAt(0), R.id.txt_title));
        assertEquals("未使用", text(unused.getChildAt(0), R.id.txt_status));

        NewReportShowActivity report = openReport();
        TabLayout menu = report.findViewById(R.id.tablayout);
        // The tabs arrive after the report loads, so the test waits for some to exist before
        // reading the first.
        await(() -> menu.getTabCount() > 0);
        assertEquals("身份认证", menu.getTabAt(0).getText().toString());
        assertTrue(shadowOf(web(report)).getLastLoadedUrl().contains("/report/"));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web(report).getSettings().getMixedContentMode());
        // Owning a report hides the buy button that the template showed.
        assertEquals(View.GONE, report.findViewById(R.id.btn_buy_report).getVisibility());
    }
}
