/*
 * Holds the details of one store order and its coupon as plain strings and ints, with getters and
 * setters that store and return each value unchanged. Dates and times are kept as text, so
 * checking a coupon against its effective and expiry dates needs parsing first. Comparing them as
 * strings orders them correctly only when both use the same fixed-width, year-first format.
 */
package com.lanvitec.carok.bean;

public class StoreOrderInfoBean {

    private String order_id;
    /**
     * coupon_num and coupon_encrypt are separate strings; this class does not derive one from the
     * other.
     */
    private String coupon_num;
    private String coupon_encrypt;
    /**
     * The expiry and effective dates are independent text fields, and nothing checks that the
     * effective date comes first.
     */
    private String coupon_exp_date;
    private String coupon_eff_date;
    private String pay_channel;
    private String pay_time;
    private String createtime;
    /**
     * useInfo and info are two distinct strings; setting one leaves the other unchanged.
     */
    private String useInfo;
    private String info;
    /**
     * This int and the next two are primitives that default to 0 when never set, so a reader
     * cannot tell an absent value from an explicit 0.
     */
    private int coupon_status;
    private int call_back_status;
    private int activity_id;
    /**
     * Kept apart from activity_id; the class does not keep the two consistent.
     */
    private String activity_name;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getCoupon_num() {
        return coupon_num;
    }

    public void setCoupon_num(String coupon_num) {
        this.coupon_num = coupon_num;
    }

    public String getCoupon_encrypt() {
        return coupon_encrypt;
    }

    public void setCoupon_encrypt(String coupon_encrypt) {
        this.coupon_encrypt = coupon_encrypt;
    }

    public String getCoupon_exp_date() {
        return coupon_exp_date;
    }

    public void setCoupon_exp_date(String coupon_exp_date) {
        this.coupon_exp_date = coupon_exp_date;
    }

    public String getCoupon_eff_date() {
        return coupon_eff_date;
    }

    public void setCoupon_eff_date(String coupon_eff_date) {
        this.coupon_eff_date = coupon_eff_date;
    }

    public String getPay_channel() {
        return pay_channel;
    }

    public void setPay_channel(String pay_channel) {
        this.pay_channel = pay_channel;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getUseInfo() {
        return useInfo;
    }

    public void setUseInfo(String useInfo) {
        this.useInfo = useInfo;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getCoupon_status() {
        return coupon_status;
    }

    public void setCoupon_status(int coupon_status) {
        this.coupon_status = coupon_status;
    }

    public int getCall_back_status() {
        return call_back_status;
    }

    public void setCall_back_status(int call_back_status) {
        this.call_back_status = call_back_status;
    }

    public int getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }
}
