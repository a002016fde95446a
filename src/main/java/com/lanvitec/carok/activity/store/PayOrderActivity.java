/*
 * Runs checkout for one store service. It reads the store and goods passed by open, asks the
 * server for a prepaid order and shows its price with the VIP and coupon discounts. The order is
 * requested again whenever the coupon changes. A createOrder success fills orderId, prepaidOrder
 * and price, and through applyPayChannel it may set adapayMode. submitPayment then takes one of
 * two routes. The ADAPAY route opens an Alipay QR or a mini program, and the result is polled by
 * checkPayStatus on the next onResume. The other route, requestPayment, fetches a signature and
 * hands it to PayManager with callbacks. Both routes end in onPaySuccess or onPayFailed, and
 * success, like a sticky PayEvent, opens CardDetailActivity for orderId and finishes.
 */
package com.lanvitec.carok.activity.store;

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
import com.lanvitec.carok.activity.my.CardDetailActivity;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.ChoiceCouponBean;
import com.lanvitec.carok.bean.PayResultBean;
import com.lanvitec.carok.bean.PayWay;
import com.lanvitec.carok.bean.PrepaidOrderBean;
import com.lanvitec.carok.bean.PrepaidPayBean;
import com.lanvitec.carok.bean.StoreGoodsBean;
import com.lanvitec.carok.bean.StoresBean;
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

import event.PayEvent;
import app.common.AppConfig;

/**
 * 订单支付
 */
public class PayOrderActivity extends BaseActivity {

