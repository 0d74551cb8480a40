/*
 * Wraps a single sign string under datas; the sample value is a single space, so a blank sign is a
 * possible value.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

/**
 * 决策易接口验证
 */
public class LimuSignModel extends ResponseModel {

    /**
     * datas : {"sign":" "}
     */

    public DatasBean datas;

    public static class DatasBean {
        /**
         * sign :
         */

        public String sign;
    }
}
