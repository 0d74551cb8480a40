/*
 * Converts a response body to the requested type on the request thread and routes the outcome to
 * an InfoCallBack on the main thread. The start and finish hooks do nothing.
 */
package com.obnetra.xbb.api.chsi;

import android.graphics.BitmapFactory;
import android.graphics.Bitmap;

import com.google.gson.Gson;

import java.nio.charset.Charset;

/**
 * Turns the answer into clazz on the request thread (String: the raw text, Bitmap: the decoded
 * image, anything else: Gson) and hands it to the InfoCallBack on the main thread.
 */
public class CallBackListener<T> implements ResponseListener {

    private Class<T> clazz;
    private InfoCallBack callBack;
    /** The answer body, set by InterfaceServer before onSuccessInRequestThread. */
    byte[] body;

    public CallBackListener(Class<T> clazz, InfoCallBack callBack) {
        this.clazz = clazz;
        this.callBack = callBack;
    }

    @Override
    public Object onSuccessInRequestThread(int code, String currentUrl) {
        // A Bitmap is decoded straight from the bytes. BitmapFactory returns null for undecodable
        // data, which onSuccessInMainThread then reports as a parse failure.
        if (clazz == Bitmap.class) {
            return BitmapFactory.decodeByteArray(body, 0, body.length);
        }
        String text = new String(body, Charset.forName("UTF-8"));
        if (clazz == String.class) {
            return text;
        }
        return new Gson().fromJson(text, clazz);
    }

    @Override
    public void onSuccessInMainThread(int code, String currentUrl, Object obj) {
        // A null result, from an undecodable image or from Gson given empty text, gets the same
        // failure message as a thrown parse error.
        if (obj == null) {
            onFailureInMainThread("数据解析失败");
        } else {
            callBack.onSuccess(obj);
        }
    }

    @Override
    public void onStartInMainThread(Object request) {
    }

    @Override
    public void onFinishInMainThread(Object request) {
    }

    public void onFailureInMainThread(String error) {
        callBack.onFailure(error);
    }
}
