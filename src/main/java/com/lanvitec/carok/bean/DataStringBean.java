/*
 * Holds one public repairid string, null until assigned; the constructor sets nothing.
 */
package com.lanvitec.carok.bean;

public class DataStringBean {
    public String repairid;

    public DataStringBean() {
    }
}
