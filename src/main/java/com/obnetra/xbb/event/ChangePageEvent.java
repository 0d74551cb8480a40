/*
 * Holds one page index given at construction, with no range check.
 */
package com.obnetra.xbb.event;

public class ChangePageEvent {
    public int page;

    public ChangePageEvent(int page) {
        this.page = page;
    }
}
