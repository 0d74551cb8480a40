/*
 * Bundles type, key and content strings, stored exactly as passed.
 */
package com.obnetra.xbb.event;

public class ChooseContentEvent {
    public String type;
    public String key;
    public String content;

    /**
     * No argument is checked, so any field may be null.
     */
    public ChooseContentEvent(String type, String key, String content) {
        this.type = type;
        this.key = key;
        this.content = content;
    }
}
