/*
 * Public id, name and level fields, plus an isClick flag that starts false.
 */
package com.lanvitec.carok.bean;

/**
 * 定制保险
 */
public class CustomizeInsuranceBean {
    public int id;
    public String name;
    public String level;
    public boolean isClick = false;
}
