/*
 * Returns the stored image path under datas; in the sample, short_url starts with a slash and url
 * is empty.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

/**
 * Description: 上传图片
 */
public class UploadModel extends ResponseModel{


    /**
     * datas : {"short_url":"/public/2-餐饮-10003.jpg","url":""}
     */

    public DatasBean datas;

    public static class DatasBean {
        public String short_url;
        public String url;
    }
}
