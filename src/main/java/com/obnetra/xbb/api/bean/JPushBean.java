/*
 * Body for getJPush; registration_id is the only field sent.
 */
package com.obnetra.xbb.api.bean;

public class JPushBean {
    public String registration_id;
}
