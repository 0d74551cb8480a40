/*
 * Gson fills status and msg from the JSON keys of the same name. The getters just return those
 * fields.
 */
package com.obnetra.xbb.api;

/**
 * Common answer of every call: status "00" is success, "01" a third-party account not yet bound,
 * anything else a failure described by msg.
 */
public class ResponseModel {
    public String status;
    public String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
