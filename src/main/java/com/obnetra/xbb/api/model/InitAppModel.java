/*
 * Maps the app start-up response: datas holds the login state, the version-update block, support
 * contact details and extra links. DataBean ties the three smaller classes together. Android is
 * the only one with private fields and accessors; the rest expose public fields.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

/**
 * 初始化app
 */

public class InitAppModel extends ResponseModel {


    /**
     * is_logined : false
     * version : {"status":0,"msg":"客户端由于浏览器版本过低无法检测更新，请先升级浏览器至现代版本","lastest_version":"449","download_url":"","upgrade_msg":"有新版本了","forced_upgrade":0}
     */

    public DataBean datas;

    public static class DataBean {
        public String user_name;
        /**
         * is_logined is a String even though the sample shows a bare false, while has_user_name is
         * a real boolean.
         */
        public String is_logined;
        public boolean has_user_name;
        public Android version;
        public ContactInfo contact_info;
        public Other others;
    }

    public static class Other{
        public String mobile_forget_url;
    }

    public static class ContactInfo{
        public String service_weixin;
        public String service_phone;
        public String service_time;
    }

    /**
     * Update info. forced_upgrade and status are ints that default to 0 when their keys are
     * missing, and lastest_version keeps the key's spelling so it matches the response.
     */
    public static class Android {

        private String download_url;
        /**
         * msg : 客户端由于浏览器版本过低无法检测更新，请先升级浏览器至现代版本
         * lastest_version : 449
         * download_url :
         * upgrade_msg : 有新版本了
         * forced_upgrade : 0
         */
        private String msg;
        private String lastest_version;
        private String upgrade_msg;
        private int forced_upgrade;
        private int status;

        public String getLastest_version() {
            return lastest_version;
        }

        public void setLastest_version(String lastest_version) {
            this.lastest_version = lastest_version;
        }

        public int getForced_upgrade() {
            return forced_upgrade;
        }

        public void setForced_upgrade(int forced_upgrade) {
            this.forced_upgrade = forced_upgrade;
        }

        public String getUpgrade_msg() {
            return upgrade_msg;
        }

        public void setUpgrade_msg(String upgrade_msg) {
            this.upgrade_msg = upgrade_msg;
        }

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
