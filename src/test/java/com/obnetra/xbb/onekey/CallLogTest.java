/*
 * CallLogActivity shows an empty layout until the user has both a bought report and a passed
 * operator check. After that it hides the empty view, shows the share button and loads the
 * report's calls page into its WebView. The test creates that state by calling the Api service
 * directly, then opens a fresh screen.
 */
package com.obnetra.xbb.onekey;

import android.view.View;

import com.obnetra.xbb.AppTest;
import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.CallLogActivity;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.bean.MobileCodeBean;
import com.obnetra.xbb.api.bean.MobileLoginBean;
import com.obnetra.xbb.api.bean.ReportOrderBean;
import com.obnetra.xbb.api.bean.ReportPayBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CallLogTest extends AppTest {

    @Test
    public void callLogShowsTheEmptyViewThenTheReportPage() {
        String mobile = "13907000004";
        login(mobile);
        CallLogActivity empty = Robolectric.buildActivity(CallLogActivity.class).setup().get();
        // The empty view turns visible only once the server's answer arrives, so the test waits;
        // share stays hidden with it.
        await(() -> empty.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.btn_share).getVisibility());

        // a report bought from the balance, and the operator check done
        credit(mobile, "19.90");
        ReportOrderBean order = new ReportOrderBean();
        order.product_id = "1";
        order.order_money = "19.90";
        order.payment_id = "1";
        order.channel = "ACCOUNT";
        order.upgrade = "0";
        ReportPayBean pay = new ReportPayBean();
        // Ordering and paying are separate calls; the order's notice_sn ties the payment to it.
        pay.notice_sn = Api.api_service.getReportOrder(order).blockingFirst().datas.notice_sn;
        assertEquals("00", Api.api_service.getReportPay(pay).blockingFirst().status);
        MobileLoginBean operator = new MobileLoginBean();
        operator.mobile = mobile;
        operator.password = "123456";
        MobileCodeBean code = new MobileCodeBean();
        // The operator login returns a token that the SMS code step must carry, so these calls run
        // in this order.
        code.token = Api.api_service.getMobileLogin(operator).blockingFirst().datas.token;
        code.code = smsCode(mobile);
        // The code step answers "0000" inside datas, unlike the "00" status of the pay call.
        assertEquals("0000", Api.api_service.getMobileCode(code).blockingFirst().datas.code);

        // A new screen is built so that its load sees the report and the operator check now in
        // place.
        CallLogActivity calls = Robolectric.buildActivity(CallLogActivity.class).setup().get();
        await(() -> calls.findViewById(R.id.btn_share).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, calls.findViewById(R.id.layout_empty).getVisibility());
        String url = shadowOf(web(calls)).getLastLoadedUrl();
        // The loaded URL lies under server()'s report/ path and ends in /calls, and fetching the
        // same path directly must return the operator check line.
        assertTrue(url, url.startsWith(server() + "report/") && url.endsWith("/calls"));
        assertTrue(http("GET", url.substring(server().length()), null).contains("运营商认证于"));
    }
}
