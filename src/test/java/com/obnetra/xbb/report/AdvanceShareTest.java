/*
 * Checks paying on someone else's behalf. The buy screen opens a web page titled for it, and the
 * page's URL is fetched straight from the test server to show the order's price and unpaid state.
 * The user's report number stays empty because nothing has been paid.
 */
package com.obnetra.xbb.report;

import android.webkit.WebSettings;

import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.BuyReportActivity;
import com.obnetra.xbb.activity.WebViewActivity;
import com.obnetra.xbb.api.Api;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdvanceShareTest extends ReportFlow {

    @Test
    public void someoneElseIsAskedToPayAndTheOrderStaysUnpaid() {
        login("13909000007");
        BuyReportActivity buy = Robolectric.buildActivity(BuyReportActivity.class).setup().get();
        clickRow(buy.findViewById(R.id.report_list), "标准版");
        buy.findViewById(R.id.btn_other_buy).performClick();
        // The next activity may start only after a server call, so the test waits for it before
        // following it.
        await(() -> shadowOf(buy).peekNextStartedActivity() != null);
        WebViewActivity share = follow(buy, WebViewActivity.class);
        assertEquals("他人代付", text(share, R.id.txt_title));
        await(() -> String.valueOf(shadowOf(web(share)).getLastLoadedUrl()).contains("/pay/share/"));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web(share).getSettings().getMixedContentMode());
        // The loaded URL is cut to the part after server() so that http fetches the same page the
        // web view shows.
        String page = http("GET", shadowOf(web(share)).getLastLoadedUrl().substring(server().length()), null);
        assertTrue(page, page.contains("39.90") && page.contains("待支付"));
        // An empty report_sn shows that no report was granted while the order is unpaid.
        assertEquals("", Api.api_service.getIndex().blockingFirst().datas.user.report_sn);
    }
}
