/*
 * Body for getIdcardSubmit. Gson writes each public field under its own name, and null fields are
 * left out. Every setter only assigns its field, so a setter call and a direct assignment have the
 * same effect. hand_image has no setter and can only be set by assigning the field.
 */
package com.obnetra.xbb.api.bean;

public class IdcardSubmitBean {
    public String realname;
    public String idno;
    public String front_image;
    public String back_image;
    public String hand_image;
    public String birthday;
    public String gendor;
    public String address;
    public String nation;
    public String valid_start;
    public String valid_end;
    public String issue_by;

    /**
     * Each setter below stores its argument as given, null included, without checks or trimming.
     */
    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public void setFront_image(String front_image) {
        this.front_image = front_image;
    }

    public void setBack_image(String back_image) {
        this.back_image = back_image;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setGendor(String gendor) {
        this.gendor = gendor;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setValid_start(String valid_start) {
        this.valid_start = valid_start;
    }

    public void setValid_end(String valid_end) {
        this.valid_end = valid_end;
    }

    public void setIssue_by(String issue_by) {
        this.issue_by = issue_by;
    }
}
