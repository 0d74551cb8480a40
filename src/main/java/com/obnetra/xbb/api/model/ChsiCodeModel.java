/*
 * Response model whose datas holds one captcha string, which in the sample is a file path to a
 * captcha image.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

public class ChsiCodeModel extends ResponseModel {


    /**
     * datas : {"captcha":"/datas/data/com.obnetra.xbb/app_code/chsiImages/chsi_111591bf3a5e4eebc002f68f781bc9f8.jpeg"}
     */

    public DatasBean datas;

    public static class DatasBean {
        /**
         * captcha : 验证码图片路径
         */

        public String captcha;
    }
}
