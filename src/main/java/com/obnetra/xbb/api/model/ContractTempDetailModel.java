/*
 * Response model whose datas holds a contract template's title and content strings.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

public class ContractTempDetailModel extends ResponseModel {

    /**
     * datas : {"title":"合同模板咖啡厅","content":"测试服测试服测试服测试服测试服"}
     */

    public DatasBean datas;
    public static class DatasBean {
        /**
         * title : 合同模板咖啡厅
         * content : 测试服测试服测试服测试服测试服
         */

        public String title;
        public String content;
    }
}
