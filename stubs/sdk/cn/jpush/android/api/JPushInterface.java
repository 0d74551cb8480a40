// Stand-in for the JPush client SDK (not served by any registry): there is no push service, so
// alias/tag registration always reports a failure code and there is no registration id.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {

    /** Non-zero result code: the push service is not available. */
    private static final int NO_SERVICE = 6002;

    /**
     * Does nothing here; the real SDK starts its push service.
     */
    public static void init(Context context) {
    }

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(NO_SERVICE, alias, tags));
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
