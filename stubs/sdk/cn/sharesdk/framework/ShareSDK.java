// Stand-in for ShareSDK (not served by any registry): third-party sign-in on this phone, as for a user
// who allows it.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    static Context context;

    public static void initSDK(Context context) {
        ShareSDK.context = context.getApplicationContext();
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
