/*
 * A single read-only string: callers can get info but have no way to set it.
 */
package com.lanvitec.carok.bean;

/**
 * info holds the token sent in the Authentication header.
 */
public class AuthenticationBean {
    private String info;

    public String getInfo() {
        return info;
    }
}
