/*
 * Response model giving front and back image addresses for an ID card and for a bank card, both
 * using the nested ImageBean shape.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

public class BankCheckModel extends ResponseModel {

    /**
     * datas : {"idcard":{"front_img":"","back_img":""},"bankcard":{"front_img":"","back_img":""}}
     */

    public DatasBean datas;

    public static class DatasBean {
        /**
         * idcard : {"front_img":"","back_img":""}
         * bankcard : {"front_img":"","back_img":""}
         */

        public ImageBean idcard;
        public ImageBean bankcard;

        public static class ImageBean {
            /**
             * front_img : 正面图片地址
             * back_img : 背面图片地址
             */

            public String front_img;
            public String back_img;
        }
    }
}
