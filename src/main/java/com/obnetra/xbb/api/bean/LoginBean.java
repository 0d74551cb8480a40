/*
 * Four public strings for username, password, smscode and loginWay, all starting null.
 */
package com.obnetra.xbb.api.bean;

public class LoginBean {
    public String username;
    public String password;
    public String smscode;
    public String loginWay;
}
