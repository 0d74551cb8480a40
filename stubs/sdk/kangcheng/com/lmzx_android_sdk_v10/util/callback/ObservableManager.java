// Stand-in for the Limu (lmzx) credit-data SDK (not served by any registry): the channel through which
// the app hands data (the signature, under "sign") back to the running SDK session.
package kangcheng.com.lmzx_android_sdk_v10.util.callback;

import java.util.Collections;
import java.util.Observable;

public class ObservableManager extends Observable {

    private static ObservableManager instance;

    public static synchronized ObservableManager getInstance() {
        if (instance == null) {
            instance = new ObservableManager();
        }
        return instance;
    }

    public void doLogic(String key, Object data) {
        setChanged();
        notifyObservers(Collections.singletonMap(key, data));
    }
}
