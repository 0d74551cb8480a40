package com.obnetra.xbb.api.model;

/**
 * Description: 新闻资讯
 */
public class MainNewsModel {
    public int id;//id
    /**
     * Defaults to "", so toString gives an empty string rather than null until a title is set.
     */
    public String title = "";//标题
    public long time;//时间

    @Override
    public String toString() {
        return this.title;
    }
}
