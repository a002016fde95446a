/*
 * Receives WeChat pay results. The WeChat SDK delivers the result intent here, and handleIntent
 * routes it to onResp. onResp records the outcome in static flags, tells the listener set before
 * paying, and finishes the activity. The flags and listener are static so other screens can read
 * them after this activity has closed.
 */
package com.lanvitec.carok.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.common.AppConfig;

/**
 * 微信支付结果回调页，微信客户端支付完成后打开它
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * 微信支付成功，页面在onResume里读取后自行清除
     */
    public static boolean paySuccess;
    /**
     * Set together with paySuccess when a payment succeeds; nothing here clears it.
     */
    public static boolean paid;
    /**
     * 微信支付结束（成功、失败或取消）
     */
    public static boolean payFinished;

    /**
     * Static, so it outlives this activity and must be set before the SDK opens this page.
     */
    private static WxPayResultListener payResultListener;

    private IWXAPI api;

    /**
     * 发起支付前设置，null清除
     */
    public static void setPayResultListener(WxPayResultListener listener) {
        payResultListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppConfig.wxAppId);
        // Passing this as the handler makes onResp run for the launching intent.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when an existing instance is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are handled; any other response simply closes the page.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            payFinished = true;
            // errCode 0 成功，-1 错误，-2 用户取消
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                paySuccess = true;
                paid = true;
                if (payResultListener != null) {
                    payResultListener.onSuccess();
                }
            } else if (payResultListener != null) {
                // When errStr is null, the numeric code is used as the message, for example "-2".
                payResultListener.onFailure(resp.errStr == null ? String.valueOf(resp.errCode) : resp.errStr);
            }
        }
        // Every response closes the page, whatever its type or result.
        finish();
    }

    public interface WxPayResultListener {
        void onFailure(String msg);

        void onSuccess();
    }
}
