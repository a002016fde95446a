/*
 * Receives the Alipay result for an order started by PayOrderCallback. On failure it only logs the
 * order number. On success it shows a toast, logs, and opens the activity's card-detail screen for
 * that order.
 */
package com.lanvitec.carok.activity;

import android.util.Log;

import app.common.DebounceToast;

import service.PayManager;

class AliPayCallback implements PayManager.PayCallback {

    private final PayOrderCallback callback;

    AliPayCallback(PayOrderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(String msg) {
        Log.e("xxxxx", "支付失败:" + callback.orderNo);
    }

    @Override
    public void onSuccess() {
        DebounceToast.showToastShort(callback.activity.getContext(), "支付成功");
        Log.e("xxxxx", "支付成功:" + callback.orderNo);

        callback.activity.startCardDetail(callback.orderNo);
    }
}
