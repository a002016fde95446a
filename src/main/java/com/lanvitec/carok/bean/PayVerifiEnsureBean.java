/*
 * Public fields only; errorcode and errormsg are separate strings, and amount is a double
 * defaulting to 0.0.
 */
package com.lanvitec.carok.bean;

public class PayVerifiEnsureBean {
    public String status;
    public String errormsg;
    public String errorcode;
    public String yborderid;
    public String requestno;
    public double amount;
    public String merchantno;
}
