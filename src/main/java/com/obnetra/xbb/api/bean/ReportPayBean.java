package com.obnetra.xbb.api.bean;

/**
 * Single public string, notice_sn, left null until a caller sets it.
 */
public class ReportPayBean {
    public String notice_sn;
}
