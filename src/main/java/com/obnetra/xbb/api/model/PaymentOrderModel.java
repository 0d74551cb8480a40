/*
 * Maps a payment order under the key data, not datas as in most sibling models, so renaming the
 * field would stop it being filled. Money and flag fields are ints.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

/**
 * Description: 报告支付，获取二维码地址,充值也用
 */
public class PaymentOrderModel extends ResponseModel{


    /**
     * data : {"id":18,"title":"首份报告","total_fee":12,"status":0,"offset_money":0,"is_pay":0,"optional":"message=报告订单","timestamps":"60","coupon_ids":"","pay_time":0,"channel":"wx","create_date":"2017-03-15 17:54:51","bill_no":"","bill_timeout":0}
     */

    public DataBean data;

    public static class DataBean {
        /**
         * id : 18
         * title : 首份报告
         * total_fee : 12
         * status : 0
         * offset_money : 0
         * is_pay : 0
         * optional : message=报告订单
         * timestamps : 60
         * coupon_ids :
         * pay_time : 0
         * channel : wx
         * create_date : 2017-03-15 17:54:51
         * bill_no :
         * bill_timeout : 0
         */

        public int id;
        public String title;
        public int total_fee;
        public int status;
        public int offset_money;
        public int is_pay;
        public String optional;
        /**
         * timestamps is a String (sample 60), while bill_timeout and pay_time are ints, so each
         * needs its own handling.
         */
        public String timestamps;
        public String coupon_ids;
        public int pay_time;
        public String channel;
        public String create_date;
        public String bill_no;
        public int bill_timeout;
    }
}
