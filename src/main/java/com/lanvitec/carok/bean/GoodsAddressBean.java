/*
 * Holds one delivery address as read-only data; Gson fills the private fields directly, so no
 * setters are needed.
 */
package com.lanvitec.carok.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A delivery address. defaultX is 1 for the default address; del is 0 unless it was deleted.
 */
public class GoodsAddressBean implements Serializable {
    private int id;
    private String name;
    private String tel;
    private String province;
    private String city;
    private String area;
    private String detailed;
    /**
     * The JSON key is default, a Java keyword, so the field takes another name and this annotation
     * maps the key back; without the annotation the key would not match and defaultX would stay 0.
     */
    @SerializedName("default")
    private int defaultX;
    private int del;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getDetailed() {
        return detailed;
    }

    public int getDefaultX() {
        return defaultX;
    }

    public int getDel() {
        return del;
    }
}
