/*
 * Response model whose datas is a list of bank cards; bank_id is the only numeric field, and
 * bankcard holds the card number as a string with its middle digits starred out, e.g.
 * 0000******0000.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

import java.util.List;

public class BankListModel extends ResponseModel {


    /**
     * bank_id : 701
     * bankname : 招商银行
     * icon : /Public/uploads/bank/zs.jpg
     * card_type : 储蓄卡
     * bankcard : 0000******0000
     */

    public List<DatasBean> datas;

    public static class DatasBean {
        public int bank_id;
        public String bankname;
        public String icon;
        public String card_type;
        public String bankcard;
    }
}
