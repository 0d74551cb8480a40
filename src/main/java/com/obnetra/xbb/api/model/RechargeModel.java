/*
 * Holds the recharge order under datas. Only order_money and notice_sn are mapped, so the sample's
 * version and client keys have no field here.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

/**
 * 充值导向类
 */
public class RechargeModel extends ResponseModel {
    /**
     * datas : {"order_money":"0.01","notice_sn":"181ad668605402c2e","version":"31","client":"android"}
     */

    public DatasBean datas;

    public static class DatasBean {
        /**
         * order_money : 0.01
         * notice_sn : 181ad668605402c2e支付订单号
         * version : 31
         * client : android
         */

        public String order_money;
        public String notice_sn;

    }
}
