/*
 * One recharge option with money and text strings; isCheck defaults to false until set.
 */
package com.obnetra.xbb.api.model;

/**
 * 充值填写页面列表
 */

public class RechargeListModel {
    public String money;
    public String text;
    public boolean isCheck;
}
