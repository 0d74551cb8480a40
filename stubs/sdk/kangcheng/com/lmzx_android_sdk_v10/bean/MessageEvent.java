// Stand-in for the Limu (lmzx) credit-data SDK (not served by any registry): verification result event.
package kangcheng.com.lmzx_android_sdk_v10.bean;

public class MessageEvent {

    private String code;
    private int function;
    private String token;

    public String getCode() {
        return code;
    }

    public int getFunction() {
        return function;
    }

    public String getToken() {
        return token;
    }
}
