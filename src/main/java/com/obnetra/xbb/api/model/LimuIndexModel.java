/*
 * Holds a verification result under datas. Every field is a String, so type, waitSeconds and code
 * are compared as text, for example code 0000 in the sample.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

/**
 * 决策易接口验证
 */
public class LimuIndexModel extends ResponseModel{

    /**
     * datas : {"type":"1","waitSeconds":"0","code":"0000","msg":"操作成功","token":"<token>","value":"<value>"}
     */

    public DatasBean datas;

    public static class DatasBean {
        /**
         *操作状态  1表示操作成功 0表示操作失败
         */
        public String type;
        /**
         *时间戳
         */
        public String waitSeconds;
        /**
         *状态
         */
        public String code;
        /**
         *错误信息
         */
        public String msg;
        /**
         *身份验证
         */
        public String token;
        /**
         *利么返回信息
         */
        public String value;
    }
}
