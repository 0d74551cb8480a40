/*
 * Returns a verify_token under datas after a code check; the token is kept as a string and passed
 * on as is.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

/**
 * Description: 找回密码验证
 */
public class ModifyCodeCheckModel extends ResponseModel{

    /**
     * datas : {"verify_token":"<verify_token>"}
     */

    public DatasBean datas;

    public static class DatasBean {
        /**
         * verify_token : <verify_token>
         */

        public String verify_token;
    }
}
