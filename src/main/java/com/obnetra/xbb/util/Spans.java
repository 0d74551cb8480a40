/*
 * Builds one SpannableStringBuilder by appending styled pieces, each with its own size and colour.
 */
package com.obnetra.xbb.util;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Builds styled text piece by piece: Spans.with(ctx).font("12", px, color).font("元", px, color).build().
 */
public class Spans {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    /**
     * The context is not read; a new builder is returned on every call.
     */
    public static Spans with(Context context) {
        return new Spans();
    }

    public static Spans with(Fragment fragment) {
        return new Spans();
    }

    /**
     * Appends text at sizePx pixels in the ARGB colour.
     */
    public Spans font(String text, int sizePx, int color) {
        if (text == null) {
            // A null piece adds spans of zero length and has no visible effect.
            text = "";
        }
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        // EXCLUSIVE_EXCLUSIVE keeps text appended later from taking this style. After
        // font("12").font("元"), "12" is styled over 0-2 and "元" over 2-3.
        builder.setSpan(new AbsoluteSizeSpan(sizePx), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public Spanned build() {
        // The builder itself is returned, so font calls made after build also change text that was
        // already returned.
        return builder;
    }
}
