/*
 * Holds one record's text fields: address, purchase time, phone, user, channel and times, plus id
 * and name pairs for car brand, child brand, model and train. Most fields are private behind
 * getters and setters. brand_logo, cityid and mileage are public with no accessors, so callers
 * read and write them directly. Every field is a String, null until set, with no parsing or
 * validation.
 */
package com.lanvitec.carok.bean;

/**
 * 延长保修申报记录
 */
public class ExtendWarrantyRecordBean {

    private String address;
    /**
     * Public with no getter or setter, unlike its neighbors. JavaBeans introspection, which looks
     * only at accessors, will not see it, while field-based mappers will.
     */
    public String brand_logo;
    /**
     * Kept as raw text; nothing parses it as a date.
     */
    private String buytime;
    /**
     * Brand, child brand, model and train each come as an id and name pair, both Strings. Nothing
     * checks that a pair stays consistent.
     */
    private String car_brand_id;
    private String car_brand_name;
    private String car_child_brand_id;
    private String car_child_brand_name;
    private String car_model_id;
    private String car_model_name;
    private String car_train_id;
    private String car_train_name;
    private String channel;
    /**
     * Public like brand_logo and mileage, so it is reached only by direct field access.
     */
    public String cityid;
    private String createtime;
    /**
     * Stored as a String, so numeric comparisons need parsing first.
     */
    public String mileage;
    private String phone;
    private String updatetime;
    private String userid;

    public String getAddress() {
        return address;
    }

    public String getBuytime() {
        return buytime;
    }

    public String getCar_brand_id() {
        return car_brand_id;
    }

    public String getCar_brand_name() {
        return car_brand_name;
    }

    public String getCar_child_brand_id() {
        return car_child_brand_id;
    }

    public String getCar_child_brand_name() {
        return car_child_brand_name;
    }

    public String getCar_model_id() {
        return car_model_id;
    }

    public String getCar_model_name() {
        return car_model_name;
    }

    public String getCar_train_id() {
        return car_train_id;
    }

    public String getCar_train_name() {
        return car_train_name;
    }

    public String getChannel() {
        return channel;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getPhone() {
        return phone;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public String getUserid() {
        return userid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBuytime(String buytime) {
        this.buytime = buytime;
    }

    public void setCar_brand_id(String car_brand_id) {
        this.car_brand_id = car_brand_id;
    }

    public void setCar_brand_name(String car_brand_name) {
        this.car_brand_name = car_brand_name;
    }

    public void setCar_child_brand_id(String car_child_brand_id) {
        this.car_child_brand_id = car_child_brand_id;
    }

    public void setCar_child_brand_name(String car_child_brand_name) {
        this.car_child_brand_name = car_child_brand_name;
    }

    public void setCar_model_id(String car_model_id) {
        this.car_model_id = car_model_id;
    }

    public void setCar_model_name(String car_model_name) {
        this.car_model_name = car_model_name;
    }

    public void setCar_train_id(String car_train_id) {
        this.car_train_id = car_train_id;
    }

    public void setCar_train_name(String car_train_name) {
        this.car_train_name = car_train_name;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
