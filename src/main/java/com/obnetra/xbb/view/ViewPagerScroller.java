/*
 * Replaces a ViewPager's private scroller through reflection, so every page scroll decelerates and
 * lasts one fixed time, whatever duration the pager asks for. Call initViewPagerScroll on the
 * pager before it scrolls.
 */
package com.obnetra.xbb.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * Scroller with a fixed, slower duration, put into a ViewPager so page switches animate smoothly.
 */
public class ViewPagerScroller extends Scroller {
    /**
     * Every scroll started through this scroller lasts this many milliseconds.
     */
    private int mScrollDuration = 500;

    public ViewPagerScroller(Context context) {
        super(context, new DecelerateInterpolator());
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The requested duration is dropped, so every page switch lasts mScrollDuration.
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    public void initViewPagerScroll(ViewPager viewPager) {
        try {
            // Reads ViewPager's private scroller field, so the pager calls this object when it
            // switches pages.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, this);
        } catch (Exception e) {
            // If the field cannot be found or set, the pager keeps its own scroller and the
            // failure is only printed.
            e.printStackTrace();
        }
    }
}
