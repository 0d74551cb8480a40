/*
 * Response whose single datas object holds ctoken, mobile and email strings.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

/**
 * 学信网找回密码方式
 */
public class ChsiPwdModel extends ResponseModel {

    public DatasBean datas;

    public static class DatasBean {
        public String ctoken;
        public String mobile;
        public String email;
    }
}
