// Stand-in for the Limu (lmzx) credit-data SDK (not served by any registry): its screens, where the user
// signs in to the chosen data source, are not rebuilt. start() answers as for a user who finishes there:
// the registered DataCallBack is asked to sign the session's params, and once the app hands the sign back
// through ObservableManager, it gets code "2" (token obtained) with a token derived from that sign.
// The style calls are no-ops.
package kangcheng.com.lmzx_android_sdk_v10.commom.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.UUID;

import kangcheng.com.lmzx_android_sdk_v10.bean.MessageEvent;
import kangcheng.com.lmzx_android_sdk_v10.bean.SignEvent;

import kangcheng.com.lmzx_android_sdk_v10.util.callback.DataCallBack;
import kangcheng.com.lmzx_android_sdk_v10.util.callback.ObservableManager;

public class LmzxSdkImpl implements LmzxSDK, Observer {

    private static LmzxSdkImpl instance;
    private DataCallBack callBack;
    private String uid;
    /** The function of the session waiting for its sign; 0 when none is. */
    private int function;

    public static synchronized LmzxSdkImpl getInstance() {
        if (instance == null) {
            instance = new LmzxSdkImpl();
            ObservableManager.getInstance().addObserver(instance);
        }
        return instance;
    }

    public void init(Context context, String key, String uid) {
        this.uid = uid;
    }

    @Override
    public void start(Activity activity, int function, String type, String callbackUrl) {
        // With no DataCallBack registered this returns silently, so registEvent must be called
        // first; activity and callbackUrl are ignored, and no screen opens as it would in the SDK.
        final DataCallBack cb = callBack;
        if (cb == null) {
            return;
        }
        this.function = function;
        final String params = "uid=" + uid + "&function=" + function + "&type=" + type + "&time=" + System.currentTimeMillis();
        new Handler(Looper.getMainLooper()).post(() -> cb.signData(new SignEvent(params)));
    }

    @Override
    public void update(Observable observable, Object data) {
        Object sign = ((Map<?, ?>) data).get("sign");
        if (sign == null || function == 0 || callBack == null) {
            return;
        }
        String token = UUID.nameUUIDFromBytes(String.valueOf(((Map<?, ?>) sign).get("sign")).getBytes(StandardCharsets.UTF_8)).toString();
        MessageEvent event = new MessageEvent("2", function, token);
        function = 0;
        callBack.messageData(event);
    }

    @Override
    public void registEvent(DataCallBack callBack) {
        this.callBack = callBack;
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
