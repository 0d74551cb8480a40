/*
 * Lists report upgrade options under datas. id and sub_money are ints here, while
 * ReportProductModel keeps them as strings, so the two classes are not interchangeable.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

import java.util.List;

/**
 * Description: 报告升级
 */
public class ReportUpdateModel extends ResponseModel{

    public List<DatasBean> datas;

    public static class DatasBean {
        /**
         * base_money : 119.00
         * current_money : 119.00
         * is_recomm : 1
         * report_level : 1
         * name : 升级报告
         */

        public String base_money;
        public String current_money;
        public int is_recomm;
        public int report_level;
        public String name;
        public int id;
        public int sub_money;
    }
}
