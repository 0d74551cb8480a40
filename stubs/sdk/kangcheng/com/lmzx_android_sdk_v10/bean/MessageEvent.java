// Stand-in for the Limu (lmzx) credit-data SDK (not served by any registry): verification result event.
package kangcheng.com.lmzx_android_sdk_v10.bean;

public class MessageEvent {

    private final String code;
    private final int function;
    private final String token;

    public MessageEvent(String code, int function, String token) {
        this.code = code;
        this.function = function;
        this.token = token;
    }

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
