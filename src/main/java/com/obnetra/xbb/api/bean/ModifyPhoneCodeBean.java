/*
 * One public string, mobile, left null until a caller assigns it.
 */
package com.obnetra.xbb.api.bean;

public class ModifyPhoneCodeBean {
    public String mobile;
}
