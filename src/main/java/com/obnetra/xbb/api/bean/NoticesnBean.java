/*
 * Single public string, notice_sn, null until assigned by the caller.
 */
package com.obnetra.xbb.api.bean;

public class NoticesnBean {
    public String notice_sn;
}
