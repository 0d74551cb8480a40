/*
 * Checks that the login screen opens with two tabs, login then register, over a two-page pager
 * starting on the first page. It also checks that tab and pager follow each other in both
 * directions.
 */
package com.obnetra.xbb.onekey;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.obnetra.xbb.AppTest;
import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.YangXinLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class YangXinLoginTest extends AppTest {

    @Test
    public void opensWithItsLoginAndRegisterTabs() {
        YangXinLoginActivity yx = Robolectric.buildActivity(YangXinLoginActivity.class).setup().get();
        TabLayout tabs = yx.findViewById(R.id.tablayout);
        ViewPager pager = yx.findViewById(R.id.pager);
        assertEquals(2, tabs.getTabCount());
        assertEquals("登录", tabs.getTabAt(0).getText().toString());
        assertEquals("注册", tabs.getTabAt(1).getText().toString());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        tabs.getTabAt(1).select();
        // Idling the main looper runs the queued work that moves the pager after the tab select,
        // so the current item is read only after that has happened.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        // The pager-to-tab direction likewise settles only after the looper has run.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, tabs.getSelectedTabPosition());
    }
}
