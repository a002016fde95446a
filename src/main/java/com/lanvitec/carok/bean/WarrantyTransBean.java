/*
 * All four fields are public strings, mileage included, so parse before arithmetic.
 */
package com.lanvitec.carok.bean;

import java.io.Serializable;

/**
 * What the warranty quote is asked for, handed from the form to the plan screen.
 */
public class WarrantyTransBean implements Serializable {
    public String cityid;
    public String carmodelid;
    public String buytime;
    public String mileage;
}
