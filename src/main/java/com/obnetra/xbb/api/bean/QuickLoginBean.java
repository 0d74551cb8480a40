package com.obnetra.xbb.api.bean;

/**
 * Public tp_id and tp_type strings, null until the caller fills them.
 */
public class QuickLoginBean {
    public String tp_id;
    public String tp_type;
}
