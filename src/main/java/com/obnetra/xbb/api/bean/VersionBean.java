package com.obnetra.xbb.api.bean;

/**
 * Single public string, os, null until a caller assigns it.
 */
public class VersionBean {
    public String os;
}
