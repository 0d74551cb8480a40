/*
 * Body for getEmailCert; email is the only field sent.
 */
package com.obnetra.xbb.api.bean;

public class EmailBean {
    public String email;
}
