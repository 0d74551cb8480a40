/*
 * Response model whose datas gives a description, image, url and title, all strings that may be
 * empty, as in the sample.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

public class AdvanceShareModel extends ResponseModel {

    /**
     * datas : {"description":"秒申请、秒到账、极速放款","image":"","url":"","title":""}
     */

    public DatasBean datas;


    public static class DatasBean {
        /**
         * description : 秒申请、秒到账、极速放款
         * image :
         * url :
         * title :
         */

        public String description;
        public String image;
        public String url;
        public String title;
    }
}
