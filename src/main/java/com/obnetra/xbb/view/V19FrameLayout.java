/*
 * Offsets title bars for windows drawn behind the status bar. The class pads itself by the status
 * bar height on its first qualifying attach; the static helpers are shared with the margin
 * variants and decide whether the window lays out under the status bar and how tall that bar is.
 */
package com.obnetra.xbb.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Title bar for screens drawn under a translucent status bar (API 19+): adds the status bar height
 * to its top padding (and to a fixed height), so its background fills the status bar area and its
 * children sit below it.
 */
public class V19FrameLayout extends FrameLayout {
    /**
     * Set once the padding is added, so a later re-attach does not add it again.
     */
    private boolean applied;

    public V19FrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!applied && underStatusBar(this)) {
            applied = true;
            int h = statusBarHeight(getContext());
            setPadding(getPaddingLeft(), getPaddingTop() + h, getPaddingRight(), getPaddingBottom());
            ViewGroup.LayoutParams lp = getLayoutParams();
            // Only a fixed pixel height grows: padding 0 and height 48px with a 24px status bar
            // become padding 24px and height 72px, while wrap and match heights are negative
            // constants and stay as they are.
            if (lp != null && lp.height > 0) {
                lp.height += h;
                setLayoutParams(lp);
            }
        }
    }

    /** Moves the view below the status bar by its top margin; false when there is nothing to do yet. */
    static boolean marginBelowStatusBar(View view) {
        // A false result leaves the caller free to try again on a later attach.
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) || !underStatusBar(view)) {
            return false;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.topMargin += statusBarHeight(view.getContext());
        view.setLayoutParams(lp);
        return true;
    }

    static int statusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The height comes from the platform's dimension resource looked up by name, and is 0 when
        // that resource does not exist.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** True from API 19 on when the window lays its content out behind the status bar. */
    static boolean underStatusBar(View view) {
        if (Build.VERSION.SDK_INT < 19) {
            return false;
        }
        Context c = view.getContext();
        // Unwraps ContextWrapper layers until an Activity is found.
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (!(c instanceof Activity)) {
            // Without an Activity the window cannot be checked, so the view is treated as lying
            // under the status bar.
            return true;
        }
        android.view.Window window = ((Activity) c).getWindow();
        // Either the translucent status flag or the layout-fullscreen UI flag puts content behind
        // the status bar.
        return (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0
                || (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
    }
}
