package com.obnetra.xbb.api.bean;

/**
 * One public string, report_sn, with no constructor or validation.
 */
public class ReportProducesBean {
    public String report_sn;
}
