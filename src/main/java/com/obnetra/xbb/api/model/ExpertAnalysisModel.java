/*
 * Response model for one expert analysis: an id and name, two money amounts and an int
 * report_level.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

public class ExpertAnalysisModel extends ResponseModel {

    /**
     * datas : {"id":"51d8b9daf0c2e6f0637c0176c44a4c26","name":"baidu","base_money":"3.00","current_money":"3.00","report_level":2}
     */

    public DatasBean datas;

    public static class DatasBean {
        /**
         * id : 51d8b9daf0c2e6f0637c0176c44a4c26
         * name : baidu
         * base_money : 3.00
         * current_money : 3.00
         * report_level : 2
         */

        public String id;
        public String name;
        /**
         * Money values are two-decimal strings, e.g. "3.00", so nothing is rounded when read.
         */
        public String base_money;
        public String current_money;
        public int report_level;
    }
}
