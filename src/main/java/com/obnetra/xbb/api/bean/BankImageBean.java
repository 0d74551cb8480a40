/*
 * Body for getBankImage; it carries two image strings, front_img and back_img.
 */
package com.obnetra.xbb.api.bean;

public class BankImageBean {
    public String front_img;
    public String back_img;
}
