package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

/**
 * Description: 报告显示个人信息
 */
public class ReportAddressModel extends ResponseModel {

    /**
     * datas : {"title":"xx的信用报告","image":"","again_auth":"<p style=\"text-align: center;\"><strong>查询信用分的时候显示报告重新认证</strong></p> ","basic_url":"","expert_url":"","description":""}
     */

    public DatasBean datas;

    /**
     * again_auth holds HTML markup and needs HTML rendering, not plain text. image, basic_url,
     * expert_url and description may come back empty.
     */
    public static class DatasBean {
        /**
         * title : xx的信用报告
         * image :
         * again_auth : <p style="text-align: center;"><strong>查询信用分的时候显示报告重新认证</strong></p>
         * basic_url :
         * expert_url :
         * description :
         */

        public String title;
        public String image;
        public String again_auth;
        public String basic_url;
        public String expert_url;
        public String description;
    }
}
