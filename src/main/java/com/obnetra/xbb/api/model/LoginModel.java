/*
 * Holds the logged-in user's profile under datas; last_time is a String, so the sample 1489567291
 * must be parsed before any time arithmetic.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

/**
 * Description: 登陆
 */
public class LoginModel extends ResponseModel{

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
