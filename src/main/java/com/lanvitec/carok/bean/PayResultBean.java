/*
 * Holds a payment result as five strings behind plain getters and setters; nothing is parsed or
 * checked, so every value is null until set.
 */
package com.lanvitec.carok.bean;

public class PayResultBean {

    private String id;
    /**
     * Free text here, so callers must compare it with equals against the exact values they treat
     * as final.
     */
    private String status;
    private String order_no;
    private String pay_channel;
    private String pay_amt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getPay_channel() {
        return pay_channel;
    }

    public void setPay_channel(String pay_channel) {
        this.pay_channel = pay_channel;
    }

    public String getPay_amt() {
        return pay_amt;
    }

    public void setPay_amt(String pay_amt) {
        this.pay_amt = pay_amt;
    }
}
