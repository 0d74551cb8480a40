package com.obnetra.xbb.api.bean;

/**
 * Six public strings, including order_money held as text, all null until set.
 */
public class ReportOrderBean {
    public String order_money;
    public String payment_id;
    public String product_id;
    public String upgrade;
    public String report_sn;
    public String channel;
}
