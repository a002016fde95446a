/*
 * Carries one banner or ad slot as read-only data: each field has only a getter, so callers can
 * read it but never change it.
 */
package com.lanvitec.carok.bean;

/**
 * One banner or ad slot. sort picks the slot; code names the service a tap opens.
 */
public class AdverBean {
    private String code;
    private String image;
    private String img;
    /**
     * sort is an int, so a slot whose sort was never set reads as 0.
     */
    private int sort;
    private String title;
    private String url;

    public String getCode() {
        return code;
    }

    public String getImage() {
        return image;
    }

    public String getImg() {
        return img;
    }

    public int getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
