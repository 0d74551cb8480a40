/*
 * Response model with the same fields as ExpertBalanceModel plus a title string.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

public class ExpertOrdersModel extends ResponseModel {

    /**
     * datas : {"money":"23.00","notice_sn":"0000000000201611292130522S219","report_sn":"2kHPPD53KD20161129213052","order_money":"3.00","title":"索尼中国30岁了，却进了个中国公司","analysis_id":8,"discount_money":2,"payment_id":0}
     */

    public DatasBean datas;

    public static class DatasBean {
        /**
         * money : 23.00
         * notice_sn : 0000000000201611292130522S219
         * report_sn : 2kHPPD53KD20161129213052
         * order_money : 3.00
         * title : 索尼中国30岁了，却进了个中国公司
         * analysis_id : 8
         * discount_money : 2
         * payment_id : 0
         */

        public String money;
        public String notice_sn;
        /**
         * Serial numbers stay strings, since the sample report_sn mixes letters and digits.
         */
        public String report_sn;
        public String order_money;
        public String title;
        public int analysis_id;
        public int discount_money;
        public int payment_id;
    }
}
