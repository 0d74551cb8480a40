/*
 * Mutable holder with one public string field, params, null until set.
 */
package com.obnetra.xbb.api.bean;

public class LimuSignBean {
    public String params;
}
