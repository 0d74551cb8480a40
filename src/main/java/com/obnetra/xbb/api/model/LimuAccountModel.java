/*
 * Carries a uid and key pair under datas; both are strings, and either may be null if its key is
 * missing.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

/**
 * 决策易
 */
public class LimuAccountModel extends ResponseModel {


    /**
     * datas : {"uid":"<uid>","key":"<key>"}
     */

    public DatasBean datas;


    public static class DatasBean {
        /**
         * uid : <uid>
         * key : <key>
         */

        public String uid;
        public String key;
    }
}
