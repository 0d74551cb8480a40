/*
 * Response model whose datas carries one report url string.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

public class AllReportAddressModel extends ResponseModel {

    /**
     * datas : {"url":""}
     */

    public DatasBean datas;


    public static class DatasBean {
        /**
         * url : 报告地址
         */

        public String url;
    }
}
