/*
 * Response model for one contract record: numeric id and user_id, a serial number, name, content,
 * a relative pdf_url and two timestamp strings.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

public class ContractDetailModel extends ResponseModel {

    /**
     * datas : {"id":58,"contract_sn":"20161102094827829207","user_id":1,"name":"0","content":"0","pdf_url":"/Public/uploads/contract/01fd9e0c88f5e03b3484b1dd982199b9.pdf","created_at":"2016-11-02 09:48:28","updated_at":"2016-11-02 09:48:28"}
     */

    public DatasBean datas;

    public static class DatasBean {
        /**
         * id : 58
         * contract_sn : 20161102094827829207
         * user_id : 1
         * name : 0
         * content : 0
         * pdf_url : /Public/uploads/contract/01fd9e0c88f5e03b3484b1dd982199b9.pdf
         * created_at : 2016-11-02 09:48:28
         * updated_at : 2016-11-02 09:48:28
         */

        public int id;
        /**
         * Must stay a String: the sample's 20 digits, 20161102094827829207, exceed the 19 digits
         * of a long's maximum, 9223372036854775807.
         */
        public String contract_sn;
        public int user_id;
        public String name;
        public String content;
        public String pdf_url;
        /**
         * Timestamps stay strings in "yyyy-MM-dd HH:mm:ss" form, e.g. "2016-11-02 09:48:28".
         */
        public String created_at;
        public String updated_at;
    }
}
