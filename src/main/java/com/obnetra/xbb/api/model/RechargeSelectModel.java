/*
 * Wraps the list of RechargeListModel options directly in datas.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

import java.util.List;

/**
 * 充值列表
 */

public class RechargeSelectModel extends ResponseModel {

    public List<RechargeListModel> datas;
}
