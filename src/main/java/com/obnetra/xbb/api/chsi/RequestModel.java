/*
 * Holds one request's parameter object, fixed at construction and read through getData.
 */
package com.obnetra.xbb.api.chsi;

/**
 * The parameters of one InterfaceServer request (a Map of name to value).
 */
public class RequestModel {

    private Object data;

    public RequestModel(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
