/*
 * Declares five verification calls that take string inputs and return void, so their results are
 * meant to reach the InfoCallBack passed to each.
 */
package com.obnetra.xbb.api.chsi;

import android.app.Activity;
import android.content.Context;

public interface ZhiMaInfo {
    public void getZhiMaAuthInfo(Context mContext, String deal_id, String name, String idcard, InfoCallBack callBack);

    public void getZhiMaValidateInfo(Context mContext, String params, String sign, InfoCallBack callBack);

    public void getZhiMaCertInfo(Context mContext, String schema, InfoCallBack callBack);

    public void getZhiMaCertqueryInfo(Context mContext, String biz_no, InfoCallBack callBack);

    /**
     * Unlike the other four methods, it takes an Activity rather than a Context.
     */
    public void doCreditRequest(Activity activity, String params, String sign, InfoCallBack callBack);
}
