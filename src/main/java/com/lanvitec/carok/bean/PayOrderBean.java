/*
 * Three public strings read and written directly; Serializable, and every field is a String.
 */
package com.lanvitec.carok.bean;

import java.io.Serializable;

public class PayOrderBean implements Serializable {
    public String orderid;
    public String paysign;
    public String paytype;
}
