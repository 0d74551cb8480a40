/*
 * Carries the bound user's profile under datas, with the same six string fields as the login
 * response; last_time is numeric text.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

/**
 * Description: 快捷绑定
 */
public class QuickBindModel extends ResponseModel{

    /**
     * datas : {"mobile":"","realname":"","idno":"","email":"","last_time":"1489567291","last_ip":""}
     */

    public DatasBean datas;

    public static class DatasBean {
        public String mobile;
        public String realname;
        public String idno;
        public String email;
        public String last_time;
        public String last_ip;
    }
}
