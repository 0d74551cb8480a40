/*
 * Lists purchasable report products under datas, one DatasBean per price option; several entries
 * can share an id, as the sample shows with id 28.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

import java.util.List;

/**
 * Description: 报告购买，报告列表
 */
public class ReportProductModel extends ResponseModel {

    /**
     * datas : [{"base_money":"119.00","current_money":"119.00","sub_money":"","is_recomm":0,"report_level":1,"name":"升级报告","id":"28"},{"base_money":"209.00","current_money":"209.00","sub_money":"","is_recomm":0,"report_level":1,"name":"升级报告","id":"28"},{"base_money":"350.00","current_money":"350.00","sub_money":"","is_recomm":0,"report_level":1,"name":"升级报告","id":"28"},{"base_money":"473.00","current_money":"473.00","sub_money":"","is_recomm":1,"report_level":2,"name":"升级报告","id":"28"},{"base_money":"588.00","current_money":"588.00","sub_money":"","is_recomm":0,"report_level":2,"name":"升级报告","id":"28"},{"base_money":"561.00","current_money":"640.00","sub_money":"-79","is_recomm":1,"report_level":4,"name":"年度有效首次购买","id":"27"}]
     */

    public List<DatasBean> datas;

    public static class DatasBean {
        /**
         * base_money : 119.00
         * current_money : 119.00
         * sub_money :
         * is_recomm : 0
         * report_level : 1
         * name : 升级报告
         * id : 28
         */

        public String base_money;
        public String current_money;
        /**
         * sub_money is a string that is empty when there is no difference; in the sample,
         * base_money 561.00 minus current_money 640.00 gives -79.
         */
        public String sub_money;
        /**
         * is_recomm and report_level are ints: is_recomm is 0 or 1 in the sample, and report_level
         * takes the values 1, 2 and 4 there.
         */
        public int is_recomm;
        public int report_level;
        public String name;
        public String id;
    }
}
