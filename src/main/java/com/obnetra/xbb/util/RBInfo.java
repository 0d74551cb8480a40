/*
 * Gathers device facts from Build and system properties. The class holds no state, and getInstance
 * lazily creates the one shared object under a class lock.
 */
package com.obnetra.xbb.util;

import android.os.Build;

import java.util.UUID;

/**
 * Device facts sent with the app-init request.
 */
public class RBInfo {

    private static RBInfo instance;

    public static synchronized RBInfo getInstance() {
        if (instance == null) {
            instance = new RBInfo();
        }
        return instance;
    }

    /**
     * A stable id derived from build properties (no permission needed).
     */
    public String getUniquePsuedoID() {
        String build = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER
                + Build.MODEL + Build.PRODUCT + Build.FINGERPRINT;
        // nameUUIDFromBytes gives an MD5-based UUID, so the same build fields always map to the
        // same id. Devices with the same model and firmware share it, and a system update changes
        // the fingerprint and therefore the id.
        return UUID.nameUUIDFromBytes(build.getBytes()).toString();
    }

    public String getUserAgent() {
        String agent = System.getProperty("http.agent");
        // http.agent may be unset, so "" is returned instead of null.
        return agent == null ? "" : agent;
    }

    public String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getModel() {
        return Build.MODEL;
    }
}
