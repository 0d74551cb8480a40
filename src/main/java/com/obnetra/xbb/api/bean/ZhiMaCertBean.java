package com.obnetra.xbb.api.bean;

/**
 * One public string, biz_no, with no constructor or validation.
 */
public class ZhiMaCertBean {
    public String biz_no;
}
