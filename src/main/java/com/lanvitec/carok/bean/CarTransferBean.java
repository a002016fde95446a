/*
 * All seven fields are public strings, price and model id included, so a value such as carPrice
 * must be parsed before any arithmetic.
 */
package com.lanvitec.carok.bean;

import java.io.Serializable;

/**
 * Car picked through the brand, series and model screens, handed from screen to screen.
 */
public class CarTransferBean implements Serializable {
    public String carBrand;
    public String car_childbrand;
    public String carSeries;
    public String carModel;
    public String carModelId;
    public String carPrice;
    public String carResult;
}
