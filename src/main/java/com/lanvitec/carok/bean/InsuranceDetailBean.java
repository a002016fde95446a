/*
 * Two public Strings, name and price, with price kept as text.
 */
package com.lanvitec.carok.bean;

/**
 * 保险详情
 */
public class InsuranceDetailBean {

    public String name;
    public String price;
}
