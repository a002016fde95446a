/*
 * Six mutable strings, each with a getter and a setter, so a fix can be filled in one field at a
 * time; being Serializable, the whole fix can be written out.
 */
package com.lanvitec.carok.bean;

import java.io.Serializable;

/**
 * The last location fix, kept as text.
 */
public class LocationBean implements Serializable {
    /**
     * latitude and longitude are text; Double.parseDouble throws on null or non-numeric text, so
     * check before converting.
     */
    private String latitude;
    private String longitude;
    private String province;
    private String city;
    private String cityCode;
    /**
     * Any field that was never set reads as null.
     */
    private String address;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
