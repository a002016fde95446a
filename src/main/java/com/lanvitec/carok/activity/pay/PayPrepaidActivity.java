/*
 * Runs the checkout screen for a prepaid top-up product: the user picks a coupon and Alipay or
 * WeChat, the server creates or reuses an order, and payment starts through one of several
 * server-driven paths. For a new purchase, initView calls createPrepaidOrder, and its response
 * sets orderNo, the displayed price, the order used for confirmation dialogs and the pay channels
 * on offer. Coupon picks come back through onActivityResult, which recreates the order. The commit
 * click sends new orders to resumePay and repay orders to a flow chosen by order-number prefix.
 * Flows that hand off to another app set payPending, so onResume polls the server on a background
 * thread and reports through onPaySuccess or onPayFailure on the UI thread.
 */
package com.lanvitec.carok.activity.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.store.SelectCouponActivity;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.ChoiceCouponBean;
import com.lanvitec.carok.bean.GoodsOrderBean;
import com.lanvitec.carok.bean.PayCreateBean;
import com.lanvitec.carok.bean.PayResultBean;
import com.lanvitec.carok.bean.PayWay;
import com.lanvitec.carok.bean.PrepaidBean;
import com.lanvitec.carok.bean.PrepaidOrderBean;
import com.lanvitec.carok.bean.PrepaidPayBean;
import com.lanvitec.carok.http.HttpResult;
import com.lanvitec.carok.wxapi.WXPayEntryActivity;

import app.common.AppUtils;
import app.common.DebounceToast;
import app.common.DecimalUtils;
import app.common.StatusBarUtil2;

import app.widget.LoadingFragment;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

import app.dialog.ConfirmListener;
import app.dialog.PrepaidDialog;

import event.FinishEvent;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.common.AppConfig;

