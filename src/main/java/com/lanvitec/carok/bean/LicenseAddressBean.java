/*
 * One public address name plus an isCheck flag that starts false.
 */
package com.lanvitec.carok.bean;

/**
 * 驾驶证-初次领证地址
 */
public class LicenseAddressBean {
    public String addressName;
    public boolean isCheck = false;
}
