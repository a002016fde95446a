/*
 * Carries one public order_id string, null until a caller assigns it.
 */
package com.lanvitec.carok.bean;

public class PostAddressBean {

    public String order_id;
}