public class PayPrepaidActivity extends BaseActivity {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvService)
    TextView tvService;
    @BindView(R.id.imgAR)
    ImageView imgAR;
    @BindView(R.id.tvCouponEnter)
    TextView tvCouponEnter;
    @BindView(R.id.cl1)
    ConstraintLayout cl1;
    @BindView(R.id.tvAmountValue)
    TextView tvAmountValue;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.cb_WX_pay)
    CheckBox cb_WX_pay;
    @BindView(R.id.cb_ali_pay)
    CheckBox cb_ali_pay;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    @BindView(R.id.clWX)
    ConstraintLayout clWX;
    @BindView(R.id.clAli)
    ConstraintLayout clAli;
    @BindView(R.id.clVIP)
    ConstraintLayout clVIP;
    @BindView(R.id.tvVipDiscount)
    TextView tvVipDiscount;

    /**
     * Coupon returned by SelectCouponActivity; its am_dis is shown on the coupon label once
     * createPrepaidOrder succeeds with a non-empty couponId.
     */
    private ChoiceCouponBean.ListBean coupon;
    /**
     * Recomputed in loadCoupons by counting entries whose isCanUse is 1, and reused by
     * onActivityResult to restore the coupon label when a selection is cleared.
     */
    private int couponCount;//优惠券数量
    /**
     * Last amount written to tvPrice, from the repay order, the product's sale price or the server
     * order.
     */
    private String price;
    /**
     * Empty means no coupon is applied; it is sent to createPrepaidOrder, and its success handler
     * uses it to choose between reloading coupons and showing the selected coupon's discount.
     */
    private String couponId;
    private String couponCode;
    /**
     * Always alipayType or wechatType, kept in step with the two checkboxes; it is sent to the pay
     * endpoints and decides GET or POST in pollPayStatus.
     */
    private String payType;//支付的方式
    /**
     * True when the screen was opened with the "isRepay" extra for an existing goods order; it
     * switches both the initView setup and the clickCommit routing.
     */
    private boolean isRepay;
    private String phone;
    private PrepaidBean product;
    /**
     * Starts empty, so the first createPrepaidOrder call sends no order number and later calls
     * send the one returned before; queryPayOrder and payGoodsOrder also overwrite it with their
     * "order_id".
     */
    private String orderNo = "";
    /**
     * Both this and payOrder are assigned the same createPrepaidOrder response: this one supplies
     * the order number for the pay requests, payOrder supplies isMandatory and the dialog text.
     */
    private PrepaidOrderBean prepaidOrder;
    private PrepaidOrderBean payOrder;
    /**
     * Filled only in repay mode, from the "orderBean" extra.
     */
    private GoodsOrderBean.OrderBean orderBean;

    private final String alipayType = "ALIPAY";
    private final String wechatType = "WECHAT";
    /**
     * Status URL returned by payCreate or adapayPay; pollPayStatus sends a GET to it when paying
     * with Alipay.
     */
    private String queryUrl;
    /**
     * Set once control is handed to an external pay app or QR page; while true, every onResume
     * starts a status poll, and it is cleared by the result handlers and by clickCoupon.
     */
    private boolean payPending = false;

    public PayPrepaidActivity() {
        couponCount = 0;
        couponId = "";
        isRepay = false;
        adaPayEnabled = false;
    }

    /**
     * Set to true only by updatePayChannels when the order's channel list contains "ADAPAY", and
     * never cleared afterwards; resumePay then uses the adapay path instead of paySign.
     */
    private boolean adaPayEnabled;

    /**
     * Entry point for a new purchase; it puts no "isRepay" extra, so initView takes the new-order
     * branch, and the product is read back with getSerializableExtra.
     */
    public static void start(Context context, String phone, PrepaidBean product) {
        Intent intent = new Intent(context, PayPrepaidActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("product", product);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_prepaid;
    }

    @Override
    protected void initView() {
        // Registered before anything else; because the FinishEvent subscription is sticky, an
        // event posted earlier is delivered right away and closes the screen. The matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        StatusBarUtil2.setTransparentStatusBar(this, false, false);
        StatusBarUtil2.setStatusBarDarkMode(true, this);

        isRepay = getIntent().getBooleanExtra("isRepay", false);
        // Repay mode shows the existing order's price and number and hides the coupon row and the
        // discount, because the order already exists on the server.
        if (isRepay) {
            orderBean = (GoodsOrderBean.OrderBean) getIntent().getSerializableExtra("orderBean");
            if (orderBean != null) {
                price = orderBean.getPrice();
                orderNo = orderBean.getOrderId();//订单编号
            }
            cl1.setVisibility(View.GONE);
            tvPrice.setText(price);
            tvDiscount.setVisibility(View.INVISIBLE);
        } else {
            phone = getIntent().getStringExtra("phone");
            product = (PrepaidBean) getIntent().getSerializableExtra("product");
            if (product != null) {
                tvPrice.setText(product.getXPrice());
                price = product.getXPrice();
                tvService.setText(product.getTitle());
                tvAmountValue.setText(String.format("¥%s", product.getYPrice()));
                // The saving is the list price minus the sale price as returned by
                // DecimalUtils.subtract2; for example, a list price of 100 and a sale price of 95
                // show a saving of 5.
                tvDiscount.setText(String.format("优惠¥%s", DecimalUtils.subtract2(product.getYPrice(), product.getXPrice())));
            }
            // The VIP row is hidden for new prepaid purchases.
            clVIP.setVisibility(View.GONE);
            // Needs a non-null product, because createPrepaidOrder reads product.getProductNo().
            createPrepaidOrder();//生成订单
        }

        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The two listeners make the checkboxes mutually exclusive; unchecking a box does nothing,
        // so payType keeps the last method that was checked.
        cb_ali_pay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_WX_pay.setChecked(false);
                    payType = alipayType;
                }
            }
        });

        cb_WX_pay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_ali_pay.setChecked(false);
                    payType = wechatType;
                }
            }
        });

        // Alipay is the default; updatePayChannels switches to WeChat when the order does not
        // offer Alipay.
        payType = alipayType;//默认为支付宝支付
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the coupon picker launched by clickCoupon.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            coupon = (ChoiceCouponBean.ListBean) data.getSerializableExtra("data");
            // A null coupon in the result means the user cleared the selection.
            if (coupon != null) {
                couponId = coupon.getId();
            } else {
                // The product prices are restored only when both couponId and couponCode are
                // non-empty.
                if (!TextUtils.isEmpty(couponId) && !TextUtils.isEmpty(couponCode)) {//如果已选择了优惠券，然后再取消优惠券，重新计算刷新
                    tvPrice.setText(product.getXPrice());
                    price = product.getXPrice();
                    tvDiscount.setText(String.format("优惠¥%s", DecimalUtils.subtract2(product.getYPrice(), product.getXPrice())));
                }

                // Restores the coupon label to the count found by the last loadCoupons: a red
                // clickable badge if any coupon is usable, otherwise grey disabled text.
                if (couponCount > 0) {
                    tvCouponEnter.setText(String.format("%d张可用 ", couponCount));
                    tvCouponEnter.setTextColor(0xffffffff);
                    tvCouponEnter.setBackgroundResource(R.drawable.shape_dc2828_r11);
                    tvCouponEnter.setEnabled(true);
                    imgAR.setVisibility(View.VISIBLE);
                } else {
                    tvCouponEnter.setText("暂无可用优惠券");
                    tvCouponEnter.setBackgroundResource(0);
                    tvCouponEnter.setEnabled(false);
                    imgAR.setVisibility(View.GONE);
                    tvCouponEnter.setTextColor(Color.parseColor("#333333"));
                }
                couponId = ""; //复位
                couponCode = "";//复位
            }

            // Recreates the order so the server recalculates the price with or without the coupon;
            // with couponId empty, the success handler also reloads the coupon list.
            createPrepaidOrder();
        }

        // A result for request code 339 switches clickCommit to the repay routing.
        if (requestCode == 339) {
            isRepay = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky subscription on the main thread, so finish() runs on the UI thread even for an event
     * posted before this screen registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(FinishEvent event) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the pay app or QR page while payPending is true hides the loading view
        // and starts one status poll per resume.
        if (payPending) {
            LoadingFragment.getInstance().dismiss();
            startStatusPolling();
        }
    }

    /**
     * 向服务器查询支付状态，并跳转
     */
    private void startStatusPolling() {
        // The HTTP call runs on a plain background thread because Android does not allow network
        // access on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                pollPayStatus(queryUrl);
            }
        }).start();
    }

    private void pollPayStatus(String url) {
        try {

            HttpURLConnection connection = null;

            // Alipay polls queryUrl with a GET; WeChat polls a fixed adapay order-status endpoint,
            // resolved by AppConfig.server, with a form POST.
            boolean isAlisPay = payType.equals(alipayType);
            if (isAlisPay) {//如果是支付宝
                URL xurl = new URL(url);
                connection = (HttpURLConnection) xurl.openConnection(); // 设置URL
            } else {
                URL xurl = new URL(AppConfig.server("https://www.api-host.example/index.php/api/Adapay/orderStatus"));
                connection = (HttpURLConnection) xurl.openConnection(); // 设置URL
            }


            connection.setDoOutput(false); // 输入参数
            connection.setDoInput(true);   // 返回参数

            if (isAlisPay) {//如果是支付宝
                // 设置请求类型为"GET, POST
                connection.setRequestMethod("GET");
            } else {
                // 设置请求类型为"GET, POST
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            }


            connection.setUseCaches(true);
            connection.setInstanceFollowRedirects(true);
            // Only a 3-second connect timeout is set; no read timeout is set here.
            connection.setConnectTimeout(3000);
            // 连接服务器
            connection.connect();

            if (!isAlisPay) {//如果不是支付宝
                // 获取URLConnection对象对应的输出流
                DataOutputStream out = new DataOutputStream(connection.getOutputStream());
                // Form body for the WeChat poll; an order number such as JRRC1 is sent as
                // order_id=JRRC1.
                String params = ("order_id" + "=" + URLEncoder.encode(orderNo, "UTF-8"));

                out.writeBytes(params); // 发送请求参数
            }


            StringBuilder resCode = new StringBuilder();
            // Any status other than 200 leaves resCode empty; Gson then returns null for the empty
            // text, and the poll ends in onPayFailure.
            int status = connection.getResponseCode();
            if (status == HttpURLConnection.HTTP_OK) {
                // 读取相应
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                String lines;

                while ((lines = reader.readLine()) != null) {
                    resCode.append(lines).append("\n");
                }
                reader.close();
            }
            connection.disconnect(); // 断开连接
            System.out.println(resCode.toString());
            PayResultBean payResultBean = new Gson().fromJson(resCode.toString(), PayResultBean.class);
            // The result is handed back to the UI thread because onPaySuccess and onPayFailure
            // finish the screen or start another one.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only a status of exactly "succeeded" counts as paid; a null bean or any
                    // other status is treated as a failure.
                    if (payResultBean != null && "succeeded".equals(payResultBean.getStatus())) {
                        onPaySuccess();
                    } else {
                        onPayFailure();
                    }
                }
            });
        } catch (IOException e) {
            // On an IOException no result is reported and payPending stays true, so the next
            // onResume polls again.
            e.printStackTrace();
        }
    }

    //请求下单
    private void requestPayCreate(String orderNo) {
        // Used for Alipay in the JRZY/JRVIP repay flow: it stores query_url for polling, opens the
        // Alipay QR page with pay_info, then marks payment as pending.
        RetrofitManager.getInstance().getWebApi().payCreate(orderNo)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<PayCreateBean>() {

                    @Override
                    public void onSuccess(PayCreateBean payCreateBean) {
                        if (payCreateBean != null) {
                            queryUrl = payCreateBean.getQuery_url();
                            PayManager.getInstance().openAlipayQr(getContext(), payCreateBean.getExpend().getPay_info());
                            payPending = true;
                        }
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                        if (!AppUtils.isTextEmpty(msg)) {
                            DebounceToast.showToastShort(getContext(), msg);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    //向服务器请求支付参数，再发起支付
    private void requestPaySign(String orderNo) {
        // Asks the server for signed pay parameters for the given order, the current payType and
        // the "APP" client type, then launches the matching SDK.
        RetrofitManager.getInstance().getApi().paySign(orderNo, payType, "APP")
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<Map<String, String>>() {

                    @Override
                    public void onSuccess(final Map<String, String> payResultBean) {
                        if (payResultBean != null) {

                            // Set before launching, so returning to this screen triggers a status
                            // poll even when the SDK callback also reports a result.
                            payPending = true;

                            if (payOrder != null) {
                                if (payType.equals(alipayType)) {
                                    // When the order has isMandatory set to 1, a PrepaidDialog
                                    // showing the order's info must be confirmed before payment
                                    // starts; otherwise payment starts at once.
                                    if (payOrder.getIsMandatory() == 1) {
                                        PrepaidDialog prepaidDialog = PrepaidDialog.newInstance();
                                        ConfirmListener confirmListener = new ConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                payWithAlipay(payResultBean.get("paysign"));
                                            }
                                        };
                                        prepaidDialog.init(getContext(), confirmListener, payOrder.getInfo());
                                    } else {
                                        payWithAlipay(payResultBean.get("paysign"));
                                    }
                                } else if (payType.equals(wechatType)) {
                                    if (payOrder.getIsMandatory() == 1) {
                                        PrepaidDialog prepaidDialog = PrepaidDialog.newInstance();
                                        ConfirmListener confirmListener = new ConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                payWithWechat(payResultBean);
                                            }
                                        };
                                        prepaidDialog.init(getContext(), confirmListener, payOrder.getInfo());
                                    } else {
                                        LoadingFragment.getInstance().show(getContext());
                                        payWithWechat(payResultBean);
                                    }
                                }

                            } else {
                                if (payType.equals(alipayType)) {
                                    payWithAlipay(payResultBean.get("paysign"));
                                } else if (payType.equals(wechatType)) {
                                    payWithWechat(payResultBean);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                        if (!AppUtils.isTextEmpty(msg)) {
                            DebounceToast.showToastShort(getContext(), msg);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<Map<String, String>> value) {
                        super.onNext(value);
                        // A non-zero status shows the server's info text as a toast.
                        if (value.status != 0) {//不成功
                            DebounceToast.showToastShort(getContext(), value.info);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * adaPay 下单
     */
    private void requestAdaPay(String orderNo) {
        // Creates an adapay charge for the order; its pay_info is opened as an Alipay QR page and
        // its query_url is kept for pollPayStatus.
        RetrofitManager.getInstance().getApi().adapayPay(orderNo, "ADAPAY", payType)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<PrepaidPayBean>() {


                    @Override
                    public void onSuccess(PrepaidPayBean value) {
                        if (value != null) {
                            queryUrl = value.getQuery_url();
                            PayManager.getInstance().openAlipayQr(getContext(), value.getExpend().getPay_info());
                            payPending = true;
                        }
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                        // The loading view shown by resumePay is dismissed here on failure; after
                        // a success it is dismissed in onResume.
                        LoadingFragment.getInstance().dismiss();
                        if (!AppUtils.isTextEmpty(msg)) {
                            DebounceToast.showToastShort(getContext(), msg);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<PrepaidPayBean> value) {
                        super.onNext(value);
                        if (value.status != 0) {//不成功
                            DebounceToast.showToastShort(getContext(), value.info);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Fetches the coupons that apply to this product and order for the logged-in user, and turns
     * the usable count into the coupon label.
     */
    private void loadCoupons(String goodId, String orderNo) {
        RetrofitManager.getInstance().getApi()
                .getChoiceCoupons(UserSession.getInstance().getLoginId(), goodId, orderNo)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<ChoiceCouponBean>() {


                    @Override
                    public void onFailure(String msg, Throwable e) {
                        DebounceToast.showToastShort(getContext(), msg);
                    }

                    @Override
                    public void onNext(HttpResult<ChoiceCouponBean> value) {
                        // A response with a non-zero status shows its info text and is not passed
                        // on to super.onNext.
                        if (value.status == 0) {
                            super.onNext(value);
                        } else {
                            DebounceToast.showToastShort(getContext(), value.info);
                        }
                    }

                    @Override
                    public void onSuccess(ChoiceCouponBean value) {
                        if (value != null) {
                            couponCount = 0;
                            // Counts usable coupons; for example, entries with isCanUse 1, 0 and 1
                            // give a count of 2 and the label "2张可用".
                            for (ChoiceCouponBean.ListBean dataBean : value.getList()) {
                                if (dataBean.getIsCanUse() == 1) {
                                    couponCount++;
                                }
                            }

                            if (couponCount > 0) {
                                tvCouponEnter.setText(String.format("%d张可用",couponCount));

                                tvCouponEnter.setTextColor(0xffffffff);
                                tvCouponEnter.setBackgroundResource(R.drawable.shape_dc2828_r11);
                                tvCouponEnter.setEnabled(true);
                                imgAR.setVisibility(View.VISIBLE);
                            } else {
                                tvCouponEnter.setText("暂无可用优惠券");
                                tvCouponEnter.setBackgroundResource(0);
                                tvCouponEnter.setEnabled(false);
                                imgAR.setVisibility(View.GONE);
                                tvCouponEnter.setTextColor(Color.parseColor("#333333"));
                            }
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Clears payPending so later resumes do not poll, returns RESULT_OK to the caller, closes this
     * screen and opens the success result screen.
     */
    private void onPaySuccess() {
        payPending = false;
        setResult(Activity.RESULT_OK);
        finish();
        PayResultActivity.start(this, true);
    }

    /**
     * Unlike success, this screen stays open under the failure result screen, so the user can come
     * back and retry.
     */
    private void onPayFailure() {
        payPending = false;
        PayResultActivity.start(this, false);
    }

    /**
     * Creates or updates the prepaid order from the current orderNo, product number, phone, login
     * id, couponId and the fixed "JRRC" value; the response replaces orderNo, so a later coupon
     * change reuses the same order.
     */
    private void createPrepaidOrder() {
        RetrofitManager.getInstance().getApi()
                .createPrepaidOrder(orderNo, product.getProductNo(), phone, UserSession.getInstance().getLoginId(), couponId, "JRRC")
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<PrepaidOrderBean>() {
                    @Override
                    public void onSuccess(PrepaidOrderBean value) {
                        if (value != null) {
                            prepaidOrder = value;
                            orderNo = prepaidOrder.getOrderNo();
                            payOrder = value;
                            tvPrice.setText(value.getPrice());
                            price = value.getPrice();

                            // Without a coupon, it reloads the coupon list for this order and
                            // shows the product's own saving; with a coupon, it shows the server's
                            // yhPrice and the coupon's am_dis.
                            if (TextUtils.isEmpty(couponId)) {
                                loadCoupons("JRRC00030003", orderNo);
                                tvDiscount.setText(String.format("优惠¥%s", DecimalUtils.subtract2(product.getYPrice(), product.getXPrice())));
                            } else {
                                tvDiscount.setText(String.format("优惠¥%s", value.getYhPrice()));
                                // couponId becomes non-empty only from a non-null coupon in
                                // onActivityResult, so coupon is set whenever this branch runs.
                                tvCouponEnter.setText(String.format("-¥%s", coupon.getAm_dis()));
                                tvCouponEnter.setBackgroundResource(R.drawable.shape_dc2828_r11);
                                imgAR.setVisibility(View.VISIBLE);
                                tvCouponEnter.setTextColor(0xffffffff);
                            }

                            // Called only after payOrder is assigned, so adaPayEnabled can only be
                            // true when payOrder is non-null.
                            updatePayChannels(value.getPayChannel());
                        }
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<PrepaidOrderBean> value) {
                        super.onNext(value);
                        if (value.status != 0) {//不成功
                            DebounceToast.showToastShort(getContext(), value.info);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Tapping the whole Alipay row checks its box and sets payType directly, as well as through
     * the checkbox listener.
     */
    @OnClick({R.id.clAli})
    public void clAli(View view) {
        cb_ali_pay.setChecked(true);
        cb_WX_pay.setChecked(false);
        payType = alipayType;
    }

    @OnClick({R.id.clWX})
    public void clWX(View view) {
        cb_WX_pay.setChecked(true);
        cb_ali_pay.setChecked(false);
        payType = wechatType;
    }

    @OnClick({R.id.tvCommit})
    public void clickCommit(View view) {
        // Repay orders are routed by prefix: "JRRC" goes to retryPaySign, "JRZY" or "JRVIP" goes
        // to payByWay, and any other prefix goes to loadOrderPayInfo. New orders go to resumePay.
        if (isRepay) {
            if (!orderNo.startsWith("JRZY") && !orderNo.startsWith("JRVIP")) {
                if (orderNo.startsWith("JRRC")) {
                    retryPaySign();
                } else {
                    loadOrderPayInfo();
                }
            } else {
                payByWay(payType.equals(alipayType) ? PayWay.ALIPAY : PayWay.WECHAT);
            }
        } else {
            resumePay();
        }

    }

    /**
     * 重新获取支付信息，并发起支付
     */
    private void resumePay() {
        //如果开启了adapay支付
        if (adaPayEnabled) {
            // Adapay path: Alipay creates an adapay charge, and WeChat opens the mini program with
            // orderNo. Each one asks for dialog confirmation first when isMandatory is 1.
            if (payType.equals(alipayType)) {
                if (payOrder.getIsMandatory() == 1) {
                    PrepaidDialog prepaidDialog = PrepaidDialog.newInstance();
                    ConfirmListener confirmListener = new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            LoadingFragment.getInstance().show(getContext());
                            requestAdaPay(prepaidOrder.getOrderNo());
                        }
                    };
                    prepaidDialog.init(getContext(), confirmListener, payOrder.getInfo());
                } else {
                    LoadingFragment.getInstance().show(getContext());
                    requestAdaPay(prepaidOrder.getOrderNo());
                }
            } else if (payType.equals(wechatType)) {
                if (payOrder.getIsMandatory() == 1) {
                    PrepaidDialog prepaidDialog = PrepaidDialog.newInstance();
                    ConfirmListener confirmListener = new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            LoadingFragment.getInstance().show(getContext());
                            PayManager.getInstance().launchMiniProgram(getContext(), orderNo);
                            payPending = true;
                        }
                    };
                    prepaidDialog.init(getContext(), confirmListener, payOrder.getInfo());
                } else {
                    LoadingFragment.getInstance().show(getContext());
                    PayManager.getInstance().launchMiniProgram(getContext(), orderNo);
                    payPending = true;
                }
            }
        } else {
            // Without adapay, a sign request is sent only when createPrepaidOrder has already
            // succeeded; otherwise the tap does nothing.
            if (prepaidOrder != null) {
                requestPaySign(prepaidOrder.getOrderNo());//向服务器拉取支付参数
            }
        }
    }

    //重新请求支付数据
    private void retryPaySign() {
        // JRRC repay orders reuse the existing order number for a fresh paySign request.
        requestPaySign(orderNo);//向服务器拉取支付参数
    }

    /**
     * 查询订单支付数据,然后进行支付
     */
    private void loadOrderPayInfo() {
        // Fetches pay data for an existing order; the returned order_id replaces orderNo before
        // payment. Alipay reports through a callback, but WeChat is launched with a null listener
        // and without setting payPending, so its result is not reported here.
        RetrofitManager.getInstance().getWebApi().queryPayOrder(orderNo, payType)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<Map<String, String>>() {


                    @Override
                    public void onFailure(String msg, Throwable e) {
                        if (!AppUtils.isTextEmpty(msg)) {
                            DebounceToast.showToastShort(PayPrepaidActivity.this, msg);
                        }
                    }

                    @Override
                    public void onSuccess(Map<String, String> resultBeanMap) {
                        if (resultBeanMap == null) {
                            return;
                        }
                        // An empty map is ignored, so nothing is launched.
                        if (resultBeanMap.size() > 0) {
                            orderNo = resultBeanMap.get("order_id");
                            if (payType.equals(alipayType)) {
                                String paysign = resultBeanMap.get("paysign");
                                PayManager.getInstance().alipayPay(PayPrepaidActivity.this, paysign, new PayManager.PayCallback() {
                                    @Override
                                    public void onSuccess() {
                                        onPaySuccess();
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        onPayFailure();
                                    }
                                });
                            } else if (payType.equals(wechatType)) {
                                PayManager.getInstance().wechatPay(PayPrepaidActivity.this, resultBeanMap, null);
                            }

                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Pays an existing goods order: Alipay goes through requestPayCreate and the QR page, and
     * WeChat opens the mini program and relies on polling at onResume.
     */
    private void payByWay(PayWay payWay) {
        RetrofitManager.getInstance().getWebApi().payGoodsOrder(orderNo, payType)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<Map<String, String>>() {


                    @Override
                    public void onFailure(String msg, Throwable e) {
                        if (!AppUtils.isTextEmpty(msg)) {
                            DebounceToast.showToastShort(PayPrepaidActivity.this.getContext(), msg);
                        }
                    }

                    @Override
                    public void onSuccess(Map<String, String> mapHttpResult) {
                        if (mapHttpResult == null) {
                            return;
                        }
                        if (mapHttpResult.size() > 0) {
                            orderNo = mapHttpResult.get("order_id");
                            if (payWay == PayWay.ALIPAY) {
                                requestPayCreate(orderNo);
                            } else if (payWay == PayWay.WECHAT) {
                                PayManager.getInstance().launchMiniProgram(getContext(), orderNo);
                                payPending = true;
                            }
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


    /**
     * 根据参数更新支付渠道按钮
     */
    private void updatePayChannels(String payChannel) {
        // Channels are matched by substring. For example, "WECHAT" alone hides the Alipay row and
        // selects WeChat, "WECHAT,ALIPAY" shows both rows and keeps Alipay, and any value
        // containing "ADAPAY" leaves both rows as they are and turns on the adapay path.
        if (payChannel.contains("ADAPAY")) {
            adaPayEnabled = true;
        } else {
            clWX.setVisibility(payChannel.contains("WECHAT") ? View.VISIBLE : View.GONE);
            clAli.setVisibility(payChannel.contains("ALIPAY") ? View.VISIBLE : View.GONE);

            if (!payChannel.contains("ALIPAY")) {
                payType = wechatType;
                cb_WX_pay.setChecked(true);
            }
        }

    }

    //直接进行支付
    private void payWithWechat(Map<String, String> payResultBean) {

        // Shows the loading view and starts the WeChat SDK with the server's signed parameters;
        // the listener forwards the outcome to the shared result handlers.
        LoadingFragment.getInstance().show(getContext());
        PayManager.getInstance().wechatPay(this, payResultBean, new WXPayEntryActivity.WxPayResultListener() {
            @Override
            public void onSuccess() {
                onPaySuccess();
                Log.e("xxxxx", "支付成功:" + orderNo);
            }

            @Override
            public void onFailure(String msg) {
                onPayFailure();
            }
        });
    }

    private void payWithAlipay(String url) {
        // Starts the Alipay SDK with the signed order string from the server and sends the result
        // to onPaySuccess or onPayFailure.
        LoadingFragment.getInstance().show(getContext());
        PayManager.getInstance().alipayPay(this, url, new PayManager.PayCallback() {
            @Override
            public void onSuccess() {
                onPaySuccess();
                Log.e("xxxxx", "支付成功:" + orderNo);
            }

            @Override
            public void onFailure(String msg) {
                onPayFailure();
            }
        });
    }

    /**
     * 点击优惠券
     */
    @OnClick(R.id.tvCouponEnter)
    public void clickCoupon(View view) {
        // Cleared so that coming back from the coupon picker does not trigger a payment status
        // poll in onResume.
        payPending = false;//先复位
        Intent intent = new Intent(this, SelectCouponActivity.class);
        // The same fixed good id that createPrepaidOrder passes to loadCoupons, so both screens
        // list the same coupons.
        intent.putExtra("goodId", "JRRC00030003");
        intent.putExtra("orderNo", orderNo);
        // Request code 1 is what onActivityResult checks to read the selected coupon.
        startActivityForResult(intent, 1);
    }
}
