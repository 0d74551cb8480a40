/*
 * Response model for an expert-report payment step: two money strings, two serial strings and
 * three int fields.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

public class ExpertBalanceModel extends ResponseModel {

    /**
     * datas : {"money":"23.00","notice_sn":"0000000000201611292130522S219","report_sn":"2kHPPD53KD20161129213052","order_money":"3.00","analysis_id":8,"discount_money":2,"payment_id":0}
     */

    public DatasBean datas;

    public static class DatasBean {
        /**
         * money : 23.00
         * notice_sn : 0000000000201611292130522S219
         * report_sn : 2kHPPD53KD20161129213052
         * order_money : 3.00
         * analysis_id : 8
         * discount_money : 2
         * payment_id : 0
         */

        public String money;
        /**
         * notice_sn and report_sn stay strings; the sample notice_sn has a long run of leading
         * zeros that a number type would drop.
         */
        public String notice_sn;
        public String report_sn;
        public String order_money;
        public int analysis_id;
        /**
         * A whole int, e.g. 2, unlike the decimal money strings beside it.
         */
        public int discount_money;
        public int payment_id;
    }
}
