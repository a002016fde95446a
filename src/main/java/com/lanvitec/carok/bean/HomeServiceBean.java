/*
 * Carries one service tile as five read-only strings; icon and label travel beside title, and none
 * can change after the tile is built.
 */
package com.lanvitec.carok.bean;

/**
 * One home service tile. A tile with a url opens it; otherwise code picks the screen.
 */
public class HomeServiceBean {
    private String code;
    private String title;
    private String icon;
    private String label;
    private String url;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }
}
