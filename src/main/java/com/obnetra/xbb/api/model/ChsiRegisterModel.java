/*
 * Plain holder whose getters return the public status and tips fields unchanged.
 */
package com.obnetra.xbb.api.model;

/**
 * 学信网注册发送短信的结果: status "0" error, "2" sent; tips is the message.
 */
public class ChsiRegisterModel {

    public String status;
    public String tips;

    public String getStatus() {
        return status;
    }

    public String getTips() {
        return tips;
    }
}
