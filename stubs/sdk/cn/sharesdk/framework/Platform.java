// Stand-in for ShareSDK (not served by any registry): a platform whose sign-in never completes;
// authorize/showUser report onError (posted to the main looper), and no account is ever valid.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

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
        fail(1);
    }

    /** action 8: user info. */
    public void showUser(String account) {
        fail(8);
    }

    private void fail(final int action) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        final Throwable error = new UnsupportedOperationException(name + " sign-in is not available");
        new Handler(Looper.getMainLooper()).post(() -> l.onError(this, action, error));
    }
}
