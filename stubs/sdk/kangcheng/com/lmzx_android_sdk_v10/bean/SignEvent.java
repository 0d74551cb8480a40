// Stand-in for the Limu (lmzx) credit-data SDK (not served by any registry): "sign these params" event.
package kangcheng.com.lmzx_android_sdk_v10.bean;

public class SignEvent {

    private final String signStr;

    public SignEvent(String signStr) {
        this.signStr = signStr;
    }

    public String getSignStr() {
        return signStr;
    }
}
