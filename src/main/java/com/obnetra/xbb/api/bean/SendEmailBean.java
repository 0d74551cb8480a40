package com.obnetra.xbb.api.bean;

/**
 * Single public string, sn, null until the caller assigns it.
 */
public class SendEmailBean {
    public String sn;
}
