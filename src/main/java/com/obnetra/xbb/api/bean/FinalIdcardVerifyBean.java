/*
 * Body for getSubmitVerify; face_photo, idno and realname are sent as strings.
 */
package com.obnetra.xbb.api.bean;

public class FinalIdcardVerifyBean {
    public String face_photo;
    public String idno;
    public String realname;
}
