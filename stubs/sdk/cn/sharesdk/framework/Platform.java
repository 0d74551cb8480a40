// Stand-in for ShareSDK (not served by any registry): a platform whose sign-in completes as for a user
// who allows it. authorize reports action 1 and showUser action 8 through onComplete (posted to the
// main looper); the user id is made once for this phone and platform, and kept.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

public class Platform {

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    /**
     * Always false, while ShareSDK's isAuthValid reports whether a saved authorization is still
     * valid.
     */
    public boolean isAuthValid() {
        return false;
    }

    public void removeAccount(boolean removeCookie) {
    }

    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** action 1: authorizing. */
    public void authorize() {
        complete(1);
    }

    /** action 8: user info. */
    public void showUser(String account) {
        // account is ignored and res is empty; ShareSDK puts the user's profile in res.
        complete(8);
    }

    private void complete(final int action) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        SharedPreferences accounts = ShareSDK.context.getSharedPreferences("sharesdk", Context.MODE_PRIVATE);
        db.userId = accounts.getString(name, null);
        if (db.userId == null) {
            db.userId = UUID.randomUUID().toString();
            accounts.edit().putString(name, db.userId).apply();
        }
        new Handler(Looper.getMainLooper()).post(() -> l.onComplete(this, action, new HashMap<>()));
    }
}
