/*
 * Holds four Strings, action, image, scale and sku, behind plain getters and setters.
 */
package com.lanvitec.carok.bean;

public class MainActiveBean {

    private String action;
    private String image;
    /**
     * scale is text, not a number, so any sizing use must parse it and handle null or bad input.
     */
    private String scale;
    private String sku;

    public String getAction() {
        return action;
    }

    public String getImage() {
        return image;
    }

    public String getScale() {
        return scale;
    }

    public String getSku() {
        return sku;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }
}
