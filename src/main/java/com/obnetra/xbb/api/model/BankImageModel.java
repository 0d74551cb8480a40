/*
 * Response model with the same four string fields as AdvanceShareModel, kept as a separate type.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

public class BankImageModel extends ResponseModel {


    /**
     * datas : {"description":"秒申请、秒到账、极速放款","image":"","url":"","title":"信用卡推广"}
     */

    public DatasBean datas;

    public static class DatasBean {
        /**
         * description : 秒申请、秒到账、极速放款
         * image :
         * url :
         * title : 信用卡推广
         */

        public String description;
        public String image;
        public String url;
        public String title;
    }
}
