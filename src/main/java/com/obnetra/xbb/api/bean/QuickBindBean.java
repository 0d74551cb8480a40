package com.obnetra.xbb.api.bean;

/**
 * Four public strings, tp_id, tp_type, mobile and code, set field by field.
 */
public class QuickBindBean {
    public String tp_id;
    public String tp_type;
    public String mobile;
    public String code;
}
