package com.obnetra.xbb.api.bean;

/**
 * Single public string, id, so an id is kept as text here.
 */
public class QuestionDetailBean {
    public String id;
}
