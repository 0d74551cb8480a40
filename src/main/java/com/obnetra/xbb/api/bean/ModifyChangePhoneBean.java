/*
 * Holds mobile, verify_code and token as public strings, null until set.
 */
package com.obnetra.xbb.api.bean;

public class ModifyChangePhoneBean {
    public String mobile;
    public String verify_code;
    public String token;
}
