package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

/**
 * 决策易接口验证
 */
public class PhoneLocationModel extends ResponseModel {

    /**
     * datas : {"type":" ","city":" ","areaCode":" ","province":" ","input":" "}
     */

    public DatasBean datas;

    /**
     * areaCode keeps camelCase to match its key. input is an int, unlike the string fields beside
     * it.
     */
    public static class DatasBean {
        /**
         * type :
         * city :
         * areaCode :
         * province :
         * input :
         */

        public String type;
        public String city;
        public String areaCode;
        public String province;
        public int input;
    }
}
