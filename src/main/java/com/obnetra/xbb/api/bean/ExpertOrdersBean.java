/*
 * Body for getExpertOrders; money fields and ids are all sent as strings.
 */
package com.obnetra.xbb.api.bean;

public class ExpertOrdersBean {
    public String order_money;
    public String payment_id;
    public String analysis_id;
    public String discount_money;
    public String channel;
    public String report_sn;
}
