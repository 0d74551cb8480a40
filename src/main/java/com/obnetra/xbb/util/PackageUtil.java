/*
 * Reads the app's own versionName from PackageManager. versionName can also be null when the
 * manifest sets none.
 */
package com.obnetra.xbb.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtil {

    /**
     * The app's versionName, or "" if it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
