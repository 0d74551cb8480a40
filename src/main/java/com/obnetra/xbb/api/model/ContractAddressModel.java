/*
 * Response model whose datas holds one siteurl string.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

public class ContractAddressModel extends ResponseModel {


    /**
     * datas : {"siteurl":""}
     */

    public DatasBean datas;

    public static class DatasBean {
        /**
         * siteurl : 合同站点地址
         */

        public String siteurl;
    }
}
