package com.obnetra.xbb.api.bean;

/**
 * One public string, report_sn, left null until a caller sets it.
 */
public class UseReportBean {
    public String report_sn;
}
