/*
 * Three public string fields, token, biztype and code, each null until assigned.
 */
package com.obnetra.xbb.api.bean;

public class LimuTokenBean {
    public String token;
    public String biztype;
    public String code;
}
