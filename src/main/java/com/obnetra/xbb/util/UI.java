package com.obnetra.xbb.util;

import android.os.Build;
import android.text.Html;
import android.widget.TextView;

public class UI {

    /**
     * Clicks closer together than this many milliseconds count as fast.
     */
    private static final long CLICK_INTERVAL = 800;
    private static long lastClickTime;

    /**
     * True when this click follows the last accepted one within CLICK_INTERVAL ms, so it should be
     * dropped.
     */
    public static boolean isFastClick() {
        // One timestamp is shared by every caller, and a rejected click does not move it. With
        // clicks at 0, 500 and 1000 ms, the first and third are accepted.
        long now = System.currentTimeMillis();
        if (now - lastClickTime < CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static String toString(TextView textView) {
        // Leading and trailing whitespace is removed, so a field holding only spaces gives "".
        return textView.getText().toString().trim();
    }

    /**
     * Sets the string resource, formatted with args, as HTML.
     */
    @SuppressWarnings("deprecation")
    public static void setTvHtml(TextView textView, int stringRes, Object... args) {
        // The args are formatted into the string before HTML parsing, so markup inside an arg is
        // parsed too.
        String html = textView.getContext().getString(stringRes, args);
        // The one-argument fromHtml is deprecated from Android N on; FROM_HTML_MODE_LEGACY parses
        // the way it did.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(html));
        }
    }
}
