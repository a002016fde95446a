package com.lanvitec.carok.bean;

//我的外迁详情
public class MyOrderDetailEwBean {
}
