package com.obnetra.xbb.api.bean;

/**
 * Public money and payment_id strings, so the amount is held as text.
 */
public class RechargeBean {
    public String money;
    public String payment_id;
}
