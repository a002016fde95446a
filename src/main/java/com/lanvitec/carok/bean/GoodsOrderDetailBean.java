/*
 * Holds one goods order: delivery address parts, coupon, item title, weight, number, price fields,
 * payment channel and times. Every field has a plain getter and setter. Nothing is computed, so
 * price, goods_price and coupon are never reconciled here.
 */
package com.lanvitec.carok.bean;

public class GoodsOrderDetailBean {

    /**
     * The address comes as five separate Strings: id, name, phone, location and detail. Nothing
     * joins them into one line.
     */
    private String address_detailed;
    private String address_id;
    private String address_location;
    private String address_name;
    private String address_phone;
    /**
     * coupon, goods_price and price are all Strings, so any arithmetic between them must parse
     * each one and handle null.
     */
    private String coupon;
    private String createtime;
    private String goods_price;
    private String name;
    /**
     * An int that reads 0 when never set.
     */
    private int number;
    private String orderId;
    private String pay_channel;
    /**
     * createtime, pay_time and deliverytime are raw text with no date parsing.
     */
    private String pay_time;
    /**
     * Typed Object, so it holds whatever value it was given. Callers must check its runtime type
     * before treating it as a number or a string.
     */
    private Object postage;
    private String price;
    private String title;
    private String weight;
    private String deliverytime;


    public String getAddress_detailed() {
        return address_detailed;
    }

    public String getAddress_id() {
        return address_id;
    }

    public String getAddress_location() {
        return address_location;
    }

    public String getAddress_name() {
        return address_name;
    }

    public String getAddress_phone() {
        return address_phone;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getDeliverytime() {
        return deliverytime;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPay_channel() {
        return pay_channel;
    }

    public String getPay_time() {
        return pay_time;
    }

    /**
     * Returns the stored Object unchanged. A cast without an instanceof check throws
     * ClassCastException when the type differs.
     */
    public Object getPostage() {
        return postage;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getWeight() {
        return weight;
    }

    public void setAddress_detailed(String address_detailed) {
        this.address_detailed = address_detailed;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public void setAddress_location(String address_location) {
        this.address_location = address_location;
    }

    public void setAddress_name(String address_name) {
        this.address_name = address_name;
    }

    public void setAddress_phone(String address_phone) {
        this.address_phone = address_phone;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setDeliverytime(String deliverytime) {
        this.deliverytime = deliverytime;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPay_channel(String pay_channel) {
        this.pay_channel = pay_channel;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    /**
     * Accepts any object, including null, with no type check.
     */
    public void setPostage(Object postage) {
        this.postage = postage;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
