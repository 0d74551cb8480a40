/*
 * Maps the report payment request under datas. Every field is a String, even money and
 * order_money, which the sample gives as numbers; in the sample, money 599 minus discount_money 1
 * gives order_money 598. title and payment_id have no key in the sample and stay null when absent.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

/**
 * Description: 报告支付跳转请求
 */
public class ReportOrderModel extends ResponseModel {

    /**
     * datas : {"product_id":"8","name":"首份报告","money":599,"discount_money":1,"order_money":598,"timestamps":480,"channel":"all","bill_timeout":"","notice_sn":"0a9035a1b2d9da5b"}
     */

    public DatasBean datas;

    public static class DatasBean {
        /**
         * product_id : 8
         * name : 首份报告
         * money : 599
         * discount_money : 1
         * order_money : 598
         * timestamps : 480
         * channel : all
         * bill_timeout :
         * notice_sn : 0a9035a1b2d9da5b
         */
        public String title;
        public String product_id;
        public String name;
        public String money;
        public String discount_money;
        public String order_money;
        public String timestamps;
        public String channel;
        public String bill_timeout;
        public String notice_sn;
        public String payment_id;
    }
}
