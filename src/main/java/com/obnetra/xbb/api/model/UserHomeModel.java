/*
 * Maps the personal centre response: datas groups an account summary, a bank card block and a list
 * of tool menu entries. Gson fills the fields by name, except ToolsBean.class_name, which takes
 * the menu_key value through @SerializedName. Money and score values are strings, except
 * current_repay_money.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Description: 个人中心
 */
public class UserHomeModel extends ResponseModel {

    /**
     * datas : {"account":{"balance":"441.11","total":"441.11","freeze":"0.00","collection":"0.00","credit_score":"35","credit_quota":"0","credit_level":"E","overdue_number":"0","borrow_amount":"0","total_repay_money":"0.17","current_repay_money":0},"bankcard":{"realname":"","mobile":"","bankcard":"","bankzone":""},"tools":[{"name":"个人资料","icon":"","menu_key":"Usermanage"},{"name":"交易记录","icon":"","menu_key":"DayReport"},{"name":"我的信用报告","icon":"","menu_key":"ziliao"},{"name":"启用手势密码","icon":"","menu_key":"GestureSettingSwitchAction"},{"name":"修改手势密码","icon":"","menu_key":"GestureSettingAction"},{"name":"修改登录密码","icon":"","menu_key":"UserUpdatePass"}]}
     */

    public DatasBean datas;

    public static class DatasBean {
        /**
         * account : {"balance":"441.11","total":"441.11","freeze":"0.00","collection":"0.00","credit_score":"35","credit_quota":"0","credit_level":"E","overdue_number":"0","borrow_amount":"0","total_repay_money":"0.17","current_repay_money":0}
         * bankcard : {"realname":"","mobile":"","bankcard":"","bankzone":""}
         * tools : [{"name":"个人资料","icon":"","menu_key":"Usermanage"},{"name":"交易记录","icon":"","menu_key":"DayReport"},{"name":"我的信用报告","icon":"","menu_key":"ziliao"},{"name":"启用手势密码","icon":"","menu_key":"GestureSettingSwitchAction"},{"name":"修改手势密码","icon":"","menu_key":"GestureSettingAction"},{"name":"修改登录密码","icon":"","menu_key":"UserUpdatePass"}]
         */

        public AccountBean account;
        public BankBean bankcard;
        /**
         * Tool menu entries, kept in the order the response lists them.
         */
        public List<ToolsBean> tools;

        /**
         * Account totals as strings such as 441.11, so callers parse them before any arithmetic;
         * in the sample, total 441.11 equals balance 441.11, with freeze and collection both 0.00.
         */
        public static class AccountBean {
            /**
             * balance : 441.11
             * total : 441.11
             * freeze : 0.00
             * collection : 0.00
             * credit_score : 35
             * credit_quota : 0
             * credit_level : E
             * overdue_number : 0
             * borrow_amount : 0
             * total_repay_money : 0.17
             * current_repay_money : 0
             */

            public String balance;
            public String total;
            public String freeze;
            public String collection;
            public String credit_score;
            public String credit_quota;
            public String credit_level;
            public String overdue_number;
            public String borrow_amount;
            public String total_repay_money;
            /**
             * current_repay_money is a float because the sample sends it as a bare number 0,
             * unlike total_repay_money, which is quoted.
             */
            public float current_repay_money;
        }

        /**
         * Bank card details; all four fields are strings, and all are empty in the sample.
         */
        public static class BankBean {
            /**
             * realname :
             * mobile :
             * bankcard :
             * bankzone :
             */

            public String realname;
            public String mobile;
            public String bankcard;
            public String bankzone;
        }

        public static class ToolsBean {
            /**
             * name : 个人资料
             * icon :
             * menu_key : Usermanage
             */

            public String name;
            public String icon;
            /**
             * Maps the JSON key menu_key onto class_name. The Java field can be renamed freely,
             * but changing the annotation value breaks the mapping for every tool entry.
             */
            @SerializedName("menu_key")
            public String class_name;
        }
    }
}
