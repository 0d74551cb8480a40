/*
 * Tests paging and refresh on the My orders list, against orders created straight through the
 * app's Api. The first test checks that paging, a reload on resume and a drag during that reload
 * together show every order exactly once. The second pulls to refresh while offline and checks
 * that the spinner stops. Both tests wait on the client's dispatcher having no running calls to
 * know that requests have settled.
 */
package com.obnetra.xbb.report;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.obnetra.xbb.AppTest;
import com.obnetra.xbb.MainActivity;
import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.MyOrderActivity;
import com.obnetra.xbb.adapter.MyOrderAdapter;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.bean.ReportOrderBean;
import com.obnetra.xbb.api.bean.ReportPayBean;
import com.obnetra.xbb.api.model.OrderListModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class MyOrdersTest extends AppTest {

    /**
     * 17 orders page in by scrolling; two more are bought while the user is away, and a drag at the list's end while
     * page 1 reloads asks for no page: each page comes once, and the 19 orders show once each.
     */
    @Test
    public void aDragDuringTheReloadAsksForNoPageTwice() {
        String mobile = "13909000010";
        login(mobile);
        // 400.00 covers all 19 basic reports at 19.90 each, 378.10 in all.
        credit(mobile, "400.00");
        buy(17);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.tab_my);
        tap(main, R.id.btn_message);
        ActivityController<MyOrderActivity> screen
                = Robolectric.buildActivity(MyOrderActivity.class, started(main, MyOrderActivity.class)).setup();
        RecyclerView list = screen.get().findViewById(R.id.list);
        MyOrderAdapter adapter = (MyOrderAdapter) list.getAdapter();
        // The first page holds 15 orders; scrolling to its last row asks for page 2, which brings
        // the other 2.
        await(() -> adapter.getItemCount() == 15);
        list.scrollToPosition(14);
        await(() -> adapter.getItemCount() == 17);
        list.scrollToPosition(16);
        // Page 2 must have arrived before more orders are bought, or the reload below would
        // overlap it.
        await(() -> Api.client.dispatcher().runningCallsCount() == 0);
        buy(2);
        // Resuming reloads page 1; the upward drag right after it happens while that reload may
        // still be running, which is the case under test.
        screen.pause().resume();
        list.scrollBy(0, -40);
        // The extra second gives any page request the drag could have set off time to start, so an
        // idle dispatcher alone cannot end the wait too early.
        long settled = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > settled && Api.client.dispatcher().runningCallsCount() == 0);
        Set<String> orders = new HashSet<>();
        // Counting distinct report numbers catches repeats: 19 distinct numbers and 19 items mean
        // each order shows exactly once.
        for (OrderListModel.DatasBean.ListsBean order : adapter.getmSource()) orders.add(order.report_sn);
        assertEquals(19, orders.size());
        assertEquals(19, adapter.getItemCount());
    }

    /** Offline, a pull on the list ends with the app's toast and its spinner stops. */
    @Test
    public void aPullOfflineStopsTheSpinner() throws Exception {
        login("13909000012");
        MyOrderActivity screen = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        // The first load is allowed to finish first, so the pull starts a fresh request that then
        // fails offline.
        await(() -> Api.client.dispatcher().runningCallsCount() == 0);
        SwipeRefreshLayout refresh = screen.findViewById(R.id.refresh);
        offline();
        pull(refresh);
        // The toast is read without waiting, so the failure has already been handled by the time
        // pull returns.
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        assertFalse(refresh.isRefreshing());
    }

    /** Reports bought from the balance through the app's Api, as the buy screen orders and pays them. */
    private static void buy(int count) {
        // Each pass creates an order and then pays it with the notice_sn that the order call
        // returned; blockingFirst makes each call finish before the next begins.
        for (int i = 0; i < count; i++) {
            ReportOrderBean order = new ReportOrderBean();
            order.product_id = "1";
            order.payment_id = "1";
            order.order_money = "19.90";
            ReportPayBean pay = new ReportPayBean();
            pay.notice_sn = Api.api_service.getReportOrder(order).blockingFirst().datas.notice_sn;
            Api.api_service.getReportPay(pay).blockingFirst();
        }
    }
}
