/*
 * Drives the Home tab of MainActivity: the article list loads its next page when the home scroll
 * view reaches its end, and a linked article opens a web page that can be shared. offline cuts the
 * network and returns a Runnable that restores it, which lets the tests check that a failed page
 * load is retried rather than skipped and that a pull to refresh stops its spinner when the reload
 * fails.
 */
package com.obnetra.xbb.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ScrollView;

import com.obnetra.xbb.AppTest;
import com.obnetra.xbb.MainActivity;
import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.WebViewActivity;
import com.obnetra.xbb.fragment.MainHomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab: its articles page on at the end of the page, a linked article is shared with its link, a pull reloads. */
public class HomeTest extends AppTest {

    /** The Home tab's article list (the tool pages above it have lists of their own). */
    private static RecyclerView articles(MainActivity main) throws Exception {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The list field is read by reflection from the Home fragment itself.
            if (f instanceof MainHomeFragment) return (RecyclerView) field(MainHomeFragment.class, "list").get(f);
        }
        throw new AssertionError("no Home tab");
    }

    /** The user scrolls the home page to its very end. */
    private static void toTheEnd(ScrollView scroll) {
        // Scrolling to the top first makes the second scroll a real change of position, so a
        // repeated call reaches the end again.
        scroll.scrollTo(0, 0);
        // The end is the content height minus the visible height: 3000 of content in a 1000-high
        // view gives 2000.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        // Runs the callbacks the scroll posted, including any page load they start.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void offlineTheNextPageWaitsAndAPullStopsItsSpinner() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView articles = articles(main);
        // The first page holds ten articles.
        await(() -> articles.getAdapter().getItemCount() == 10);
        ScrollView scroll = main.findViewById(R.id.swipe_target);
        Runnable online = offline();
        toTheEnd(scroll);
        // The failed load reports the connection error at once.
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        online.run();
        toTheEnd(scroll);
        await(() -> articles.getAdapter().getItemCount() == 12); // page 2, not skipped

        offline();
        SwipeRefreshLayout refresh = main.findViewById(R.id.refresh);
        // With the network off again, the refresh must fail and still clear its refreshing state.
        pull(refresh);
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void aLinkedArticleIsSharedWithItsLink() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView articles = articles(main);
        // At least three rows must be laid out so that the third can be tapped.
        await(() -> articles.getChildCount() >= 3);
        tap(articles.getChildAt(2), R.id.layout_two); // 逾期对信用的影响, a link
        WebViewActivity page = follow(main, WebViewActivity.class);
        assertEquals("https://www.pbccrc.org.cn/", shadowOf(web(page)).getLastLoadedUrl());
        tap(page, R.id.img_right);
        // The share button sends a chooser whose ACTION_SEND text ends with the article's link.
        Intent send = started(page, null).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://www.pbccrc.org.cn/"));
    }
}