    /**
     * Both extras must be Serializable because initView reads them back with getSerializableExtra.
     * price must not be null, since toString is called on it before the activity starts.
     */
    public static void open(Context context, StoresBean data, StoreGoodsBean.ListBean price) {
        Intent intent = new Intent(context, PayOrderActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("price", price);
        Log.e("xxxx", price.toString());
        context.startActivity(intent);
    }

    /**
     * Read from the intent in initView. createOrder reads its province and city number and name
     * fields.
     */
    private StoresBean store;
    private StoreGoodsBean.ListBean goods;
    /**
     * Final amount text from the latest prepaid order. Each createOrder success replaces it.
     */
    private String price;
    /**
     * Taken from getHyPrice on each createOrder success. onActivityResult combines it with
     * couponAmount for the local discount text.
     */
    private String vipDiscount;//vip优惠
    //优惠券信息
    private ChoiceCouponBean.ListBean selectedCoupon;
    /**
     * Sent with every createOrder. It is null at first, set by the coupon picker, and reset to an
     * empty string when a chosen coupon is cleared.
     */
    private String couponId;
    private String couponAmount;
    /**
     * Updated only when loadCoupons returns a non-empty list. onActivityResult reads it to restore
     * the coupon button after the picker returns no coupon.
     */
    private int couponCount = 0;//可用优惠券的数量
    /**
     * Starts empty and is passed back into createPrepaidOrder. After the first success, every
     * later request carries the order number already issued.
     */
    private String orderId = "";
    //预支付对象
    private PrepaidOrderBean prepaidOrder;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvService)
    TextView tvService;
    @BindView(R.id.tvAmountValue)
    TextView tvAmountValue;
    @BindView(R.id.tvCouponEnter)
    TextView tvCouponEnter;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    @BindView(R.id.tvVipDiscount)
    TextView tvVipDiscount;
    @BindView(R.id.cb_ali_pay)
    CheckBox cb_ali_pay;
    @BindView(R.id.cb_WX_pay)
    CheckBox cb_WX_pay;
    @BindView(R.id.clVIP)
    ConstraintLayout clVIP;
    @BindView(R.id.clAli)
    ConstraintLayout clAli;
    @BindView(R.id.clWX)
    ConstraintLayout clWX;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.imgAR)
    ImageView imgAR;
    //支付方式
    private PayWay payWay;
    /**
     * Compared with payWay.name(), so these strings must stay equal to the PayWay constant names.
     */
    private final String aliPayType = "ALIPAY";
    private final String wechatPayType = "WECHAT";
    //Adapay 相关参数
    private boolean adapayMode = false;//是否为 Adapay 支付
    /**
     * Filled by requestAdapayPrepay from query_url. checkPayStatus uses it only for the Alipay GET
     * request.
     */
    private String payUrl;//支付结果查询地址
    //发起支付后，切换回应用时查询支付结果
    private boolean needRefresh = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_order;
    }

    @Override
    protected void initView() {
        StatusBarUtil2.setTransparentStatusBar(this, false, false);
        StatusBarUtil2.setStatusBarDarkMode(true, this);
        // Registered here and unregistered in onDestroy. Because the subscriber is sticky, a
        // PayEvent posted earlier is delivered as soon as registration happens.
        EventBus.getDefault().register(this);
        store = (StoresBean) getIntent().getSerializableExtra("data");
        goods = (StoreGoodsBean.ListBean) getIntent().getSerializableExtra("price");
        tvService.setText(goods.getTitle());
        tvAmountValue.setText(String.format("¥%s", goods.getX_price()));
        // The VIP row is shown only for VIP users. The VIP amount itself still comes from
        // createOrder.
        if (UserSession.getInstance().isVip()) {
            clVIP.setVisibility(View.VISIBLE);
        } else {
            clVIP.setVisibility(View.GONE);
        }
        // The plan code scopes which coupons come back. The second argument is always empty here.
        loadCoupons(goods.getCode(), "");
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Checking one box unchecks the other, and unchecking does nothing, so payWay keeps the
        // last checked method. After these listeners payWay defaults to ALIPAY, which
        // applyPayChannel may switch to WECHAT.
        cb_ali_pay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_WX_pay.setChecked(false);
                    payWay = PayWay.ALIPAY;
                }
            }
        });
        cb_WX_pay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_ali_pay.setChecked(false);
                    payWay = PayWay.WECHAT;
                }
            }
        });
        //初始化支付方式
        payWay = PayWay.ALIPAY;
    }

    @Override
    protected void initData() {
        // The first order request is made with an empty orderId and no coupon.
        createOrder();
    }

    @OnClick(R.id.clAli)
    public void clAli(View v) {
        cb_ali_pay.setChecked(true);
        cb_WX_pay.setChecked(false);
        payWay = PayWay.ALIPAY;
    }

    @OnClick(R.id.clWX)
    public void clWX(View v) {
        cb_WX_pay.setChecked(true);
        cb_ali_pay.setChecked(false);
        payWay = PayWay.WECHAT;
    }

    @OnClick(R.id.tvCommit)
    public void clickCommit(View v) {
        submitPayment();
    }

    /**
     * Request code 1 is the value onActivityResult matches to read the chosen coupon.
     */
    @OnClick(R.id.tvCouponEnter)
    public void clickCoupon(View v) {
        Intent intent = new Intent(this, SelectCouponActivity.class);
        intent.putExtra("goodId", goods.getCode());
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one returning no intent, leaves the coupon state unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            selectedCoupon = (ChoiceCouponBean.ListBean) data.getSerializableExtra("data");
            if (selectedCoupon != null) {
                couponId = selectedCoupon.getId();
                // createOrder is asynchronous, so the discount text set just below is provisional.
                // For a VIP discount of 5 and a coupon of 10 it shows the DecimalUtils.add2
                // result, and the next createOrder success overwrites it with getYhPrice.
                createOrder();
                couponAmount = selectedCoupon.getAm_dis();
                tvDiscount.setText(String.format("优惠¥%s", DecimalUtils.add2(vipDiscount, couponAmount)));
                tvCouponEnter.setText(String.format("-¥%s", selectedCoupon.getAm_dis()));
            } else {
                // The order is reissued only when a coupon had actually been applied. Returning
                // from the picker with nothing chosen and nothing previously chosen sends no
                // request.
                if (!TextUtils.isEmpty(couponId) && !TextUtils.isEmpty(couponAmount)) {
                    couponId="";
                    couponAmount="";
                    createOrder();
                }
                // Restores the same two button states that loadCoupons sets, using the count
                // cached from that call.
                if (couponCount > 0) {
                    tvCouponEnter.setText(String.format("%d张可用", couponCount));
                    tvCouponEnter.setEnabled(true);
                    tvCouponEnter.setTextColor(Color.WHITE);
                    tvCouponEnter.setBackgroundResource(R.drawable.shape_dc2828_r11);
                    imgAR.setVisibility(View.VISIBLE);
                } else {
                    tvCouponEnter.setText("暂无可用优惠券");
                    tvCouponEnter.setEnabled(false);
                    tvCouponEnter.setBackgroundResource(0);
                    imgAR.setVisibility(View.GONE);
                    tvCouponEnter.setTextColor(Color.parseColor("#333333"));
                }
            }
        }
    }

    //获取订单编号
    private void createOrder() {
        // Requests quantity "1" with the current couponId and the store's region fields. A failure
        // changes nothing, so the screen keeps the previous order values.
        RetrofitManager.getInstance().getApi().createPrepaidOrder(orderId,
                        UserSession.getInstance().getLoginId(), goods.getCode(), "1", couponId,
                        store.getProNumber(), store.getCityNumber(), store.getProName(), store.getCityName(), "JRIN")
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<PrepaidOrderBean>() {
                    @Override
                    public void onSuccess(PrepaidOrderBean data) {
                        // A response without an order number is dropped entirely, so orderId,
                        // prepaidOrder and the shown prices stay as they were.
                        if (!TextUtils.isEmpty(data.getOrderNo())) {
                            orderId = data.getOrderNo();
                            prepaidOrder = data;
                            price = data.getPrice();
                            tvPrice.setText(price);
                            //显示会员优惠和优惠金额
                            vipDiscount = data.getHyPrice();
                            tvVipDiscount.setText(String.format("-¥%s", vipDiscount));
                            tvDiscount.setText(String.format("优惠¥%s", data.getYhPrice()));
                            //根据支付渠道显示支付方式
                            applyPayChannel(data.getPayChannel());
                        }
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Uses substring checks on the channel text. "ADAPAY" only sets adapayMode and leaves both
     * rows visible. "WECHAT" alone hides the Alipay row and switches payWay to WECHAT.
     * "ALIPAY,WECHAT" shows both rows and keeps the current choice.
     */
    private void applyPayChannel(String channel) {
        if (channel.contains("ADAPAY")) {
            adapayMode = true;
        } else {
            clWX.setVisibility(channel.contains("WECHAT") ? View.VISIBLE : View.GONE);
            clAli.setVisibility(channel.contains("ALIPAY") ? View.VISIBLE : View.GONE);
            if (!channel.contains("ALIPAY")) {
                payWay = PayWay.WECHAT;
                cb_WX_pay.setChecked(true);
            }
        }
    }

    /**
     * If data is null the button keeps its layout state. An empty list leaves couponCount at its
     * previous value, which starts at 0.
     */
    private void loadCoupons(String plan, String vipA) {
        RetrofitManager.getInstance().getApi().getChoiceCoupons(UserSession.getInstance().getLoginId(), plan, vipA)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<ChoiceCouponBean>() {
                    @Override
                    public void onSuccess(ChoiceCouponBean data) {
                        if (data != null) {
                            // getList() must be non-null here, because size() is called on it
                            // directly.
                            if (data.getList().size() > 0) {
                                couponCount = data.getList().size();
                                tvCouponEnter.setText(String.format("%d张可用", data.getList().size()));
                                tvCouponEnter.setEnabled(true);
                                tvCouponEnter.setTextColor(Color.WHITE);
                                tvCouponEnter.setBackgroundResource(R.drawable.shape_dc2828_r11);
                                imgAR.setVisibility(View.VISIBLE);
                            } else {
                                tvCouponEnter.setText("暂无可用优惠券");
                                tvCouponEnter.setEnabled(false);
                                tvCouponEnter.setBackgroundResource(0);
                                imgAR.setVisibility(View.GONE);
                                tvCouponEnter.setTextColor(Color.parseColor("#333333"));
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The event's content is ignored. Whatever orderId holds when the event arrives is the order
     * opened, which is empty if no order has been created yet.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayEvent event) {
        openOrderDetail(orderId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both payment routes set needRefresh. Returning from either one dismisses the loader and
        // starts a single status poll, and clearing the flag stops later resumes from polling
        // again.
        if (needRefresh) {
            LoadingFragment.getInstance().dismiss();
            checkPayStatusAsync();
            needRefresh=false;
        }
    }

    private void onPayFailed() {
        // Only reports the failure and hides the loader. The order and the selected method stay as
        // they were, so the user can submit again.
        DebounceToast.showToastShort(getContext(), "支付失败");
        LoadingFragment.getInstance().dismiss();
    }

    private void onPaySuccess() {
        openOrderDetail(orderId);
        finish();
    }

    //提交事件
    private void submitPayment() {
        // In ADAPAY mode the loader is shown before any request. If payWay matches neither type,
        // the loader stays up until onResume.
        if (adapayMode) {//使用 Adapay 支付
            needRefresh = true;
            LoadingFragment.getInstance().show(getContext());
            // The Alipay path first needs server pay info, which requestAdapayPrepay turns into a
            // QR page. The WeChat path goes straight to a mini program keyed by orderId.
            if (payWay.name().equals(aliPayType)) {//Adapay 支付宝支付，先请求预支付信息
                requestAdapayPrepay(orderId);
            } else if (payWay.name().equals(wechatPayType)) {//Adapay 微信支付
                PayManager.getInstance().launchMiniProgram(getContext(), orderId);
            }
        } else if (prepaidOrder != null) {
            requestPayment(orderId);
        }
    }

    //支付宝支付
    private void payByAlipay(String payInfo) {
        LoadingFragment.getInstance().show(getContext());
        // The success callback finishes this activity through onPaySuccess. The callbacks run
        // whenever PayManager invokes them, separately from the onResume poll.
        PayManager.getInstance().alipayPay(this, payInfo, new PayManager.PayCallback() {
            @Override
            public void onFailure(String msg) {//支付失败
                onPayFailed();
            }

            @Override
            public void onSuccess() {//支付成功
                onPaySuccess();
                Log.e("xxxxx", "支付成功:" + orderId);
            }
        });
    }

    //微信支付
    private void payByWechat(Map<String, String> result) {
        LoadingFragment.getInstance().show(getContext());
        // Receives the whole signed map returned by the server, not just one field as the Alipay
        // path does.
        PayManager.getInstance().wechatPay(this, result, new WXPayEntryActivity.WxPayResultListener() {
            @Override
            public void onFailure(String msg) {//支付失败
                onPayFailed();
            }

            @Override
            public void onSuccess() {//支付成功
                onPaySuccess();
                Log.e("xxxxx", "支付成功:" + orderId);
            }
        });
    }

    //请求后台获取预支付信息
    private void requestPayment(String orderId) {
        // The signature request names the chosen method and the literal "APP". Alipay later
        // receives only the "paysign" entry of the returned map, while WeChat receives the whole
        // map.
        RetrofitManager.getInstance().getApi().paySign(orderId, payWay.name(), "APP")
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String, String> data) {
                        if (data != null) {
                            // needRefresh is set only once a signature has arrived, so a failed
                            // sign request does not cause a poll on the next resume.
                            needRefresh = true;
                            LoadingFragment.getInstance().show(getContext());
                            if (prepaidOrder != null) {
                                if (payWay.name().equals(aliPayType)) {
                                    //支付宝支付
                                    payByAlipay(data.get("paysign"));
                                } else if (payWay.name().equals(wechatPayType)) {
                                    //微信支付
                                    payByWechat(data);
                                }
                            } else {
                                if (payWay.name().equals(aliPayType)) {
                                    //支付宝支付
                                    payByAlipay(data.get("paysign"));
                                } else if (payWay.name().equals(wechatPayType)) {
                                    //微信支付
                                    payByWechat(data);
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
                    public void onNext(HttpResult<Map<String, String>> result) {
                        super.onNext(result);
                        if (result.status != 0) {
                            DebounceToast.showToastShort(getContext(), result.info);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }


    //请求后台获取 Adapay 预支付信息
    private void requestAdapayPrepay(String orderId) {
        // Called only for Alipay in ADAPAY mode. It saves the query URL for the later poll and
        // opens the returned pay info as an Alipay QR page.
        RetrofitManager.getInstance().getApi().adapayPay(orderId, "ADAPAY", payWay.name())
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<PrepaidPayBean>() {
                    @Override
                    public void onSuccess(PrepaidPayBean data) {
                        if (data != null) {
                            payUrl = data.getQuery_url();
                            // getExpend() must be non-null in the response, because it is
                            // dereferenced without a check.
                            PayManager.getInstance().openAlipayQr(getContext(), data.getExpend().getPay_info());
                        }
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                        if (!AppUtils.isTextEmpty(msg)) {
                            DebounceToast.showToastShort(getContext(), msg);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<PrepaidPayBean> result) {
                        super.onNext(result);
                        if (result.status != 0) {
                            DebounceToast.showToastShort(getContext(), result.info);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private void checkPayStatusAsync() {
        // Android forbids network I/O on the main thread, so the blocking status request runs on
        // its own thread. UI work returns to the main thread through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                checkPayStatus(payUrl);
            }
        }).start();
    }

    private void checkPayStatus(String str) {
        try {
            URL url;
            HttpURLConnection connection;
            // Alipay polls the saved query URL with a GET. WeChat sends the order_id form field by
            // POST to the server's order status endpoint.
            if (payWay.name().equals(aliPayType)) {//支付宝支付用get
                url = new URL(str);
                connection = (HttpURLConnection) url.openConnection();
            } else {
                url = new URL(AppConfig.server("https://shop.example/index.php/api/Adapay/orderStatus"));
                connection = (HttpURLConnection) url.openConnection();
            }
            // 设置连接属性
            connection.setDoOutput(false);
            connection.setDoInput(true);

            if (payWay.name().equals(aliPayType)) {
                connection.setRequestMethod("GET");
            } else {
                connection.setRequestMethod("POST");
                // 设置请求头
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            }
            // 设置请求属性
            connection.setUseCaches(true);
            connection.setInstanceFollowRedirects(true);
            // Only a 3-second connect timeout is set, and no read timeout is set.
            connection.setConnectTimeout(3000); // 设置连接超时时间为 3 秒
            // 建立实际的连接
            connection.connect();

            if (!payWay.name().equals(aliPayType)) {
                // 发送参数
                DataOutputStream out = new DataOutputStream(connection.getOutputStream());
                // The order id is URL-encoded so that characters such as & or = cannot split the
                // form body.
                String param = "order_id=" + URLEncoder.encode(orderId, "UTF-8");
                out.writeBytes(param);
            }
            // 获取响应码
            int responseCode = connection.getResponseCode();
            String response = "";
            // Any status other than 200 leaves response empty. Gson then yields no object, which
            // the UI step reports as a failure.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // 如果服务器返回状态码为 200，则读取响应内容
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                String line = "";
                while ((line = reader.readLine()) != null) {
                    response += line + "\n";
                }
                reader.close();
            }
            // 关闭连接
            connection.disconnect();
            // 打印响应内容
            System.out.println(response);
            // Gson maps the JSON body onto PayResultBean, and only its status field is checked
            // afterwards.
            PayResultBean payResult = new Gson().fromJson(response, PayResultBean.class);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 响应为空时没有结果对象，按支付失败处理
                    if (payResult != null && "succeeded".equals(payResult.getStatus())) {
                        onPaySuccess();
                    } else {
                        onPayFailed();
                    }
                }
            });
        } catch (IOException e) {
            // On an I/O error no UI callback runs. The loader was already dismissed in onResume,
            // so the screen simply stays as it is.
            e.printStackTrace();
        }
    }

    /**
     * Passes from=1 with the order id, then finishes this screen. It also clears the static WeChat
     * pay listener so the result listener no longer points at this finished activity.
     */
    private void openOrderDetail(String orderId) {
        Intent intent = new Intent(getContext(), CardDetailActivity.class);
        intent.putExtra("from", 1);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        finish();
        WXPayEntryActivity.setPayResultListener(null);
    }

}
