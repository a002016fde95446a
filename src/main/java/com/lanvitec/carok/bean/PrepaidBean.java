/*
 * Holds one prepaid product's number, title and two price strings plus a selection flag. It can go
 * through Java serialization because every field is a String or a boolean.
 */
package com.lanvitec.carok.bean;

import java.io.Serializable;

public class PrepaidBean implements Serializable {

    private String productNo;
    private String title;
    private String xPrice;
    private String yPrice;

    /**
     * Defaults to false; its accessors are isCheck and setCheck, so JavaBeans introspection names
     * the property check.
     */
    private boolean isCheck;

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * JavaBeans introspection keeps a leading pair of capitals, so this getter names the property
     * XPrice, not xPrice.
     */
    public String getXPrice() {
        return xPrice;
    }

    public void setXPrice(String xPrice) {
        this.xPrice = xPrice;
    }

    public String getYPrice() {
        return yPrice;
    }

    public void setYPrice(String yPrice) {
        this.yPrice = yPrice;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
