/*
 * One read-only pair of strings, item and detail, with no setters.
 */
package com.lanvitec.carok.bean;

/**
 * One covered item of a warranty package and its detail text.
 */
public class MyCarWarrantyBean {
    private String item;
    private String detail;

    public String getItem() {
        return item;
    }

    public String getDetail() {
        return detail;
    }
}
