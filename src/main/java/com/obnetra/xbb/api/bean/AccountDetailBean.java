/*
 * Body for getAccountDetail; the id is serialized as JSON "id".
 */
package com.obnetra.xbb.api.bean;

public class AccountDetailBean {
    public String id;
}
