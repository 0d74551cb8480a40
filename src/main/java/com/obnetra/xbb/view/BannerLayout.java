/*
 * Shows one child at a time and cycles through them every 3 seconds while attached; a runnable
 * that reposts itself advances the shared index, and the attach and detach hooks start and stop
 * it.
 */
package com.obnetra.xbb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Banner area: shows its children (from XML) one at a time, switching every 3 seconds.
 */
public class BannerLayout extends FrameLayout {
    private int current;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show(current + 1);
            postDelayed(this, 3000);
        }
    };

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void show(int index) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        // With three children, show(3) wraps around to child 0.
        current = index % count;
        for (int i = 0; i < count; i++) {
            getChildAt(i).setVisibility(i == current ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        show(current);
        // Clearing first keeps a repeated attach from queueing a second timer.
        removeCallbacks(next);
        if (getChildCount() > 1) {
            postDelayed(next, 3000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
