/*
 * Single public string, face, which callers set directly before use.
 */
package com.obnetra.xbb.api.bean;

public class ModifyFaceBean {
    public String face;
}
