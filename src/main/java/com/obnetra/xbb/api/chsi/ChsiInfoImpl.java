/*
 * Builds a parameter map for each call and sends it through one private request helper. The
 * listener picks the result type: String for text answers, Bitmap for the captcha image.
 */
package com.obnetra.xbb.api.chsi;

import android.content.Context;
import android.graphics.Bitmap;

import com.obnetra.xbb.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 学信网账号注册: each call goes to chsi_base_url through InterfaceServer. checkMobile answers the
 * text "true" when the number is free, captcha the image, sendCode a JSON {status, tips} and
 * register the result page text.
 */
public class ChsiInfoImpl {

    public void getCheckMobileInfo(Context mContext, String mobile, InfoCallBack callBack) {
        Map<String, Object> mapData = new HashMap<>();
        mapData.put("mobile", mobile);
        // Method 1 sends the map as a POST form.
        request(mContext, "checkMobile", 1, mapData, new CallBackListener<String>(String.class, callBack));
    }

    public void getImgCodeInfo(Context mContext, InfoCallBack callBack) {
        // Method 0 becomes a GET, and it has no query parameters because the map is empty.
        request(mContext, "captcha", 0, new HashMap<String, Object>(), new CallBackListener<Bitmap>(Bitmap.class, callBack));
    }

    public void getCodeInfo(Context mContext, String mobile, String imgCode, InfoCallBack callBack) {
        Map<String, Object> mapData = new HashMap<>();
        mapData.put("mobile", mobile);
        mapData.put("captcha", imgCode);
        request(mContext, "sendCode", 1, mapData, new CallBackListener<String>(String.class, callBack));
    }

    public void getRegisterInfo(Context mContext, String phone, String code, String realname, String idno, String password, InfoCallBack callBack) {
        Map<String, Object> mapData = new HashMap<>();
        mapData.put("mobile", phone);
        mapData.put("code", code);
        mapData.put("realname", realname);
        mapData.put("idno", idno);
        mapData.put("password", password);
        // All five values are posted as form fields, and a null value is dropped rather than sent.
        request(mContext, "register", 1, mapData, new CallBackListener<String>(String.class, callBack));
    }

    private <T> void request(Context mContext, String path, int method, Map<String, Object> mapData, CallBackListener<T> listener) {
        // The application context is read only for the base URL resource, because
        // InterfaceServer.getInstance does not use its argument.
        Context context = mContext.getApplicationContext();
        // path is appended with no separator added, and the 60000 ms timeout applies to both
        // connect and read.
        InterfaceServer.getInstance(context).requestInterface(context.getString(R.string.chsi_base_url) + path, method, new RequestModel(mapData), 60000, listener);
    }
}
