package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

import java.util.List;

/**
 * Description: 支付方式列表
 */
public class PayTypeModel extends ResponseModel {

    /**
     * code : 0
     * message : string
     * datas : [{"id":"string","order_id":"string","timestamps":0,"charge":0,"created":0,"divert_channels":"string","payment":"string","available":"string","offset_money":0,"pay_money":"string","recharge_money":"string","extra":"string"}]
     */

    public List<BuyTypeModel> datas;

}
