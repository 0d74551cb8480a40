/*
 * Drives one purchased report through its whole life. It is bought from a credited balance, then
 * put to use from the use-report screen. A second use is refused, and the report then shows as
 * used in the orders screen, where its button leads to the download screen. Each screen is a
 * freshly built activity. Its list is awaited on its child count because the rows are not there
 * yet when setup returns.
 */
package com.obnetra.xbb.report;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.DownloadReportActivity;
import com.obnetra.xbb.activity.MyOrderActivity;
import com.obnetra.xbb.activity.UseReportActivity;
import com.obnetra.xbb.util.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class UseReportTest extends ReportFlow {

    @Test
    public void aBoughtReportIsPutToUseOnceAndThenListedAsUsed() {
        String mobile = "13909000006";
        login(mobile);
        // The credit comes first so that buyWithBalance has a balance to draw on.
        credit(mobile, "20.00");
        buyWithBalance("基础版");

        UseReportActivity use = Robolectric.buildActivity(UseReportActivity.class).setup().get();
        RecyclerView list = use.findViewById(R.id.list);
        await(() -> list.getChildCount() == 1);
        // The status text changes through the flow. It reads "未使用" before use, carries a day count
        // ("天") while in use, and reads "已使用" on the orders screen.
        assertEquals("未使用", text(list.getChildAt(0), R.id.txt_status));
        list.getChildAt(0).findViewById(R.id.btn_go).performClick();
        confirm(); // 确定使用该报告吗？
        // Confirming makes the screen finish itself, and the success toast is checked only after
        // that.
        await(use::isFinishing);
        assertEquals("使用完成", ShadowToast.getTextOfLatestToast());

        UseReportActivity again = Robolectric.buildActivity(UseReportActivity.class).setup().get();
        RecyclerView inUse = again.findViewById(R.id.list);
        await(() -> inUse.getChildCount() == 1);
        assertTrue(text(inUse.getChildAt(0), R.id.txt_status).contains("天"));
        inUse.getChildAt(0).findViewById(R.id.btn_go).performClick();
        confirm();
        // A report already in use is refused with a toast instead of being used twice.
        awaitToast("该报告已在使用中");

        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        // Index 1 is the second fragment the manager holds, which this test takes as the
        // used-orders tab, so it depends on the order in which the tabs are added.
        Fragment used = orders.getSupportFragmentManager().getFragments().get(1);
        RecyclerView usedList = used.getView().findViewById(R.id.list);
        await(() -> usedList.getChildCount() == 1);
        assertEquals("已使用", text(usedList.getChildAt(0), R.id.txt_status));
        // Clearing report_sn first means the later startsWith("R") check can only pass if the
        // click on the download button wrote a new value.
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "report_sn", "");
        usedList.getChildAt(0).findViewById(R.id.btn_go).performClick();
        follow(orders, DownloadReportActivity.class);
        assertTrue(PreferenceUtils.getString(RuntimeEnvironment.getApplication(), "report_sn", "").startsWith("R"));
    }
}
