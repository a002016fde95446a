/*
 * A read-only city code and name pair, with no setters.
 */
package com.lanvitec.carok.bean;

public class NormalCityBean {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
