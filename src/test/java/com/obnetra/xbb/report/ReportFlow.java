package com.obnetra.xbb.report;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.obnetra.xbb.AppTest;
import com.obnetra.xbb.MainActivity;
import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.BuyReportActivity;
import com.obnetra.xbb.activity.NewReportShowActivity;
import com.obnetra.xbb.activity.PaySuccessActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps the report tests share: the app's own screens from Main to a report, and buying one. */
abstract class ReportFlow extends AppTest {

    /** The next screen the activity started, built as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " not started", next);
        return (T) Robolectric.buildActivity(type, next).setup().get();
    }

    /** Main (its home page reads the user's report from getIndex), then "查看报告". */
    static NewReportShowActivity openReport() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView right = main.findViewById(R.id.txt_float_right);
        await(() -> "查看报告".equals(right.getText().toString()));
        main.findViewById(R.id.btn_report).performClick();
        return follow(main, NewReportShowActivity.class);
    }

    /** The row of a list whose text shows the given words, clicked once it is on screen. */
    static void clickRow(RecyclerView list, String text) {
        View[] row = new View[1];
        await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                for (int id : new int[]{R.id.txt_name, R.id.txt_content}) {
                    TextView t = list.getChildAt(i).findViewById(id);
                    if (t != null && t.getText().toString().contains(text)) row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        row[0].findViewById(R.id.layout_total).performClick();
    }

    /** Picks a report and a pay channel on the buy screen and presses buy. */
    static void order(BuyReportActivity buy, String report, String channel) {
        clickRow(buy.findViewById(R.id.report_list), report);
        clickRow(buy.findViewById(R.id.list), channel);
        buy.findViewById(R.id.btn_buy).performClick();
    }

    /** The dialog with buttons the screen showed last, once it is up. */
    static android.app.Dialog dialog() {
        android.app.Dialog[] shown = new android.app.Dialog[1];
        await(() -> {
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.right_button) != null) shown[0] = d;
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    /** Presses the right-hand (confirming) button of that dialog. */
    static void confirm() {
        dialog().findViewById(R.id.right_button).performClick();
    }

    /** The pay-success screen the buy screen went on to, left with its button and then ended by the system. */
    static void paid(Activity buyScreen) {
        await(() -> shadowOf(buyScreen).peekNextStartedActivity() != null);
        Intent next = shadowOf(buyScreen).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<PaySuccessActivity> success = Robolectric.buildActivity(PaySuccessActivity.class, next).setup();
        assertEquals("支付成功", ((TextView) success.get().findViewById(R.id.txt_title)).getText().toString());
        success.get().findViewById(R.id.btn_submit).performClick();
        success.pause().stop().destroy();
    }

    /** Buys a report from the balance through the buy screen. */
    static void buyWithBalance(String report) {
        BuyReportActivity buy = Robolectric.buildActivity(BuyReportActivity.class).setup().get();
        order(buy, report, "余额支付");
        confirm();
        paid(buy);
    }

    static WebView web(Activity a) {
        return (WebView) ((ViewGroup) a.findViewById(R.id.webview)).getChildAt(0);
    }
}
