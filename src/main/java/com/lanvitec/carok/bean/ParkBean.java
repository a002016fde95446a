/*
 * Wraps one read-only url string that callers cannot change.
 */
package com.lanvitec.carok.bean;

/**
 * Address of the parking page.
 */
public class ParkBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
