// Stand-in for the Limu (lmzx) credit-data SDK (not served by any registry): SDK entry points.
package kangcheng.com.lmzx_android_sdk_v10.commom.sdk;

import android.app.Activity;
import android.content.Context;

import kangcheng.com.lmzx_android_sdk_v10.util.callback.DataCallBack;

public interface LmzxSDK {

    void start(Activity activity, int function, String type, String callbackUrl);

    void registEvent(DataCallBack callBack);

    void setTextStyle(Context context, int color);

    void setButtonStyle(Context context, int color);

    void setPageBack(Context context, int color);

    void setBannerColor(Context context, int color);

    void setBannerTextColor(Context context, int color);
}
