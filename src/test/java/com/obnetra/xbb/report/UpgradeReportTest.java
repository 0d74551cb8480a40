/*
 * Buys a basic report and upgrades it from My orders to the professional version for the price
 * difference. Afterwards it checks that the upgraded order is listed and that its button starts
 * nothing.
 */
package com.obnetra.xbb.report;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.BuyReportActivity;
import com.obnetra.xbb.activity.MyOrderActivity;
import com.obnetra.xbb.api.Api;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class UpgradeReportTest extends ReportFlow {

    @Test
    public void aReportIsUpgradedFromMyOrdersForTheDifference() {
        String mobile = "13909000003";
        login(mobile);
        // 80.00 less the 19.90 basic report and the 50.00 difference leaves the 10.10 checked
        // below.
        credit(mobile, "80.00");
        buyWithBalance("基础版");

        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RecyclerView unused = orders.findViewById(R.id.list);
        await(() -> unused.getChildCount() == 1);
        TextView upgrade = unused.getChildAt(0).findViewById(R.id.btn_go);
        assertEquals("升级", upgrade.getText().toString());
        upgrade.performClick();
        // The upgrade button opens the buy screen rather than a separate upgrade screen.
        BuyReportActivity buy = follow(orders, BuyReportActivity.class);
        RecyclerView products = buy.findViewById(R.id.report_list);
        // Coming from an upgrade, the product list shows two rows, and the order waits for both.
        await(() -> products.getChildCount() == 2);
        order(buy, "专业版", "余额支付");
        // The amount shown is the difference, 50.00, not the full professional price.
        assertEquals("50.00", text(buy, R.id.txt_money));
        confirm();
        paid(buy);
        assertEquals("10.10", Api.api_service.getUserHome().blockingFirst().datas.account.balance);

        MyOrderActivity after = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RecyclerView list = after.findViewById(R.id.list);
        // The one listed order becomes the professional report in place of the basic one.
        await(() -> list.getChildCount() == 1
                && "专业版信用报告".equals(text(list.getChildAt(0), R.id.txt_title)));
        upgrade = list.getChildAt(0).findViewById(R.id.btn_go);
        upgrade.performClick();
        // The professional order's button starts no activity.
        assertEquals(null, shadowOf(after).getNextStartedActivity());
    }
}
