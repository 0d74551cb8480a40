/*
 * Turns each verification call into a server request: the arguments go into a map under their own
 * names, the map is wrapped in a RequestModel, and the whole is passed to InterfaceServer along
 * with a typed CallBackListener that wraps the caller's InfoCallBack. The class handed to the
 * listener picks the reply model for each endpoint. No fields are kept, so one instance can serve
 * any number of calls.
 */
package com.obnetra.xbb.api.chsi;

import android.app.Activity;
import android.content.Context;

import com.obnetra.xbb.api.ResponseModel;
import com.obnetra.xbb.api.model.ZhiMaCertModel;
import com.obnetra.xbb.api.model.ZhiMaModel;

import java.util.HashMap;
import java.util.Map;

public class ZhiMaInfoImpl implements ZhiMaInfo {

    /**
     * 获取芝麻授权参数
     * @param deal_id
     * @return
     */
    public void getZhiMaAuthInfo(Context mContext, String deal_id, String name, String idcard, InfoCallBack callBack) {
        // Keys match the request field names exactly; a null argument is still stored, as a null
        // value, because HashMap allows null values.
        Map<String, Object> mapData = new HashMap<>();
        mapData.put("deal_id", deal_id);
        mapData.put("name", name);
        mapData.put("idcard", idcard);
        RequestModel requestModel = new RequestModel(mapData);
        // Passes the application context, not mContext itself, to InterfaceServer.getInstance; the
        // reply class given to the listener here is ZhiMaModel.
        InterfaceServer.getInstance(mContext.getApplicationContext()).requestInterface("https://app.api.credit-service.example//zhima/authinfoauthorize", 1, requestModel, 60000, new CallBackListener<ZhiMaModel>(ZhiMaModel.class, callBack));
    }

    /**
     * 验证跳转回商户的回执URL参数
      * @param mContext
     * @param params
     * @param sign
     * @return
     */
    @Override
    public void getZhiMaValidateInfo(Context mContext, String params, String sign, InfoCallBack callBack) {
        Map<String, Object> mapData = new HashMap<>();
        mapData.put("params", params);
        mapData.put("sign", sign);
        RequestModel requestModel = new RequestModel(mapData);
        // The reply is read as the base ResponseModel, with no datas type of its own, as in
        // getZhiMaCertqueryInfo.
        InterfaceServer.getInstance(mContext.getApplicationContext()).requestInterface("https://app.api.credit-service.example//zhima/validate", 1, requestModel, 60000, new CallBackListener<ResponseModel>(ResponseModel.class, callBack));
    }


    /**
     * 认证初始化 获取跳转的URL参数
     * @param mContext
     * @param schema
     * @return
     */
    public void getZhiMaCertInfo(Context mContext, String schema, InfoCallBack callBack) {
        Map<String, Object> mapData = new HashMap<>();
        mapData.put("schema", schema);
        RequestModel requestModel = new RequestModel(mapData);
        // Same fixed arguments as the other requests; the reply is read as ZhiMaCertModel.
        InterfaceServer.getInstance(mContext.getApplicationContext()).requestInterface("https://app.api.credit-service.example//zhima/cert", 1, requestModel, 60000, new CallBackListener<ZhiMaCertModel>(ZhiMaCertModel.class, callBack));
    }

    /**
     * 第二次携带biz_no来请求获取认证的结果
     * @param mContext
     * @param biz_no
     * @return
     */
    public void getZhiMaCertqueryInfo(Context mContext, String biz_no, InfoCallBack callBack) {
        Map<String, Object> mapData = new HashMap<>();
        mapData.put("biz_no", biz_no);
        RequestModel requestModel = new RequestModel(mapData);
        // The reply is read as the base ResponseModel.
        InterfaceServer.getInstance(mContext.getApplicationContext()).requestInterface("https://app.api.credit-service.example//zhima/certquery", 1, requestModel, 60000, new CallBackListener<ResponseModel>(ResponseModel.class, callBack));
    }

    @Override
    public void doCreditRequest(Activity activity, String params, String sign, InfoCallBack callBack) {


    }


}
