/*
 * Public money and product_id strings with no constructor, so they are filled directly.
 */
package com.obnetra.xbb.event;

public class BuyReportMoneyEvent {
    public String money;
    public String product_id;
}
