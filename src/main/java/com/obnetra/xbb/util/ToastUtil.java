/*
 * Keeps one static Toast and changes its text, so a new message replaces the one on screen.
 */
package com.obnetra.xbb.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

/**
 * One reused Toast, so quick messages replace each other instead of queueing. makeText already
 * shows it; a further show() on the result is harmless.
 */
public class ToastUtil {

    @SuppressLint("StaticFieldLeak")
    private static Toast toast;

    public static Toast makeText(Context context, String msg) {
        if (toast == null) {
            // Toast.makeText needs a Looper thread, so the first call must come from the main
            // thread. The application context keeps the static toast from holding on to an
            // activity.
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
        return toast;
    }

    public static void show(Context context, String msg) {
        makeText(context, msg);
    }
}
