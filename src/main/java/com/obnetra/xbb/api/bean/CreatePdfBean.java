/*
 * Body for getCreatePdf; url is the only field sent.
 */
package com.obnetra.xbb.api.bean;

public class CreatePdfBean {
    public String url;
}
