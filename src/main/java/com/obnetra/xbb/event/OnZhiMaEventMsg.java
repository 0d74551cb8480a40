/*
 * Stores the caller's map itself rather than a copy, and getMap returns that same instance.
 */
package com.obnetra.xbb.event;

import java.util.Map;

public class OnZhiMaEventMsg {
    private Map<String, String> map;

    public OnZhiMaEventMsg(Map<String, String> map) {
        this.map = map;
    }

    public Map<String, String> getMap() {
        return map;
    }
}
