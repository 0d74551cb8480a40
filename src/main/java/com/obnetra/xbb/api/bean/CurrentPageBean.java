/*
 * Paging body for getArtileList; an unset current_page goes out as 0.
 */
package com.obnetra.xbb.api.bean;

public class CurrentPageBean {
    public int current_page;
}
