/*
 * Runs the membership purchase screen. It gets a prepaid order either from the launching intent
 * (when "isMT" is set) or from the server, then shows its price and the pay channels it allows.
 * Two check boxes are kept mutually exclusive to choose payWay. Pay either requests a signature
 * and hands it to PayManager's ALIPAY or WECHAT flow, or, for an "ADAPAY" channel, opens an
 * external QR or mini-program payment and sets isPolling. When the screen resumes with isPolling
 * set, a background thread queries the payment status and the screen finishes with RESULT_OK on
 * "succeeded" or shows a failure toast.
 */
package com.lanvitec.carok.activity.pay;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.PayResultBean;
import com.lanvitec.carok.bean.PayWay;
import com.lanvitec.carok.bean.PrepaidOrderBean;
import com.lanvitec.carok.bean.PrepaidPayBean;
import com.lanvitec.carok.http.HttpResult;
import com.lanvitec.carok.wxapi.WXPayEntryActivity;

import app.common.AppUtils;
import app.common.ToastUtil;

import app.widget.LoadingFragment;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

import service.PayManager;
import service.UserSession;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import app.common.AppConfig;

/**
 * 购买会员
 */
public class PayVipActivity extends BaseActivity {
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.cbAli)
    CheckBox cbAli;
    @BindView(R.id.cbWX)
    CheckBox cbWX;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.viewALI)
    ConstraintLayout viewALI;
    @BindView(R.id.viewWX)
    ConstraintLayout viewWX;

    /**
     * orderNo comes from the loaded order; queryUrl is set only by requestAdapayPay and read by
     * the status query.
     */
    private String price, queryUrl,orderNo;
    /**
     * Starts as ALIPAY and is changed only by the check box listeners and updatePayChannel.
     */
    private PayWay payWay = PayWay.ALIPAY;
    /**
     * isPolling is set once an external payment has been launched and cleared on success or
     * failure; isAdapay is set by updatePayChannel when the channel string contains "ADAPAY".
     */
    private boolean isPolling, isAdapay, isMtOrder = false;
    private PrepaidOrderBean orderBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_vip;
    }

    @Override
    protected void initView() {
        // If "isMT" is true but no order extra is present, the order fields stay unset. startPay
        // then does nothing, because isAdapay stays false and orderBean is null.
        isMtOrder = getIntent().getBooleanExtra("isMT",false);
        if (isMtOrder){
            orderBean = (PrepaidOrderBean) getIntent().getSerializableExtra("orderBean");
            if (orderBean!=null){
                orderNo = orderBean.getOrderNo();
                tvMoney.setText("\u00a5 " + orderBean.getPrice());
                price = orderBean.getPrice();
                updatePayChannel(orderBean.getPayChannel());
            }
        }else {
            // orderNo is still null here, so the server is asked for a new order rather than an
            // existing one.
            requestPrepaidOrder();
        }

        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Checking cbAli unchecks cbWX, which fires the listener below with false; that calls
        // cbAli.setChecked(true) on an already checked box, which raises no further callback, so
        // the pair settles. Only the box that became checked sets payWay.
        cbAli.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                cbWX.setChecked(!b);
                if (b)
                    payWay = PayWay.ALIPAY;
            }
        });
        cbWX.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                cbAli.setChecked(!b);
                if (b)
                    payWay = PayWay.WECHAT;
            }
        });
    }

    @Override
    protected void initData() {

    }


    /**
     * 支付宝支付
     */
    private void payAlipay(String orderInfo) {
        // The loading dialog is dismissed by onPayFailed; on success the activity finishes
        // instead.
        LoadingFragment.getInstance().show(getContext());
        PayManager.getInstance().alipayPay(this, orderInfo, new PayManager.PayCallback() {
            @Override
            public void onFailure(String msg) {
                onPayFailed();
            }

            @Override
            public void onSuccess() {
                finishWithSuccess();
                Log.e("xxxxx", "支付成功:" + orderNo);
            }
        });
    }

    /**
     * Called on a worker thread. The ALIPAY way sends a GET to the query URL from
     * requestAdapayPay; any other way targets a fixed status endpoint, building a form body with
     * the URL-encoded orderNo as order_id. Only a PayResultBean whose status is "succeeded" counts
     * as paid.
     */
    private void queryPayStatus(String query_url) {
        try {
            URL url = null;
            if (payWay.name().equals("ALIPAY")) {
                url = new URL(query_url);
            } else {
                url = new URL(AppConfig.server("https://www.vehicle-club.example/index.php/api/Adapay/orderStatus"));
            }
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(false);
            conn.setDoInput(true);
            if (payWay.name().equals("ALIPAY")) {
                conn.setRequestMethod("GET");
            } else {
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            }
            conn.setUseCaches(true);
            conn.setInstanceFollowRedirects(true);
            conn.setConnectTimeout(3 * 1000);
            conn.connect();
            if (!payWay.name().equals("ALIPAY")) {
                DataOutputStream out = new DataOutputStream(conn.getOutputStream());
                String content = "order_id=" + URLEncoder.encode(orderNo, "UTF-8");
                out.writeBytes(content);
            }
            String result = "";
            int statusCode = conn.getResponseCode();
            // Any status other than 200 leaves result empty. Gson returns null for empty input, so
            // the UI callback reports a failure.
            if (statusCode == 200) {
                // 获取返回的数据
                BufferedReader bf = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line = null;
                while ((line = bf.readLine()) != null) {
                    result += line + "\n";
                }
                bf.close();
            }
            conn.disconnect();
            System.out.println(result);
            Gson gson = new Gson();
            PayResultBean payResultBean = gson.fromJson(result, PayResultBean.class);
            // finish, the toast and the dialog touch the UI, so the outcome is handled on the main
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (payResultBean != null && "succeeded".equals(payResultBean.getStatus())) {
                        finishWithSuccess();
                    } else {
                        onPayFailed();
                    }
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Android forbids network access on the main thread, so each call starts a new thread for one
     * query.
     */
    private void pollPayStatus() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                queryPayStatus(queryUrl);
            }
        }).start();
    }

    /**
     * Sends the fixed product code "JRVIP" with the current login id. On success it fills the same
     * fields as the intent branch of initView.
     */
    private void requestPrepaidOrder() {
        RetrofitManager.getInstance().getApi().prepaidOrder(orderNo, "JRVIP", UserSession.getInstance().getLoginId(), "")
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<PrepaidOrderBean>() {
                    @Override
                    public void onSuccess(PrepaidOrderBean bean) {
                        if (bean != null) {
                            orderBean=bean;
                            orderNo=orderBean.getOrderNo();
                            tvMoney.setText("\u00a5 " + bean.getPrice());
                            price = bean.getPrice();
                            updatePayChannel(bean.getPayChannel());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(String errorMsg, Throwable e) {
                        if (!AppUtils.isTextEmpty(errorMsg)) {
                            ToastUtil.showToastShort(getContext(), errorMsg);
                        }
                    }
                });

    }

    /**
     * Asks the server to sign the order for the chosen payWay with client type "APP".
     */
    private void requestPaySign(String orderNo) {
        RetrofitManager.getInstance().getApi().paySign(orderNo, payWay.name(), "APP")
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String, String> body) {
                        if (body != null) {
                            // isPolling is set before leaving for the payment app, so returning to
                            // this screen triggers a status query. ALIPAY uses only the "paysign"
                            // entry; WECHAT receives the whole map.
                            isPolling = true;
                            LoadingFragment.getInstance().show(getContext());
                            if (orderBean != null) {
                                if (payWay.name().equals("ALIPAY")) {
                                    payAlipay(body.get("paysign"));
                                } else if (payWay.name().equals("WECHAT")) {
                                    payWechat(body);
                                }
                            } else {
                                if (payWay.name().equals("ALIPAY")) {
                                    payAlipay(body.get("paysign"));
                                } else if (payWay.name().equals("WECHAT")) {
                                    payWechat(body);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(String errorMsg, Throwable e) {
                        if (!AppUtils.isTextEmpty(errorMsg)) {
                            ToastUtil.showToastShort(getContext(), errorMsg);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<Map<String, String>> result) {
                        // Runs the base handling first; a non-zero status also shows the server's
                        // info text.
                        super.onNext(result);
                        if (result.status != 0) {
                            ToastUtil.showToastShort(getContext(), result.info);
                        }
                    }
                });
    }

    /**
     * Requests an "ADAPAY" payment for the chosen way. On success it keeps the query URL, opens
     * the returned pay info, and marks the screen as waiting for the result.
     */
    private void requestAdapayPay(String orderNo) {
        RetrofitManager.getInstance().getApi().adapayPay(orderNo, "ADAPAY", payWay.name())
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<PrepaidPayBean>() {
                    @Override
                    public void onSuccess(PrepaidPayBean body) {
                        if (body != null) {
                            queryUrl = body.getQuery_url();
                            PayManager.getInstance().openAlipayQr(getContext(),body.getExpend().getPay_info());
                            isPolling = true;
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(String errorMsg, Throwable e) {
                        // Closes the dialog that startPay showed before this request.
                        LoadingFragment.getInstance().dismiss();
                        if (!AppUtils.isTextEmpty(errorMsg)) {
                            ToastUtil.showToastShort(getContext(), errorMsg);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<PrepaidPayBean> result) {
                        super.onNext(result);
                        if (result.status != 0) {
                            ToastUtil.showToastShort(getContext(), result.info);
                        }
                    }
                });
    }

    /**
     * This also runs when the screen first appears, but isPolling is false then, so only a return
     * from external payment queries the status.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 从外部支付返回后查询支付结果
        if (isPolling) {
            LoadingFragment.getInstance().dismiss();
            pollPayStatus();
        }
    }

    /**
     * 支付成功
     */
    private void finishWithSuccess() {
        // Clearing isPolling stops a later onResume from querying again; RESULT_OK tells the
        // caller that the purchase succeeded.
        isPolling = false;
        setResult(RESULT_OK);
        finish();
    }

    /*点击确认支付*/
    @OnClick(R.id.tvPay)
    public void pay(View v) {
        startPay();
    }

    /**
     * 开始支付
     */
    private void startPay() {
        // For "ADAPAY" orders, the WECHAT way launches a mini program with orderNo. It sets
        // isPolling at once, since no server reply comes back here. Other channels need a loaded
        // orderBean, so tapping pay before the order arrives does nothing.
        if (isAdapay) {
            if (payWay.name().equals("ALIPAY")) {
                orderBean.getIsMandatory();
                LoadingFragment.getInstance().show(getContext());
                requestAdapayPay(orderBean.getOrderNo());
            } else if (payWay.name().equals("WECHAT")) {
                orderBean.getIsMandatory();
                LoadingFragment.getInstance().show(getContext());
                PayManager.getInstance().launchMiniProgram(getContext(), orderNo);
                isPolling = true;
            }
        } else {
            if (orderBean != null)
                requestPaySign(orderBean.getOrderNo());
        }
    }

    /**
     * 微信支付
     */
    private void payWechat(Map<String, String> body) {
        // The same loading and outcome handling as payAlipay applies to the WECHAT flow.
        LoadingFragment.getInstance().show(getContext());
        PayManager.getInstance().wechatPay(this, body, new WXPayEntryActivity.WxPayResultListener() {
            @Override
            public void onFailure(String msg) {
                onPayFailed();

            }

            @Override
            public void onSuccess() {
                finishWithSuccess();
                Log.e("xxxxx", "支付成功:" + orderNo);
            }
        });

    }

    /**
     * 支付失败
     */
    private void onPayFailed() {
        // Clears isPolling so the failure is not queried again on the next resume.
        isPolling = false;
        ToastUtil.showToastShort(getContext(), "支付失败");
        LoadingFragment.getInstance().dismiss();
    }

    /**
     * Matches substrings of payChannel, which must be non-null. With "ALIPAY,WECHAT" both rows
     * show and ALIPAY stays selected. With "WECHAT" the ALIPAY row hides and WECHAT is selected.
     * With "ADAPAY" the row visibility is left as laid out.
     */
    private void updatePayChannel(String payChannel) {
        if (payChannel.contains("ADAPAY")) {
            isAdapay = true;
        } else {
            viewWX.setVisibility(payChannel.contains("WECHAT") ? View.VISIBLE : View.GONE);
            viewALI.setVisibility(payChannel.contains("ALIPAY") ? View.VISIBLE : View.GONE);
            if (!payChannel.contains("ALIPAY")) {
                payWay = PayWay.WECHAT;
                // This fires cbWX's listener, which unchecks cbAli and sets payWay to WECHAT as
                // well.
                cbWX.setChecked(true);
            }
        }
    }

    /**
     * initView reads no "price" extra, and without "isMT" the order is requested from the server.
     */
    public static void start2(Context context, String price) {
        Intent intent = new Intent(context, PayVipActivity.class);
        intent.putExtra("price", price);
        context.startActivity(intent);
    }

    /**
     * Tapping a whole row selects its box; the check box listeners keep payWay and the other box
     * in step.
     */
    @OnClick(R.id.viewALI)
    public void cliclALI(View v) {
        cbAli.setChecked(true);
        cbWX.setChecked(false);
    }

    @OnClick(R.id.viewWX)
    public void cliclWX(View v) {
        cbAli.setChecked(false);
        cbWX.setChecked(true);
    }
}
