package com.obnetra.xbb.api.bean;

/**
 * Four public strings, content, from, ftype and photo, all initially null.
 */
public class SuggestSubmitBean {
    public String content;
    public String from;
    public String ftype;
    public String photo;
}
