package com.obnetra.xbb.api.bean;

/**
 * Public schema, idno and realname strings, null until set directly.
 */
public class ZhiMaCertInfoBean {
    public String schema;
    public String idno;
    public String realname;
}
