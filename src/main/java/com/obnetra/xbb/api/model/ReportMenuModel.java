/*
 * Lists report menu entries under datas, each a name with a biztype string; biztype values such as
 * 1, 4, 5 and 14 are compared as text.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

import java.util.List;

/**
 * Description: 那个地方查看
 */
public class ReportMenuModel extends ResponseModel {

    /**
     * datas : [{"name":"运营商认证","biztype":"1"},{"name":"社保认证","biztype":"4"},{"name":"公积金认证","biztype":"5"},{"name":"P2B认证","biztype":"14"}]
     */

    public List<DatasBean> datas;

    public static class DatasBean {
        /**
         * name : 运营商认证
         * biztype : 1
         */

        public String name;
        public String biztype;
    }
}
