/*
 * Holds one public order_id string, null until assigned; the constructor sets nothing.
 */
package com.lanvitec.carok.bean;

public class DataReviewBean {
    public String order_id;

    public DataReviewBean() {
    }
}
