package com.obnetra.xbb.api.bean;

/**
 * Public ftype and report_sn strings, both null until assigned directly.
 */
public class ReportAddressBean {
    public String ftype;
    public String report_sn;
}
