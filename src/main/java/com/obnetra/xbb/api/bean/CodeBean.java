/*
 * Used by getCode, getCodeSms and getPhoneLocation; phone is the only field.
 */
package com.obnetra.xbb.api.bean;

public class CodeBean {
    public String phone;
}
