/*
 * Lists feedback categories under datas; each entry pairs a display name with a key string such as
 * consult or complaint.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

import java.util.List;

/**
 * Description: 建议类型
 */

public class SuggestTypeModel extends ResponseModel{

    /**
     * datas : [{"name":"咨询","key":"consult"},{"name":"投诉","key":"complaint"},{"name":"建议","key":"suggest"},{"name":"其他","key":"other"}]
     */

    public List<DatasBean> datas;

    public static class DatasBean {
        /**
         * name : 咨询
         * key : consult
         */

        public String name;
        public String key;
    }
}
