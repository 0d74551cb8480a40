/*
 * Opens four screens that need no login here and checks what each shows by itself. The order
 * detail's payment check boxes exclude each other. The market list has six entries, and its type
 * button shows a popup over a gray layer that one pick closes. The activity centre shows its
 * title, and the article screen holds a WebView in its container.
 */
package com.obnetra.xbb.loan;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.obnetra.xbb.AppTest;
import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.ActCenterActivity;
import com.obnetra.xbb.activity.ArticleDetailActivity;
import com.obnetra.xbb.activity.LoanMarketActivity;
import com.obnetra.xbb.activity.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The loan screens nothing starts or that only show their own content: order detail, market, activities, article. */
public class LoanScreensTest extends AppTest {

    @Test
    public void theOtherLoanScreensOpenWithTheirContent() {
        Activity order = Robolectric.buildActivity(OrderDetailActivity.class).setup().get();
        assertEquals("订单详情", text(order, R.id.txt_title));
        // The two check boxes act as one choice: checking the second clears the first.
        CheckBox alipay = order.findViewById(R.id.cb_alipay), wechat = order.findViewById(R.id.cb_wechat);
        alipay.performClick();
        wechat.performClick(); // one way of paying at a time
        assertTrue(wechat.isChecked());
        assertFalse(alipay.isChecked());

        Activity market = Robolectric.buildActivity(LoanMarketActivity.class).setup().get();
        assertEquals("借贷市场", text(market, R.id.txt_title));
        // Six items are in the adapter right after setup, with no wait, so the market list fills
        // without a network round trip.
        assertEquals(6, ((RecyclerView) market.findViewById(R.id.list)).getAdapter().getItemCount());
        tap(market, R.id.btn_type_one);
        assertEquals(View.VISIBLE, market.findViewById(R.id.gray_layout).getVisibility());
        // The type list is a PopupWindow, taken as the latest one the application's shadow has
        // seen.
        PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(types.isShowing());
        // Idling the main looper lets the popup's RecyclerView lay out its rows; without it,
        // getChildAt(0) has no row to return.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView typeList = types.getContentView().findViewById(R.id.type_list);
        assertEquals("dasdassddas", text(typeList.getChildAt(0), R.id.txt_content));
        typeList.getChildAt(0).findViewById(R.id.txt_content).performClick();
        // One pick both dismisses the popup and hides the gray layer that showing it made visible.
        assertFalse(types.isShowing());
        assertEquals(View.GONE, market.findViewById(R.id.gray_layout).getVisibility());

        Activity acts = Robolectric.buildActivity(ActCenterActivity.class).setup().get();
        assertEquals("活动中心", text(acts, R.id.txt_title));

        Activity article = Robolectric.buildActivity(ArticleDetailActivity.class).setup().get();
        assertEquals("文章详情", text(article, R.id.txt_title));
        // The view with id webview is a FrameLayout; the WebView is its first child.
        assertTrue(((FrameLayout) article.findViewById(R.id.webview)).getChildAt(0) instanceof WebView);
    }
}
