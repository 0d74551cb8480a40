/*
 * Response model whose datas is a list of articles rather than one object; every field, including
 * id, is_link and index, is held as a String.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

import java.util.List;

public class ArticleListModel extends ResponseModel {

    /**
     * id : 1
     * link_url :
     * is_link : 0
     * created_at : 2016-10-24
     * title : 文章标题
     * description : 文章摘要
     * image :/Public/uploads/article/1_small.jpg
     * index : 1
     */

    public List<DatasBean> datas;


    public static class DatasBean {
        public String id;
        public String link_url;
        public String is_link;
        public String created_at;
        public String title;
        public String description;
        /**
         * A site-relative path in the sample, e.g. /Public/uploads/article/1_small.jpg.
         */
        public String image;
        public String index;
    }

}
