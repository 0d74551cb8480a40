/*
 * Formats timestamps for display, making a new SimpleDateFormat on every call so the method can be
 * used from any thread.
 */
package com.obnetra.xbb.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTime {

    /**
     * Milliseconds since the epoch as "yyyy-MM-dd HH:mm" in local time.
     */
    public static String toDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
