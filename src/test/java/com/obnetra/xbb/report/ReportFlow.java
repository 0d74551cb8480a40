/*
 * Shared helpers build the app's real screens in the order a user would reach them. openReport
 * waits for Main to show the report entry and follows it, order and buyWithBalance drive the buy
 * screen, and paid closes the pay-success screen that comes after. A test calls them after login,
 * and for balance buys after crediting at least the report's price.
 */
package com.obnetra.xbb.report;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obnetra.xbb.AppTest;
import com.obnetra.xbb.MainActivity;
import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.BuyReportActivity;
import com.obnetra.xbb.activity.NewReportShowActivity;
import com.obnetra.xbb.activity.PaySuccessActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/** Steps the report tests share: the app's own screens from Main to a report, and buying one. */
abstract class ReportFlow extends AppTest {

    /** Main (its home page reads the user's report from getIndex), then "查看报告". */
    static NewReportShowActivity openReport() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView right = main.findViewById(R.id.txt_float_right);
        // The button text becomes 查看报告 only after the index has loaded, so the tap waits for it.
        await(() -> "查看报告".equals(right.getText().toString()));
        tap(main.findViewById(R.id.btn_report));
        return follow(main, NewReportShowActivity.class);
    }

    /** The row of a list whose text shows the given words, clicked once it is on screen. */
    static void clickRow(RecyclerView list, String text) {
        // A one-element array lets the lambda keep the row it finds, since a lambda may only use
        // effectively final locals.
        View[] row = new View[1];
        await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                // Rows carry their label in either txt_name or txt_content; a row without that id
                // gives null and is skipped, and if several rows match, the last one wins.
                for (int id : new int[]{R.id.txt_name, R.id.txt_content}) {
                    TextView t = list.getChildAt(i).findViewById(id);
                    if (t != null && t.getText().toString().contains(text)) row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        // The click goes to the row's layout_total view, not to the row itself.
        row[0].findViewById(R.id.layout_total).performClick();
    }

    /** Picks a report and a pay channel on the buy screen and presses buy. */
    static void order(BuyReportActivity buy, String report, String channel) {
        clickRow(buy.findViewById(R.id.report_list), report);
        clickRow(buy.findViewById(R.id.list), channel);
        buy.findViewById(R.id.btn_buy).performClick();
    }

    /** The pay-success screen the buy screen went on to, left with its button and then ended by the system. */
    static void paid(Activity buyScreen) {
        ActivityController<PaySuccessActivity> success
                = Robolectric.buildActivity(PaySuccessActivity.class, started(buyScreen, PaySuccessActivity.class)).setup();
        assertEquals("支付成功", text(success.get(), R.id.txt_title));
        tap(success.get().findViewById(R.id.btn_submit));
        // Ending the screen runs its teardown; BuyExpertReportTest relies on this to make the
        // report reload.
        success.pause().stop().destroy();
    }

    /** Buys a report from the balance through the buy screen. */
    static void buyWithBalance(String report) {
        BuyReportActivity buy = Robolectric.buildActivity(BuyReportActivity.class).setup().get();
        order(buy, report, "余额支付");
        // confirm answers the prompt that asks whether to pay from the balance.
        confirm();
        paid(buy);
    }
}
