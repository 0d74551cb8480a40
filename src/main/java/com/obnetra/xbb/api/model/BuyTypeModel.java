/*
 * Plain item model, not a ResponseModel: id, name and icon follow the sample, while isCheck and
 * class_name are filled by no sample key.
 */
package com.obnetra.xbb.api.model;

public class BuyTypeModel {

    /**
     * id : 8
     * name : 银行理财
     * icon : /Public/uploads/buy/xingyefenhong.png
     */

    public String id;
    public String name;
    public String icon;

    public boolean isCheck;

    public String class_name;//专门用来适配固定资产名称

    public BuyTypeModel(){}

    public BuyTypeModel(String _name){
        name=_name;
    }
}
