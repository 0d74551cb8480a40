/*
 * Response model whose datas carries captcha, clst and description, all kept as the strings
 * received.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

public class ChsiModel extends ResponseModel {


    /**
     * datas : {"captcha":"<captcha>","clst":"<clst>","description":"秒申请、秒到账、极速放款"}
     */

    public DatasBean datas;

    public static class DatasBean {
        /**
         * captcha : <captcha>
         * clst : <clst>
         * description : 秒申请、秒到账、极速放款
         */

        public String captcha;
        public String clst;
        public String description;
    }
}
