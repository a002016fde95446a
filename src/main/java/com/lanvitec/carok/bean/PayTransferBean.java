/*
 * Moves a long set of public string fields between parts of the app as one Serializable object,
 * with no methods and no checks, so every field starts null and is read or written directly.
 * Amounts, dates and counts are all text and must be parsed before any arithmetic.
 */
package com.lanvitec.carok.bean;

import java.io.Serializable;

public class PayTransferBean implements Serializable {
    public String order_date;
    public String packagetype;
    public String jq_total;
    public String total_p;
    public String idcardno;
    public String idname;
    /**
     * Fields come in groups that share a prefix and end in _p, _t and _n; glass has only glass_p
     * and glass_t, so code that walks each group in the same way must allow for the absent
     * glass_n.
     */
    public String third_p;
    public String third_t;
    public String third_n;
    public String comcode;
    public String driver_p;
    public String driver_t;
    public String driver_n;
    public String pass_p;
    public String pass_t;
    public String pass_n;
    public String damage_p;
    public String damage_t;
    public String damage_n;
    public String theft_p;
    public String theft_t;
    public String theft_n;
    public String scratch_p;
    public String scratch_t;
    public String scratch_n;
    public String glass_p;
    public String glass_t;
    public String water_p;
    public String water_t;
    public String water_n;
    public String fire_p;
    public String fire_t;
    public String fire_n;
    public String cc;
    public String usercarid;
    public String order_id;
    public String business_p;
    public String comname;
    public String total_staging;
    public String div_price;
    public String address_id;
    public String bankname;
    public String cardlast;
    public String cardtop;
    public String cardno;
    public String logo;
    public String city;
    public String carPrice;
    public String licensePlate;
    public String vin;
    public String firstpay;//首付金额
    public String nextpaytime;//下次付款时间

}
