package com.obnetra.xbb.api.bean;

/**
 * Public mobile, code and password strings, filled directly with no checks.
 */
public class SetPassBean {
    public String mobile;
    public String code;
    public String password;
}
