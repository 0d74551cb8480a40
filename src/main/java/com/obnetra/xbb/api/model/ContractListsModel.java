/*
 * Response model for one page of contracts. datas pairs a list of contract entries with the page
 * counters, so a caller walks pages by asking again until current_page reaches last_page.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

import java.util.List;

public class ContractListsModel extends ResponseModel {
    /**
     * datas : {"list":[{"contract_sn":"20161102094827829207","name":"0","pdf_url":"/Public/uploads/contract/01fd9e0c88f5e03b3484b1dd982199b9.pdf","created_at":"2016-11-02 09:48:28","updated_at":"2016-11-02 09:48:28"},{"contract_sn":"20161102093856105285","name":"0","pdf_url":"/Public/uploads/contract/220a3c4ee048522d8572074bb9c4d942.pdf","created_at":"2016-11-02 09:38:56","updated_at":"2016-11-02 09:38:56"},{"contract_sn":"20161031205950738527","name":"0","pdf_url":"/Public/uploads/contract/cf8d6725581a8c70bc7eedb76afe4e3e.pdf","created_at":"2016-10-31 20:59:51","updated_at":"2016-10-31 20:59:51"}],"page":{"per_page":3,"total":23,"current_page":1,"last_page":8}}
     */

    public DatasBean datas;


    public static class DatasBean {
        /**
         * list : [{"contract_sn":"20161102094827829207","name":"0","pdf_url":"/Public/uploads/contract/01fd9e0c88f5e03b3484b1dd982199b9.pdf","created_at":"2016-11-02 09:48:28","updated_at":"2016-11-02 09:48:28"},{"contract_sn":"20161102093856105285","name":"0","pdf_url":"/Public/uploads/contract/220a3c4ee048522d8572074bb9c4d942.pdf","created_at":"2016-11-02 09:38:56","updated_at":"2016-11-02 09:38:56"},{"contract_sn":"20161031205950738527","name":"0","pdf_url":"/Public/uploads/contract/cf8d6725581a8c70bc7eedb76afe4e3e.pdf","created_at":"2016-10-31 20:59:51","updated_at":"2016-10-31 20:59:51"}]
         * page : {"per_page":3,"total":23,"current_page":1,"last_page":8}
         */

        public PageBean page;
        /**
         * Holds at most per_page items; the sample returns 3 entries with per_page 3.
         */
        public List<ListBean> list;

        public static class PageBean {
            /**
             * per_page : 3
             * total : 23
             * current_page : 1
             * last_page : 8
             */

            public int per_page;
            public int total;
            public int current_page;
            /**
             * Equals total divided by per_page, rounded up: 23 contracts at 3 per page give 8
             * pages, the last one holding 2.
             */
            public int last_page;

        }

        public static class ListBean {
            /**
             * contract_sn : 20161102094827829207
             * name : 0
             * pdf_url : /Public/uploads/contract/01fd9e0c88f5e03b3484b1dd982199b9.pdf
             * created_at : 2016-11-02 09:48:28
             * updated_at : 2016-11-02 09:48:28
             */

            public String contract_sn;
            public String name;
            /**
             * A site-relative path such as /Public/uploads/contract/…pdf, not a full URL.
             */
            public String pdf_url;
            /**
             * Timestamps stay strings in "yyyy-MM-dd HH:mm:ss" form, as in ContractDetailModel.
             */
            public String created_at;
            public String updated_at;
        }
    }
}
