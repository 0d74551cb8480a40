// Stand-in for the Limu (lmzx) credit-data SDK (not served by any registry): the signature hand-back
// channel; with no SDK session running there is nothing to hand the data to, so doLogic is a no-op.
package kangcheng.com.lmzx_android_sdk_v10.util.callback;

public class ObservableManager {

    private static ObservableManager instance;

    public static synchronized ObservableManager getInstance() {
        if (instance == null) {
            instance = new ObservableManager();
        }
        return instance;
    }

    public void doLogic(String key, Object data) {
    }
}
