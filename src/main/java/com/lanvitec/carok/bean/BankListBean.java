/*
 * Pairs a bank code with its name, both public and mutable.
 */
package com.lanvitec.carok.bean;

public class BankListBean {
    public String bankcode;
    public String bankname;
}
