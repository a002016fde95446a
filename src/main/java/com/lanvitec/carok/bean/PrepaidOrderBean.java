/*
 * Holds a prepaid order with plain getters and setters: its number, text, payment channel, several
 * prices as strings, an int flag and an optional coupon. The nested CouponBean also implements
 * Serializable, which the whole object graph needs for Java serialization; a coupon of a
 * non-serializable class would make writing the order throw NotSerializableException.
 */
package com.lanvitec.carok.bean;

import java.io.Serializable;

public class PrepaidOrderBean implements Serializable {

    private String orderNo;
    private String info;
    private String title;
    private String payChannel;
    /**
     * All prices are text, so compare or add them only after parsing; as strings, "10.00" sorts
     * before "9.00".
     */
    private String yPrice;
    private String hyPrice;
    private String yhPrice;
    /**
     * An int, not a boolean: it starts at 0 and accepts any value, so callers must compare it with
     * the exact numbers they expect.
     */
    private int isMandatory;
    /**
     * Null when no coupon has been set, so check it before calling getId or getTitle.
     */
    private CouponBean coupon;
    private String price;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getYPrice() {
        return yPrice;
    }

    public void setYPrice(String yPrice) {
        this.yPrice = yPrice;
    }

    public String getHyPrice() {
        return hyPrice;
    }

    public void setHyPrice(String hyPrice) {
        this.hyPrice = hyPrice;
    }

    public String getYhPrice() {
        return yhPrice;
    }

    public void setYhPrice(String yhPrice) {
        this.yhPrice = yhPrice;
    }

    public int getIsMandatory() {
        return isMandatory;
    }

    public void setIsMandatory(int isMandatory) {
        this.isMandatory = isMandatory;
    }

    public CouponBean getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponBean coupon) {
        this.coupon = coupon;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public static class CouponBean implements Serializable {

        /**
         * A primitive int, so a coupon whose id was never set reads as 0.
         */
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
