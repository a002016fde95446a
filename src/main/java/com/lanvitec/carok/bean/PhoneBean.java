/*
 * Two strings, phone and fws, behind plain accessors; nothing checks the phone format, so any text
 * is accepted.
 */
package com.lanvitec.carok.bean;

public class PhoneBean {
    private String phone;
    private String  fws;


    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFws() {
        return fws;
    }

    public void setFws(String fws) {
        this.fws = fws;
    }
}
