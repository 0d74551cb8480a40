/*
 * Response model whose datas is a list of contract templates, each with a title, a numeric
 * created_at and a key.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContractTempModel extends ResponseModel {

    /**
     * datas : [{"title":"合同模板咖啡厅","created_at":1478518965,"keyword":"1"},{"title":"医院隔壁房间","created_at":1478518934,"keyword":"2"}]
     */

    public List<DatasBean> datas;

    public static class DatasBean {
        /**
         * title : 合同模板咖啡厅
         * created_at : 1478518965
         * keyword : 1
         */

        public String title;
        /**
         * A long, because the sample sends it as a bare number such as 1478518965.
         */
        public long created_at;
        /**
         * Gson's SerializedName maps the JSON keyword key onto the field key.
         */
        @SerializedName("keyword")
        public String key;
    }
}
