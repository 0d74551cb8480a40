/*
 * Moves this FrameLayout below the status bar by its top margin, through the shared helper in
 * V19FrameLayout.
 */
package com.obnetra.xbb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Title bar for screens drawn under a transparent status bar (API 19+): adds the status bar height
 * to its top margin, so it sits below the status bar while the background behind shows through.
 */
public class V19MarginFrameLayout extends FrameLayout {
    /**
     * Stays false while the helper does nothing, such as before margin layout params exist, so the
     * next attach tries again.
     */
    private boolean applied;

    public V19MarginFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!applied) {
            applied = V19FrameLayout.marginBelowStatusBar(this);
        }
    }
}
