/*
 * Three double amounts; fields that are not set stay at 0.0.
 */
package com.obnetra.xbb.api.bean;

public class InvestCal {
    public double total;
    public double profit;
    public double money;
}
