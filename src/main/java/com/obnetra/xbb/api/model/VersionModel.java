/*
 * Holds the latest version info under datas. forced_upgrad keeps the spelling of its JSON key, and
 * info is a list of strings that may be null or empty.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

import java.util.List;

/**
 * Description: 版本更新
 */
public class VersionModel extends ResponseModel {
    /**
     * code : 0
     * message : string
     * datas : {"lastest_version":"string","download_url":"string","forced_upgrad":0,"name":"string","os":"string","info":["string"]}
     */

    public DatasBean datas;

    public static class DatasBean {
        public String lastest_version;
        public String download_url;
        public int forced_upgrad;
        public String name;
        public String os;
        public List<String> info;
    }
}
