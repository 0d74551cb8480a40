package com.obnetra.xbb.api.bean;

/**
 * One public string, action, null until a caller sets it.
 */
public class PayTypeBean {
    public String action;
}
