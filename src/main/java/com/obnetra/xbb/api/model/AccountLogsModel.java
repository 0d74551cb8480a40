/*
 * Response model for one page of account log entries: datas carries the entries in list and the
 * paging counters in page.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

import java.util.List;

public class AccountLogsModel extends ResponseModel {

    /**
     * datas : {"list":[{"id":365,"created_at":"2016-09-27","money":"+16666.00","ftype_text":"线下转入"},{"id":364,"created_at":"2016-09-26","money":"--650.00","ftype_text":"扣 款"}],"page":{"per_page":2,"total":249,"current_page":1,"last_page":125}}
     */
    public DatasBean datas;
    public static class DatasBean {
        /**
         * list : [{"id":365,"created_at":"2016-09-27","money":"+16666.00","ftype_text":"线下转入"},{"id":364,"created_at":"2016-09-26","money":"--650.00","ftype_text":"扣 款"}]
         * page : {"per_page":2,"total":249,"current_page":1,"last_page":125}
         */

        public PageBean page;
        public List<ListBean> list;

        public static class PageBean {
            /**
             * per_page : 2
             * total : 249
             * current_page : 1
             * last_page : 125
             */

            public int per_page;
            public int total;
            public int current_page;
            /**
             * Equals total divided by per_page, rounded up: the sample's 249 entries at 2 per page
             * give 125 pages.
             */
            public int last_page;

        }

        public static class ListBean {
            /**
             * id : 365
             * created_at : 2016-09-27
             * money : +16666.00
             * ftype_text : 线下转入
             */

            public int id;
            /**
             * A date string here, e.g. "2016-09-27", unlike the numeric created_at in
             * AccountDetailModel.
             */
            public String created_at;
            public String money;
            public String ftype_text;

            /**
             * The sample has no ftype key, so this stays 0 unless a response supplies one.
             */
            public int ftype;

        }
    }
}
