/*
 * Response model whose datas holds one account entry, with fields named after the keys in the
 * sample JSON.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

public class AccountDetailModel extends ResponseModel {

    /**
     * datas : {"title":"+6666.00","money":"6666","created_at":1480060585,"style":"399","bankcard":"6666","bankname":"农业银行","payment":"1","notice_sn":"sn66666","ftype_text":"线下转入","pay_memo":"备注123","balance":"666666666"}
     */

    public DatasBean datas;



    public static class DatasBean {
        /**
         * title : +6666.00
         * money : 6666
         * created_at : 1480060585
         * style : 399
         * bankcard : 6666
         * bankname : 农业银行
         * payment : 1
         * notice_sn : sn66666
         * ftype_text : 线下转入
         * pay_memo : 备注123
         * balance : 666666666
         */

        public String title;
        /**
         * Amounts stay strings, e.g. money "6666" and balance "666666666", so nothing is rounded
         * when read, and any arithmetic needs a parse first.
         */
        public String money;
        /**
         * A long, not a String, because the sample sends created_at as a bare number.
         */
        public long created_at;
        public String style;
        public String bankcard;
        public String bankname;
        public String payment;
        public String notice_sn;
        public String ftype_text;
        public String pay_memo;
        public String balance;

    }
}
