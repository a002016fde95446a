/*
 * Wraps one read-only price, held as text rather than a number.
 */
package com.lanvitec.carok.bean;

public class StorePriceBean {
    private String price;

    public String getPrice() {
        return price;
    }
}
