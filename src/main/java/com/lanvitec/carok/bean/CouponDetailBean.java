/*
 * Holds six text fields of one coupon record, each mapped to a key by a Gson @SerializedName
 * annotation.
 */
package com.lanvitec.carok.bean;

import com.google.gson.annotations.SerializedName;

public class CouponDetailBean {

    /**
     * Gson reads the key named in the annotation, not the field name. Renaming a Java field leaves
     * the mapping unchanged, but editing the annotation string changes which key is read.
     */
    @SerializedName("complete")
    private String complete;
    @SerializedName("date")
    private String date;
    @SerializedName("info")
    private String info;
    @SerializedName("moneyInfo")
    private String moneyInfo;
    @SerializedName("orderId")
    private String orderId;
    /**
     * The key pay_channel differs from the field payChannel. Without this annotation Gson would
     * look for payChannel and leave the field null.
     */
    @SerializedName("pay_channel")
    private String payChannel;

    public String getComplete() {
        return complete;
    }

    public void setComplete(String complete) {
        this.complete = complete;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getMoneyInfo() {
        return moneyInfo;
    }

    public void setMoneyInfo(String moneyInfo) {
        this.moneyInfo = moneyInfo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }
}
