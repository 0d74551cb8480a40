/*
 * Carries one biztype string, set once through the constructor.
 */
package com.obnetra.xbb.event;

public class BizTypeEvent {
    public String biztype;

    public BizTypeEvent(String biztype) {
        this.biztype = biztype;
    }
}
