/*
 * Holds the fields read from a licence photo as read-only strings; registerDate is text too, so
 * parse it before any date arithmetic. Being Serializable, the whole record can be written out and
 * passed on.
 */
package com.lanvitec.carok.bean;

import java.io.Serializable;

/**
 * Fields read from a vehicle licence photo, and the stored photo's address (img_url).
 */
public class VehicleBean implements Serializable {
    private String plateNo;
    private String vin;
    private String engineNo;
    private String vehicleType;
    /**
     * useCharacter and vehicleType are text as read.
     */
    private String useCharacter;
    private String registerDate;
    private String img_url;

    public String getPlateNo() {
        return plateNo;
    }

    public String getVin() {
        return vin;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getUseCharacter() {
        return useCharacter;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public String getImg_url() {
        return img_url;
    }
}
