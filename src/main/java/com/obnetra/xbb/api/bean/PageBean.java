package com.obnetra.xbb.api.bean;

/**
 * Three public ints, current_page, per_page and has_use, each zero until set.
 */
public class PageBean {
    public int current_page;
    public int per_page;
    public int has_use;
}
