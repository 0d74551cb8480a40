// Stand-in for the Limu (lmzx) credit-data SDK (not served by any registry): the account-scraping
// service is not available, so start() opens nothing and no DataCallBack event is ever sent
// (nothing is uploaded and no step is marked verified); setup and style calls are no-ops.
package kangcheng.com.lmzx_android_sdk_v10.commom.sdk;

import android.app.Activity;
import android.content.Context;

import kangcheng.com.lmzx_android_sdk_v10.util.callback.DataCallBack;

public class LmzxSdkImpl implements LmzxSDK {

    private static LmzxSdkImpl instance;

    public static synchronized LmzxSdkImpl getInstance() {
        if (instance == null) {
            instance = new LmzxSdkImpl();
        }
        return instance;
    }

    public void init(Context context, String key, String uid) {
    }

    @Override
    public void start(Activity activity, int function, String type, String callbackUrl) {
    }

    @Override
    public void registEvent(DataCallBack callBack) {
    }

    @Override
    public void setTextStyle(Context context, int color) {
    }

    @Override
    public void setButtonStyle(Context context, int color) {
    }

    @Override
    public void setPageBack(Context context, int color) {
    }

    @Override
    public void setBannerColor(Context context, int color) {
    }

    @Override
    public void setBannerTextColor(Context context, int color) {
    }
}
