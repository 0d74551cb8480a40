/*
 * Plain holder, not a response model: it pairs a text with resId, and both are set once in the
 * constructor.
 */
package com.obnetra.xbb.api.model;

public class DownloadReportModel {

    public String content;
    public int resId;

    public DownloadReportModel(String content,int resId){
        this.content=content;
        this.resId=resId;
    }
}
