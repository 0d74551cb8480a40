/*
 * Maps the user profile under datas, with a nested account summary shaped much like
 * UserHomeModel's AccountBean. Flags and amounts are strings, including set_passwd, which the
 * sample gives as the text true.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

public class UserModel extends ResponseModel{

    /**
     * datas : {"username":"","realname":"test","mobile":"","idno":"3","email":"","set_passwd":"true","account":{"total":"0.00","balance":"0.00","freeze":"0.00","collection":"0.00","total_repay_money":"0.17","current_repay_money":0,"credit_score":"87","credit_level":"E","overdue_number":"0","borrow_amount":"0.00"}}
     */

    public DatasBean datas;

    public static class DatasBean {
        /**
         * username :
         * realname : test
         * mobile :
         * idno : 3
         * email :
         * set_passwd : true
         * account : {"total":"0.00","balance":"0.00","freeze":"0.00","collection":"0.00","total_repay_money":"0.17","current_repay_money":0,"credit_score":"87","credit_level":"E","overdue_number":"0","borrow_amount":"0.00"}
         */

        public String username;
        public String realname;
        public String mobile;
        public String idno;
        public String email;
        /**
         * set_passwd is a String, so it is tested against the text true rather than as a boolean.
         */
        public String set_passwd;
        public AccountBean account;

        public static class AccountBean {
            /**
             * total : 0.00
             * balance : 0.00
             * freeze : 0.00
             * collection : 0.00
             * total_repay_money : 0.17
             * current_repay_money : 0
             * credit_score : 87
             * credit_level : E
             * overdue_number : 0
             * borrow_amount : 0.00
             */

            public String total;
            public String balance;
            public String freeze;
            public String collection;
            public String total_repay_money;
            /**
             * The only non-string amount: the sample sends current_repay_money as a bare 0, so it
             * is a float that defaults to 0.
             */
            public float current_repay_money;
            public String credit_score;
            /**
             * credit_quota has no key in the sample, so it stays null whenever the response omits
             * it.
             */
            public String credit_quota;
            public String credit_level;
            public String overdue_number;
            public String borrow_amount;
        }
    }
}
