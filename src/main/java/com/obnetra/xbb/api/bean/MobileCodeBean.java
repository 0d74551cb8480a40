/*
 * Two public strings, token and code, with no constructor or checks.
 */
package com.obnetra.xbb.api.bean;

public class MobileCodeBean {
    public String token;
    public String code;
}
