/*
 * Public mobile and verify_code strings, set directly with no checks.
 */
package com.obnetra.xbb.api.bean;

public class ModifyPhoneCodeCheckBean {
    public String mobile;
    public String verify_code;
}
