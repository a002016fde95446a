/*
 * Public fields with no methods; amount is a double starting at 0.0, and the rest are strings
 * starting null.
 */
package com.lanvitec.carok.bean;

public class PayVerifiAgainBean {
    public String status;
    public String yborderid;
    public String requestno;
    public double amount;
    public String codesender;
    public String merchantno;
}
