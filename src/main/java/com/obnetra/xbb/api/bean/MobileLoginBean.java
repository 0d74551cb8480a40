/*
 * Public mobile and password strings, with no validation in this class.
 */
package com.obnetra.xbb.api.bean;

public class MobileLoginBean {
    public String mobile;
    public String password;
}
