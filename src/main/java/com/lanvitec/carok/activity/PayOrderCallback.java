/*
 * Handles the server's reply to RePayOrderActivity.requestPayment and starts the client payment
 * that matches the activity's current payType. It keeps the activity and the order number in
 * package-visible fields so that AliPayCallback and WeChatPayCallback can reach them.
 */
package com.lanvitec.carok.activity;

import app.common.AppUtils;
import app.common.DebounceToast;

import api.BaseResultSubscriber;

import service.PayManager;

import java.util.Map;

class PayOrderCallback extends BaseResultSubscriber<Map<String, String>> {
    final RePayOrderActivity activity;
    final String orderNo;

    PayOrderCallback(RePayOrderActivity activity, String orderNo) {
        this.activity = activity;
        this.orderNo = orderNo;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onFailure(String msg, Throwable e) {
        // A blank error message shows no toast; apart from that, the failure is dropped.
        if (!AppUtils.isTextEmpty(msg)) {
            DebounceToast.showToastShort(activity.getContext(), msg);
        }
    }

    @Override
    public void onSuccess(Map<String, String> response) {
        if (response != null) {

            // ALIPAY passes only the paysign entry to the Alipay client, and WECHAT hands over the
            // whole map. Any other payType starts nothing.
            if (activity.payType.equals("ALIPAY")) {
                String orderId = response.get("paysign");
                /* 支付宝支付 */
                PayManager.getInstance().alipayPay(activity, orderId, new AliPayCallback(this));
            } else if (activity.payType.equals("WECHAT")) {
                PayManager.getInstance().wechatPay(activity, response, new WeChatPayCallback(this));
            }
        }
    }
}
