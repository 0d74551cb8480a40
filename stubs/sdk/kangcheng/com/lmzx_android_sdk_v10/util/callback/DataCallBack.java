// Stand-in for the Limu (lmzx) credit-data SDK (not served by any registry): app-side callbacks.
package kangcheng.com.lmzx_android_sdk_v10.util.callback;

import kangcheng.com.lmzx_android_sdk_v10.bean.MessageEvent;
import kangcheng.com.lmzx_android_sdk_v10.bean.SignEvent;

public interface DataCallBack {
    void signData(SignEvent signEvent);

    void messageData(MessageEvent messageEvent);
}
