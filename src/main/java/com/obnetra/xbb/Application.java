/*
 * Holds the application object in a static field for global access. It starts the push and share
 * SDKs at launch, and sets up the Limu SDK later, once a key and uid are known.
 */
package com.obnetra.xbb;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;
import kangcheng.com.lmzx_android_sdk_v10.commom.sdk.LmzxSdkImpl;

public class Application extends android.app.Application {

    private static Application instance;

    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the SDK calls, so getInstance returns null only before onCreate has run.
        instance = this;
        JPushInterface.init(this);
        ShareSDK.initSDK(this);
    }

    /**
     * Sets up the Limu SDK with the key and uid the server hands out (Api.getLimuApi).
     */
    public void LmsdkInit(String key, String uid) {
        LmzxSdkImpl.getInstance().init(this, key, uid);
    }
}
