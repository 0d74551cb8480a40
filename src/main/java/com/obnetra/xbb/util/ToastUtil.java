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
    private static Context owner;

    public static Toast makeText(Context context, String msg) {
        // a new application (process) gets its own toast
        if (toast == null || owner != context.getApplicationContext()) {
            owner = context.getApplicationContext();
            toast = Toast.makeText(owner, msg, Toast.LENGTH_SHORT);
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
