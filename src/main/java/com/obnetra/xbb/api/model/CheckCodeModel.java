/*
 * Response model whose datas holds a single verify_token string.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

public class CheckCodeModel extends ResponseModel {

    /**
     * datas : {"verify_token":"<token>"}
     */

    public DatasBean datas;

    public static class DatasBean {
        /**
         * verify_token : <token>
         */

        public String verify_token;
    }
}
