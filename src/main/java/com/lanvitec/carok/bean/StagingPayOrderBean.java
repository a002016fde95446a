/*
 * Two public strings, order_id and order_date, set and read directly.
 */
package com.lanvitec.carok.bean;

public class StagingPayOrderBean {
    public String order_id;
    public String order_date;
}
