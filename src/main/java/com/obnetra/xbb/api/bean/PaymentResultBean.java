package com.obnetra.xbb.api.bean;

/**
 * Public pay_status and notice_sn strings, both held as text and null initially.
 */
public class PaymentResultBean {
    public String pay_status;
    public String notice_sn;
}
