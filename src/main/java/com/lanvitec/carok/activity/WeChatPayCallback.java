/*
 * Receives the WeChat Pay result through WXPayEntryActivity's listener interface and mirrors
 * AliPayCallback. Failure only logs the order number; success shows a toast and opens the
 * card-detail screen through the activity.
 */
package com.lanvitec.carok.activity;

import android.util.Log;

import com.lanvitec.carok.wxapi.WXPayEntryActivity;

import app.common.DebounceToast;

class WeChatPayCallback implements WXPayEntryActivity.WxPayResultListener {
    private final PayOrderCallback callback;

    WeChatPayCallback(PayOrderCallback callback) {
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
