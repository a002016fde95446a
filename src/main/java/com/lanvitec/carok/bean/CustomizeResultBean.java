/*
 * Four public fields, all text except the int id, with no behavior.
 */
package com.lanvitec.carok.bean;

/**
 * 定制保险方案
 */
public class CustomizeResultBean {
    public int id;
    public String name;
    public String level;
    public String indemnify; //预计赔付
}
