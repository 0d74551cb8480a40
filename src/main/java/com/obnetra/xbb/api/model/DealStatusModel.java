/*
 * Response model for one deal's status, giving both the numeric deal_status and its display text.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

public class DealStatusModel extends ResponseModel {


    /**
     * datas : {"id":2490,"name":"欣荣512号","borrow_amount":"13047343.00","deal_status":3,"deal_status_text":"借款中"}
     */

    public DatasBean datas;

    public static class DatasBean {
        /**
         * id : 2490
         * name : 欣荣512号
         * borrow_amount : 13047343.00
         * deal_status : 3
         * deal_status_text : 借款中
         */

        public int id;
        public String name;
        /**
         * A decimal string, e.g. "13047343.00", so nothing is rounded when read.
         */
        public String borrow_amount;
        public int deal_status;//借款状态：0等待确认，1确认中，2确认完成，3借款中，4已满标 6上岸成功，7上岸失败，等待复审，8复审通过，9已流标
        /**
         * The readable label sent alongside the code, e.g. 3 with "借款中" in the sample.
         */
        public String deal_status_text;
    }
}
