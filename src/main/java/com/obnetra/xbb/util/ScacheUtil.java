/*
 * Uses reflection to clear a cache inside the framework's text-layout code.
 */
package com.obnetra.xbb.util;

import java.lang.reflect.Field;

public class ScacheUtil {

    /**
     * Empties the framework's static android.text.TextLine cache, which can keep the last laid-out
     * text (and its spans' views) alive after a screen closes. Any failure is ignored.
     */
    public static void clearTextLineCache() {
        try {
            // The field is private, so setAccessible is needed before reading it; field.get(null)
            // reads it as a static field.
            Field field = Class.forName("android.text.TextLine").getDeclaredField("sCached");
            field.setAccessible(true);
            Object cached = field.get(null);
            // When the field is not an array, or is null, nothing is changed.
            if (cached instanceof Object[]) {
                Object[] array = (Object[]) cached;
                // Clearing happens under the array's own monitor, so it does not interleave with
                // other code that synchronizes on the same array.
                synchronized (array) {
                    for (int i = 0; i < array.length; i++) {
                        array[i] = null;
                    }
                }
            }
        } catch (Throwable e) {
            // hidden API: not available on this platform
        }
    }
}
