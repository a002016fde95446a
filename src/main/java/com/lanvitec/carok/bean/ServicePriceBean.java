/*
 * Holds one service's name, subname, code and two prices as strings, with plain accessors and no
 * logic.
 */
package com.lanvitec.carok.bean;

public class ServicePriceBean {

    private String name;
    private String subname;
    /**
     * x_price and y_price are both text and the class does not relate them, so any difference is
     * left to the caller after parsing; for example, 99.00 minus 79.00 gives 20.00.
     */
    private String x_price;
    private String code;
    private String y_price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubname() {
        return subname;
    }

    public void setSubname(String subname) {
        this.subname = subname;
    }

    public String getX_price() {
        return x_price;
    }

    public void setX_price(String x_price) {
        this.x_price = x_price;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getY_price() {
        return y_price;
    }

    public void setY_price(String y_price) {
        this.y_price = y_price;
    }
}
