/*
 * Holds the type string given to the constructor, unchanged.
 */
package com.obnetra.xbb.event;

/**
 * "1" after a login, "logout" after a logout.
 */
public class LoginOrLogoutEvent {
    public String type;

    public LoginOrLogoutEvent(String type) {
        this.type = type;
    }
}
