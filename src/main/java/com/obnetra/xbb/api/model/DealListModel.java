/*
 * Response model for one page of deals: datas pairs the deal entries in list with the paging
 * counters in page, in the same layout as the contract and account log lists.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

import java.util.List;

public class DealListModel extends ResponseModel {


    /**
     * datas : {"list":[{"id":2851,"name":"驰车0号","type_id":3,"deal_status":1,"repay_start_time":0,"created_at":"2017-01-05"},{"id":2792,"name":"驰车666","type_id":3,"deal_status":2,"repay_start_time":0,"created_at":"2017-01-05"}],"page":{"per_page":10,"total":2,"current_page":1,"last_page":1}}
     */

    public DatasBean datas;

    public static class DatasBean {
        /**
         * list : [{"id":2851,"name":"驰车0号","type_id":3,"deal_status":1,"repay_start_time":0,"created_at":"2017-01-05"},{"id":2792,"name":"驰车666","type_id":3,"deal_status":2,"repay_start_time":0,"created_at":"2017-01-05"}]
         * page : {"per_page":10,"total":2,"current_page":1,"last_page":1}
         */

        public PageBean page;
        public List<ListBean> list;

        public static class PageBean {
            /**
             * per_page : 10
             * total : 2
             * current_page : 1
             * last_page : 1
             */

            public int per_page;
            public int total;
            public int current_page;
            /**
             * Equals total divided by per_page, rounded up: the sample's 2 deals at 10 per page
             * give a single page.
             */
            public int last_page;
        }

        public static class ListBean {
            /**
             * id : 2851
             * name : 驰车0号
             * type_id : 3
             * deal_status : 1
             * repay_start_time : 0
             * created_at : 2017-01-05
             */

            public int id;
            public String name;
            public int type_id;//类型id 1-信用标 2-实地标 3-车诊贷
            public int deal_status;//借款状态：0等待确认，1确认中，2确认完成，3借款中，4已满标 6上岸成功，7上岸失败，等待复审，8复审通过，9已流标
            public int repay_start_time;//上岸时间 0未上岸
            /**
             * A plain date string, e.g. "2017-01-05", with no time part.
             */
            public String created_at;
        }
    }
}
