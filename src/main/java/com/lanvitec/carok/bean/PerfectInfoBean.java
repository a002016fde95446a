/*
 * Wraps a single public carid string, null until it is assigned.
 */
package com.lanvitec.carok.bean;

public class PerfectInfoBean {

    public String carid;
}
