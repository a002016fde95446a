/*
 * Holds one goods item as text fields for title, info, label, pictures, code and time windows, int
 * fields for id, price and several status values, and further price and freight strings. It
 * implements Serializable and stores every value as given through plain getters and setters,
 * computing nothing.
 */
package com.lanvitec.carok.bean;

import java.io.Serializable;

/**
 * There is no explicit serialVersionUID, so Java derives one from the fields. Adding, removing or
 * retyping a field breaks reading of earlier serialized copies.
 */
public class GoodsDetailBean implements Serializable {
    /**
     * appointmentstart, appointmentend, starttime and endtime are raw Strings. Nothing parses them
     * as dates or checks that a start comes before its end.
     */
    private String appointmentend;
    private String appointmentstart;
    /**
     * pic, carousel_pic and detail_pic each hold a single String. The bean does no splitting or
     * URL handling.
     */
    private String carousel_pic;
    private String code;
    /**
     * coupon_status, free_shipping_status and goods_hot are ints that read 0 when unset, so 0
     * cannot signal absence.
     */
    private int coupon_status;
    private String createtime;
    private String detail_pic;
    private String endtime;
    private int express_id;
    private int free_shipping_status;
    private String freight;
    private int goods_hot;
    /**
     * id and express_id are ints that default to 0.
     */
    private int id;
    private String info;
    private String label;
    private String pic;
    /**
     * price is an int, while freight, weight, x_price and y_price are Strings. Arithmetic mixing
     * them needs parsing first, and price cannot hold a fractional value.
     */
    private int price;
    private String skip;
    private String starttime;
    private String title;
    private String weight;
    private String x_price;
    private String y_price;

    public String getAppointmentend() {
        return appointmentend;
    }

    public String getAppointmentstart() {
        return appointmentstart;
    }

    public String getCarousel_pic() {
        return carousel_pic;
    }

    public String getCode() {
        return code;
    }

    public int getCoupon_status() {
        return coupon_status;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getDetail_pic() {
        return detail_pic;
    }

    public String getEndtime() {
        return endtime;
    }

    public int getExpress_id() {
        return express_id;
    }

    public int getFree_shipping_status() {
        return free_shipping_status;
    }

    public String getFreight() {
        return freight;
    }

    public int getGoods_hot() {
        return goods_hot;
    }

    public int getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public String getLabel() {
        return label;
    }

    public String getPic() {
        return pic;
    }

    public int getPrice() {
        return price;
    }

    public String getSkip() {
        return skip;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getTitle() {
        return title;
    }

    public String getWeight() {
        return weight;
    }

    public String getX_price() {
        return x_price;
    }

    public String getY_price() {
        return y_price;
    }

    public void setAppointmentend(String appointmentend) {
        this.appointmentend = appointmentend;
    }

    public void setAppointmentstart(String appointmentstart) {
        this.appointmentstart = appointmentstart;
    }

    public void setCarousel_pic(String carousel_pic) {
        this.carousel_pic = carousel_pic;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCoupon_status(int coupon_status) {
        this.coupon_status = coupon_status;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setDetail_pic(String detail_pic) {
        this.detail_pic = detail_pic;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setExpress_id(int express_id) {
        this.express_id = express_id;
    }

    public void setFree_shipping_status(int free_shipping_status) {
        this.free_shipping_status = free_shipping_status;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setGoods_hot(int goods_hot) {
        this.goods_hot = goods_hot;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSkip(String skip) {
        this.skip = skip;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setX_price(String x_price) {
        this.x_price = x_price;
    }

    public void setY_price(String y_price) {
        this.y_price = y_price;
    }
}
