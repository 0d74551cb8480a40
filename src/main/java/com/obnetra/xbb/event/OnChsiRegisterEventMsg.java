/*
 * Wraps a string map that is kept as given, not copied, so later changes to it show through.
 */
package com.obnetra.xbb.event;

import java.util.Map;

public class OnChsiRegisterEventMsg {
    private Map<String, String> map;

    public OnChsiRegisterEventMsg(Map<String, String> map) {
        this.map = map;
    }

    public Map<String, String> getMap() {
        return map;
    }
}
