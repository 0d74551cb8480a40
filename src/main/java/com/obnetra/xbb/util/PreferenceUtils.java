/*
 * Wraps one private SharedPreferences file, "rabi_sp", in static typed getters and setters. Every
 * method passes the caller's key through Base64.encode before touching the file, so values are
 * only found again through this class. Doubles have no native preference type and round-trip as
 * strings. Writes use commit, which persists before returning.
 */
package com.obnetra.xbb.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

    /**
     * The framework hands back one cached instance per file name within a process, so reopening it
     * per call is cheap and writes are visible to the next read.
     */
    private static SharedPreferences getSharedPreferences(Context context) {

        return context.getSharedPreferences("rabi_sp", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {

        SharedPreferences settings = getSharedPreferences(context);
        // getBytes uses the platform default charset; a null key throws NullPointerException.
        String a_key = Base64.encode(key.getBytes());
        // A null defValue comes back as null when the key is missing.
        String value = settings.getString(a_key, defValue);
        if ("0".equals(value)) {
            value = "0";
        }
        return value;
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences settings = getSharedPreferences(context);
        String a_key = Base64.encode(key.getBytes());
        // The boolean result of commit is dropped here and in every setter below.
        settings.edit().putString(a_key, value).commit();

    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences settings = getSharedPreferences(context);
        String a_key = Base64.encode(key.getBytes());
        // A key stored under another type, say by putString, throws ClassCastException; the same
        // holds for each typed getter.
        return settings.getBoolean(a_key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences settings = getSharedPreferences(context);
        String a_key = Base64.encode(key.getBytes());
        settings.edit().putBoolean(a_key, value).commit();
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences settings = getSharedPreferences(context);
        String a_key = Base64.encode(key.getBytes());
        settings.edit().putInt(a_key, value).commit();
    }

    public static int getInt(Context context, String key, int def) {
        SharedPreferences settings = getSharedPreferences(context);
        String a_key = Base64.encode(key.getBytes());
        return settings.getInt(a_key, def);
    }

    public static void putFloat(Context context, String key, float value) {

        SharedPreferences settings = getSharedPreferences(context);
        String a_key = Base64.encode(key.getBytes());
        settings.edit().putFloat(a_key, value).commit();
    }

    public static float getFloat(Context context, String key, float def) {
        SharedPreferences settings = getSharedPreferences(context);
        String a_key = Base64.encode(key.getBytes());
        return settings.getFloat(a_key, def);
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences settings = getSharedPreferences(context);
        String a_key = Base64.encode(key.getBytes());
        settings.edit().putLong(a_key, value).commit();
    }

    public static long getLong(Context context, String key, long def) {
        SharedPreferences settings = getSharedPreferences(context);
        String a_key = Base64.encode(key.getBytes());
        return settings.getLong(a_key, def);
    }

    public static double getDouble(Context context, String key, double def) {
        SharedPreferences settings = getSharedPreferences(context);
        String a_key = Base64.encode(key.getBytes());
        // The default is turned into text so both paths parse: def 1.5 becomes "1.5" and returns
        // 1.5. Non-numeric text throws NumberFormatException; a value stored by a non-string
        // setter throws ClassCastException.
        String value = settings.getString(a_key, def + "");
        return Double.parseDouble(value);
    }

    public static void putDouble(Context context, String key, double value) {

        SharedPreferences settings = getSharedPreferences(context);
        String a_key = Base64.encode(key.getBytes());
        // Double.toString round-trips exactly through parseDouble.
        settings.edit().putString(a_key, Double.toString(value)).commit();
    }

    public static void remove(Context context, String key) {
        SharedPreferences settings = getSharedPreferences(context);
        String a_key = Base64.encode(key.getBytes());
        settings.edit().remove(a_key).commit();
    }

    public static void clear(Context context) {
        SharedPreferences settings = getSharedPreferences(context);
        SharedPreferences.Editor edit = settings.edit();
        // Removes every entry in the file, including any not written through this class.
        edit.clear();
        edit.commit();
    }

    public static boolean hasKey(Context context, String key) {

        SharedPreferences settings = getSharedPreferences(context);
        String a_key = Base64.encode(key.getBytes());
        return settings.contains(a_key);
    }

}
