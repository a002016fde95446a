/*
 * Starts payments and order-status checks through several channels. Alipay SDK payments run on a
 * worker thread and post their result back through a Handler. WeChat pay requests are built from a
 * signed parameter map. Other methods launch a WeChat mini program, open an Alipay QR deep link,
 * and query order status over OkHttp. alipayPay keeps its callback in a shared field that the
 * Handler reads, so only the callback from the latest call is notified. The status queries and the
 * price fetch report through the callback passed with each call.
 */
package service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.lanvitec.carok.BaseApplication;
import com.lanvitec.carok.bean.ServicePriceBean;
import com.lanvitec.carok.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.common.AppConfig;
import app.common.AppUtils;
import app.common.DebounceToast;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

import payment.PayResult;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付管理
 */
public class PayManager {

    private static PayManager instance;

    private PayManager() {

    }

    /**
     * Creates the one instance lazily on the first call and returns that same instance afterwards.
     */
    public static PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }


    // ~~~ 订单状态查询地址 ~~~
    private final String noticeUrl = AppConfig.server("https://www.autoservice.example/index.php/api/adapay/orderStatus");
    private final String miniProgramId = "YOUR_MINI_PROGRAM_ID"; // 小程序ID
    private final String miniProgramPath = "pages/index/index?orderid="; // 小程序路径

    /**
     * Set by alipayPay and read when the Handler receives the payment result; it holds only the
     * most recent callback.
     */
    private PayCallback payCallback;
    private final String tag = this.getClass().getSimpleName();

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that first builds
     * PayManager, so results sent from the pay thread are handled there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            // alipayPay sends what 1, the only case handled; any other code is ignored.
            switch (msg.what) {
                case 1:
                    // PayResult wraps the map returned by payV2. Only its status decides between
                    // onSuccess and onFailure, and onFailure receives the whole result's toString.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (payCallback != null) {
                        if (TextUtils.equals(resultStatus, "9000")) {
                            payCallback.onSuccess();
                        } else {
                            payCallback.onFailure(payResult.toString());
                        }
                    }
                    break;
            }
        }
    };

    public void alipayPay(Activity activity, final String order, PayCallback callback) {
        payCallback = callback;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment flow ends, so it runs on a new thread and hands
                // its result map back through mHandler.
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(order, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The listener is registered with the entry activity first, because the WeChat SDK delivers
     * the payment outcome there rather than to this call. The map must hold appid, partnerid,
     * prepayid, package, timestamp, noncestr and sign; any missing key leaves that request field
     * null.
     */
    public void wechatPay(Activity activity, Map<String, String> data, WXPayEntryActivity.WxPayResultListener callback) {
        WXPayEntryActivity.setPayResultListener(callback);
        String appid = data.get("appid");
        String partnerid = data.get("partnerid");
        String prepayid = data.get("prepayid");
        String packageValue = data.get("package");
        String timestamp = data.get("timestamp");
        String noncestr = data.get("noncestr");
        String sign = data.get("sign");

        // The API object is created with the app's configured id, while the request's appId comes
        // from the server-supplied map.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, AppConfig.wxAppId);
        PayReq request = new PayReq();
        request.appId = appid;
        request.partnerId = partnerid;
        request.prepayId = prepayid;
        request.packageValue = packageValue;
        request.timeStamp = timestamp;
        request.nonceStr = noncestr;
        request.sign = sign;
        api.sendReq(request);
    }

    /**
     * Fetches the price of a service code for the current login id. The callback fires only for a
     * non-null result. On failure, the server description is shown as a short toast when it is
     * non-empty.
     */
    public void fetchServicePrice(String serviceCode, ServicePriceCallback callback) {
        RetrofitManager.getInstance().getWebApi().getServicePrice(UserSession.getInstance().getLoginId(), serviceCode)
                .compose(SchedulerTransformer.create())
                .subscribe(new BaseResultSubscriber<ServicePriceBean>() {

                    @Override
                    public void onSuccess(ServicePriceBean data) {
                        if (callback != null && data != null) {
                            callback.onPriceLoaded(data);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(String desc, Throwable throwable) {
                        if (!AppUtils.isTextEmpty(desc)) {
                            DebounceToast.showToastShort(BaseApplication.getContext(), desc);
                        }
                    }
                });

    }


    /**
     * Opens the release build of the mini program with the order id appended as the orderid value;
     * for example, orderId "A1" gives the path pages/index/index?orderid=A1.
     */
    public void launchMiniProgram(Context cxt, String orderId) {
        Log.e("xxxx", orderId);
        IWXAPI api = WXAPIFactory.createWXAPI(cxt, AppConfig.wxAppId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniProgramId; // 填小程序原始id
        req.path = miniProgramPath + orderId;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }


    /**
     * The QR content is appended to the deep link as is. startActivity throws
     * ActivityNotFoundException if no installed app handles the alipays scheme.
     */
    public void openAlipayQr(Context cxt, String url) {
        String alipayUrl = "alipays://platformapi/startapp?saId=10000007&qrcode=" + url;
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(alipayUrl));
        cxt.startActivity(intent);
    }

    /**
     * The id argument is used as the full URL of a GET request. onSuccess runs only when the
     * body's status field equals "succeeded". Any other value goes to onFailure with the raw body,
     * including a missing field, which optString turns into "".
     */
    public void queryAliStatus(String id, PayStatusCallback callback) {
        statusCallBack = callback;

        // Network errors, null or empty bodies and unparsable JSON are only printed, so in those
        // cases the callback is never called.
        try {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .get()
                    .url(id)
                    .build();
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.body() != null) {
                        // A response body can be read only once, so this single string is used for
                        // logging, parsing and the callback.
                        String result = response.body().string();
                        Log.d(tag, "aliStatus:" + result);
                        if (!TextUtils.isEmpty(result)) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String status = jsonObject.optString("status");
                                if (callback != null) {
                                    if ("succeeded".equals(status)) {
                                        callback.onSuccess(result);
                                    } else {
                                        callback.onFailure(result);
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private PayStatusCallback statusCallBack;

    /**
     * Posts {"order_id": id} as JSON to the fixed order-status endpoint and applies the same
     * "succeeded" rule as queryAliStatus.
     */
    public void queryWxStatus(String id, PayStatusCallback callback) {
        statusCallBack = callback;

        try {
            OkHttpClient client = new OkHttpClient();
            JSONObject jsonObject = new JSONObject();
            // put can throw JSONException; the outer catch swallows it, and no request is sent.
            jsonObject.put("order_id", id);
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            RequestBody requestBody = RequestBody.create(mediaType, jsonObject.toString());
            Request request = new Request.Builder()
                    .post(requestBody)
                    .url(noticeUrl)
                    .build();
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.body() != null) {
                        String result = response.body().string();
                        Log.d(tag, "wxStatus:" + result);
                        if (!TextUtils.isEmpty(result)) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String status = jsonObject.optString("status");
                                if (callback != null) {
                                    if ("succeeded".equals(status)) {
                                        callback.onSuccess(result);
                                    } else {
                                        callback.onFailure(result);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onFailure receives PayResult's toString; onSuccess receives nothing.
     */
    public interface PayCallback {
        void onFailure(String result);

        void onSuccess();
    }

    /**
     * Both methods receive the raw response body and run on OkHttp's callback thread, so UI work
     * must be posted to the main thread.
     */
    public interface PayStatusCallback {
        void onFailure(String msg);

        void onSuccess(String msg);
    }

    public interface ServicePriceCallback {
        void onPriceLoaded(ServicePriceBean bean);
    }

}
