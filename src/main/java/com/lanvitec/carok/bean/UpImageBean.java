/*
 * Wraps the single read-only url returned for one image.
 */
package com.lanvitec.carok.bean;

/**
 * Address of an uploaded image.
 */
public class UpImageBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
