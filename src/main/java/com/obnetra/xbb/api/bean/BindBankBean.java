/*
 * Body for getBindBank; each field is sent under its own name.
 */
package com.obnetra.xbb.api.bean;

public class BindBankBean {
    public String bankcard;
    public String mobile;
    public String realname;
    public String smscode;
    public String action;
}
