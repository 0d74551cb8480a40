package com.obnetra.xbb.api.bean;

/**
 * Single public string, img, set directly by the caller before use.
 */
public class UploadBean {
    public String img;
}
