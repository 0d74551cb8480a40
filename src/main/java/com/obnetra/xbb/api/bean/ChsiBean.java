/*
 * Shared by five calls; Gson leaves null fields out, so each call sends only what it set.
 */
package com.obnetra.xbb.api.bean;

public class ChsiBean {
    public String account;
    public String captcha;
    public String ctoken;
    public String email;
    public String realname;
    public String idno;
    public String mobile;
    public String clst;
    public String code;
    public String password;
}
