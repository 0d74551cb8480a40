/*
 * Response model for one postal address, whose parts are strings alongside the int is_default.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

public class AddressModel extends ResponseModel {

    /**
     * datas : {"address":"","area":"","city":"",
     * "mobile":"","realname":"","is_default":1}
     */

    public DatasBean datas;

    public static class DatasBean {
        /**
         * address :
         * area :
         * city :
         * mobile :
         * realname :
         * is_default : 1
         */

        public String province;//省
        public String address;
        public String area;
        public String city;
        public String mobile;
        public String realname;
        public int is_default;
    }
}
