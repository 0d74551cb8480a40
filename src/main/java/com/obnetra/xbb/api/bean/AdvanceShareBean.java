/*
 * Body for getAdvanceShare; money and order_no are sent as strings.
 */
package com.obnetra.xbb.api.bean;

public class AdvanceShareBean {
    public String money;
    public String order_no;
}
