// Stand-in for the UnionPay plugin helper (not served by any registry): there is no plugin to install.
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {

    public static boolean installUPPayPlugin(Context context) {
        return false;
    }
}
