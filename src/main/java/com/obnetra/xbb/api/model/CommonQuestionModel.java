/*
 * Response model for a question list that keeps id and title at the top level, with no datas
 * wrapper; the JSON key list is read into the field data.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommonQuestionModel extends ResponseModel {

    /**
     * id : 5
     * title : 常见问题
     * list : [{"id":"28","title":"关于美闪验证"},{"id":"21","title":"关于找回登录密码"},{"id":"5","title":"为什么无法登录"},{"id":"6","title":"关于账户资格审核"},{"id":"13","title":"关于额度"},{"id":"20","title":"关于找回交易密码"},{"id":"12","title":"支持哪些支付方式？"},{"id":"7","title":"关于运营商验证"},{"id":"10","title":"怎样修改个人信息？"},{"id":"11","title":"怎样申请债权？"}]
     */

    public String id;
    public String title;

    /**
     * Gson's SerializedName fills this field from the list key even though the Java name is data,
     * so renaming the field needs no change to the JSON.
     */
    @SerializedName("list")
    public List<DataBean> data;

    public static class DataBean {
        /**
         * id : 28
         * title : 关于美闪验证
         */

        public String id;
        public String title;
    }


}
