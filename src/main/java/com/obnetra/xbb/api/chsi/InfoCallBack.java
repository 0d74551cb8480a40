/*
 * Receives either the parsed result or an error message for each request.
 */
package com.obnetra.xbb.api.chsi;

/**
 * Result of a request, delivered on the main thread.
 */
public interface InfoCallBack {
    void onSuccess(Object data);

    void onFailure(String error);
}
