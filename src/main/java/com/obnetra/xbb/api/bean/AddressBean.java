/*
 * Body for getAddressSubmit; is_default is an int, so it goes out as 0 when unset.
 */
package com.obnetra.xbb.api.bean;

public class AddressBean {
    public String address;
    public String realname;
    public String area;
    public String city;
    public String province;
    public String mobile;
    public String zip_code;
    public int is_default;
}
