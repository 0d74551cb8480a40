/*
 * Returns a certification request under datas: biz_no identifies it, and url is a web address. In
 * the sample, url carries the same biz_no value as its token query parameter, so the two values
 * belong to one request.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

/**
 * Description: 芝麻认证
 */
public class ZhiMaCertModel extends ResponseModel{

    /**
     * datas : {"biz_no":"<biz_no>","url":"https://openauth.alipay.com/jssdk/html/usercert/alipay_cert_main.html?token=<biz_no>&alipay_exterface_invoke_assign_target=invokeScSDKService&alipay_exterface_invoke_assign_sign=<sign>"}
     */

    public DatasBean datas;

    public static class DatasBean {
        /**
         * biz_no : <biz_no>
         * url : https://openauth.alipay.com/jssdk/html/usercert/alipay_cert_main.html?token=<biz_no>&alipay_exterface_invoke_assign_target=invokeScSDKService&alipay_exterface_invoke_assign_sign=<sign>
         */

        public String biz_no;
        public String url;
    }
}
