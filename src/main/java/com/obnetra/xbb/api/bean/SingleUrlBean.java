package com.obnetra.xbb.api.bean;

/**
 * One public string, biztype, null until assigned by a caller.
 */
public class SingleUrlBean {
    public String biztype;
}
