package com.lanvitec.carok.bean;

public class PayVeriFirstBean {
    public String requestno;//商户随机码
    public String order_id;//商城订单号
    public String status;//状态
    public String smstype;
    public String yborderid;//易宝订单号
    /**
     * Reads 0.0 when unset, and issms likewise reads false.
     */
    public double amount;//单位 元
    public String codesender;//发卡方名称
    public String merchantno;//交易的商户编号
    public boolean issms;
}
