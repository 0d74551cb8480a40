/*
 * Echoes back the submitted realname and idno under datas as strings; either may be empty, as the
 * sample shows.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

/**
 * Description: 提交身份证诚心
 */
public class SubmitIdcardModel extends ResponseModel {

    /**
     * datas : {"realname":"","idno":"test"}
     */

    public DatasBean datas;

    public static class DatasBean {
        /**
         * realname :
         * idno : test
         */

        public String realname;
        public String idno;
    }
}
