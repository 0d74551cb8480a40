/*
 * Body for getInitInfo; lat and lang are doubles, so unset values go out as 0.0 instead of being
 * left out like null strings.
 */
package com.obnetra.xbb.api.bean;

public class InitAppBean {
    public String client_type;
    public String device_id;
    public String user_agent;
    public String os;
    public String os_version;
    public String browser;
    public String browser_version;
    public String mobile_brand;
    public String mobile_model;
    public String app_version;
    public double lat;
    public double lang;
}
