/*
 * Shares text through an ACTION_SEND intent. share builds a body from the non-empty title, text
 * and url. Type 2 targets WeChat's package when it is installed, and every other case wraps the
 * intent in a chooser. When no app can take the intent, a toast is shown instead of a crash.
 */
package com.obnetra.xbb.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Shares a link as text through the system share sheet. Type 2 (the WeChat choice) goes to WeChat
 * directly when it is installed.
 */
public class ShareUtil {

    private static final String WECHAT = "com.tencent.mm";

    public static void share(Context context, String text, String imageUrl, String title, String url) {
        // Type 0 always goes through the chooser.
        share(context, 0, text, imageUrl, title, url);
    }

    public static void share(Context context, int type, String text, String imageUrl, String title, String url) {
        StringBuilder body = new StringBuilder();
        // Non-empty parts are joined on separate lines in this order; a title "T", an empty text
        // and a url "U" give "T\nU".
        for (String part : new String[]{title, text, url}) {
            if (!TextUtils.isEmpty(part)) {
                if (body.length() > 0) {
                    body.append('\n');
                }
                body.append(part);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, body.toString());
        // Setting the package skips the chooser. If WeChat cannot take the intent, startActivity
        // throws and the toast below is shown.
        if (type == 2 && Util.isAppInstalled(context, WECHAT)) {
            intent.setPackage(WECHAT);
        } else {
            intent = Intent.createChooser(intent, "分享到");
        }
        // Added after the chooser wrap so the flag is on the intent that is actually started;
        // contexts that are not activities need it to start an activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            ToastUtil.makeText(context, "没有可用的分享应用");
        }
    }
}
