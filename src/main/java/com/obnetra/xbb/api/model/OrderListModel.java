/*
 * Maps a paged order list: datas.list holds the orders and datas.page the paging counters. Amounts
 * stay strings such as 12.00, while times and counts are numbers.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

import java.util.List;

public class OrderListModel extends ResponseModel {

    /**
     * datas : {"list":[{"report_sn":"WGB777a02ffacde6","report_status":"使用中","created_at":1489567291,"use_finish_time":1489740091,"order_money":"12.00","discount_money":"12.00","money":"24.00","is_up":1,"name":"首份报告","product_id":16,"use_type":1,"rest_number":99}],"page":{"total":15,"per_page":5,"current_page":1,"last_page":3}}
     */

    public DatasBean datas;

    public static class DatasBean {
        /**
         * Paging counters: in the sample, total 15 with per_page 5 gives last_page 3, so
         * current_page runs from 1 to 3.
         */
        public PageBean page;
        /**
         * report_sn : WGB777a02ffacde6
         * report_status : 使用中
         * created_at : 1489567291
         * use_finish_time : 1489740091
         * order_money : 12.00
         * discount_money : 12.00
         * money : 24.00
         * is_up : 1
         * name : 首份报告
         * product_id : 16
         * use_type : 1
         * rest_number : 99
         */

        public List<ListsBean> list;

        public static class PageBean {
            /**
             * total : 15
             * per_page : 5
             * current_page : 1
             * last_page : 3
             */

            public int total;
            public int per_page;
            public int current_page;
            public int last_page;
        }

        public static class ListsBean {
            public String report_sn;
            public String report_status;
            /**
             * created_at and use_finish_time are longs; in the sample they differ by 172800, which
             * is two days when counted in seconds.
             */
            public long created_at;
            public long use_finish_time;
            /**
             * order_money, discount_money and money are strings; in the sample, 12.00 plus 12.00
             * equals the money value 24.00.
             */
            public String order_money;
            public String discount_money;
            public String money;
            public int is_up;
            public String name;
            public int product_id;
            public int use_type;
            public int rest_number;
        }
    }
}
