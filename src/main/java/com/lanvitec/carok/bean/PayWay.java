package com.lanvitec.carok.bean;

/**
 * 根据支付方式不同，作出不同支付动作
 */

public enum PayWay {
    /**
     * 支付宝
     */
    ALIPAY,
    /**
     * 微信
     */
    WECHAT
}
