/*
 * Body for getDealSubmit; lat and lng are sent as strings here.
 */
package com.obnetra.xbb.api.bean;

public class DealSubmitBean {
    public String borrow_amount;
    public String lat;
    public String lng;
    public String deal_limit;
    public String loantype;
    public String use_type;
}
