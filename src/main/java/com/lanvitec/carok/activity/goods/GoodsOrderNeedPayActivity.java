/*
 * Shows one goods order and drives its actions. The order is fetched by the orderId extra, while
 * the status extra decides the labels, the button roles and, for status 0, a 15-minute countdown
 * to payment. Paying runs from tv_confirm, through an optional server-side address change and
 * PayDialog, to requestPayment and startPay, which hands off to Alipay or a WeChat mini program
 * and sets awaitingPayReturn. onResume then consumes that flag and calls queryPayStatus, which on
 * success goes to handlePaySuccess. orderId, payWay, queryUrl and the two address ids are fields
 * shared across these asynchronous callbacks.
 */
package com.lanvitec.carok.activity.goods;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.uploadimg.ScanIdCardActivity;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.GoodsAddressBean;
import com.lanvitec.carok.bean.GoodsOrderDetailBean;
import com.lanvitec.carok.bean.PayCreateBean;
import com.lanvitec.carok.bean.PayWay;

import app.common.AddressPicker;
import app.common.AppConfig;
import app.common.ViewUtils;
import app.common.StatusBarUtil2;
import app.common.DateTimeUtil;
import app.common.DebounceToast;
import app.common.DialogHelper;
import app.common.ImageLoader2;
import app.common.CountdownTimer;
import app.common.AppUtils;

import app.ui.PayDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import api.BaseResultSubscriber;
import api.SchedulerTransformer;

import api.RetrofitManager;

import service.UserSession;
import service.PayManager;

/**
 * Layout views are bound by ButterKnife through BaseActivity, so they exist only after that
 * binding, before initData runs.
 */
public class GoodsOrderNeedPayActivity extends BaseActivity {

    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.rl_address)
    View rl_address;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.iv_goods)
    ImageView iv_goods;
    @BindView(R.id.tv_goods_title)
    TextView tv_goods_title;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_goods_price)
    TextView tv_goods_price;
    @BindView(R.id.tv_express_pay_title)
    TextView tv_express_pay_title;
    @BindView(R.id.tv_order_status)
    TextView tv_order_status;
    @BindView(R.id.tv_order_id)
    TextView tv_order_id;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.tv_express_time)
    TextView tv_express_time;
    @BindView(R.id.tv_express_name)
    TextView tv_express_name;
    @BindView(R.id.tv_order_time_limit)
    TextView tv_order_time_limit;
    @BindView(R.id.tv_express_price)
    TextView tv_express_price;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.sv_content)
    ScrollView svContent;
    @BindView(R.id.rl_commit)
    View rl_commit;
    @BindView(R.id.tv_goods_delete)
    TextView tv_goods_delete;
    /**
     * A relative path from the launching intent, appended to AppConfig.baseUrl in bindOrderDetail.
     */
    private String imgUrl;
    /**
     * Taken from the intent, not from the fetched detail, and never updated here; every
     * status-dependent branch in this class reads this value.
     */
    private int status;
    /**
     * Created only in bindOrderDetail for status 0; onDestroy stops it if present.
     */
    private CountdownTimer countdown;
    /**
     * Stays 0 until onActivityResult applies a picked address; compared with addressId when
     * tv_confirm is tapped.
     */
    private int newAddressId;
    /**
     * Set from the server's address_id in bindOrderDetail and moved to newAddressId after the
     * server accepts a change.
     */
    private int addressId;
    private String orderId;
    /**
     * The price string from the order detail; it is shown in several views and passed to
     * PayDialog.
     */
    private String price;
    private boolean modifyAddress;
    /**
     * The Alipay status-query URL from payCreate; queryPayStatus uses it once and then empties it.
     */
    private String queryUrl;
    private PayWay payWay;
    /**
     * Set once an external payment app has been launched, and read and cleared in the next
     * onResume.
     */
    private boolean awaitingPayReturn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_order_needpay;
    }

    @Override
    protected void initView() {
        StatusBarUtil2.setTransparentStatusBar(this, false, false);
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("orderId");
        if (TextUtils.isEmpty(orderId)) {
            DebounceToast.showToastShort(this, "订单状态异常，请稍后再试");
            finish();
        }
        imgUrl = getIntent().getStringExtra("imgUrl");
        status = getIntent().getIntExtra("status", 0);
        modifyAddress = getIntent().getBooleanExtra("modifyAddress", false);

        // The request is asynchronous, so the switches below fill the labels first; for status 0,
        // bindOrderDetail later overwrites tv_order_time_limit with the countdown text.
        loadOrderDetail();

        // A status outside 0..9 matches no case and leaves the layout's own texts.
        switch (status) {
            case 0:
                tv_order_status.setText("等待买家付款");
                break;
            case 1:
                tv_order_status.setText("等待发货");
                tv_order_time_limit.setText("京东到付，正在发货中");
                break;
            case 2:
                tv_order_status.setText("等待收货");
                tv_order_time_limit.setText("京东到付，正在运送中");
                break;
            case 3:
                tv_order_status.setText("交易成功");
                tv_order_time_limit.setText("已确认收货，欢迎下次购买");
                break;
            case 4:
                tv_order_status.setText("售后中");
                tv_order_time_limit.setText("正在售后中，等待确认售后信息");
                break;
            case 5:
                tv_order_status.setText("退款成功");
                tv_order_time_limit.setText("");
                break;
            case 6:
                tv_order_status.setText("售后完成");
                tv_order_time_limit.setText("售后拒绝退款，如有疑问请联系客服");
                break;
            case 7:
                tv_order_status.setText("订单已取消");
                tv_order_time_limit.setText("");
                break;
            case 8:
                tv_order_status.setText("支付超时");
                tv_order_time_limit.setText("");
                break;
            case 9:
                tv_order_status.setText("售后中");
                tv_order_time_limit.setText("售后同意退款，请填写订单");
                break;
        }
        // Assigns the roles of the two bottom buttons; onclick and onDeleteClick branch on the
        // same codes, so all three must change together.
        switch (status) {
            case 0:
                break;
            case 1:
            case 2:
                tv_goods_delete.setText("退换货");
                tv_confirm.setText("确认收货");
                break;
            case 3:
            case 7:
            case 8:
                tv_goods_delete.setText("申请售后");
                tv_confirm.setVisibility(View.GONE);
                break;
            case 4:
            case 5:
            case 6:
            case 9:
                tv_goods_delete.setText("售后详情");
                tv_confirm.setVisibility(View.GONE);
                break;
            default:
                tv_goods_delete.setVisibility(View.GONE);
                tv_confirm.setVisibility(View.GONE);
        }

        if (modifyAddress) {
            // Runs the rl_address branch of onclick, so the address list opens as soon as the
            // screen does.
            rl_address.performClick();
        }
    }

    @OnClick({R.id.rl_address, R.id.tv_confirm, R.id.iv_back, R.id.tv_goods_delete})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_address:
                // 0x010 is the request code that onActivityResult checks before it reads the
                // picked address.
                startActivityForResult(new Intent(this, GoodsAddressListActivity.class).putExtra("isFromMT", true), 0x010);
                break;
            case R.id.tv_confirm:
                // Statuses 3 to 9 and unknown codes hide tv_confirm in initData, so past these two
                // branches only status 0, which means paying, reaches the code below.
                if (status == 1) {
                    DialogHelper.showMessageDialog(this, "该订单暂未发货，暂不可确认收货！", true, "知道了", null);
                    break;
                } else if (status == 2) {
                    confirmReceipt(orderId);
                    break;
                }
                // newAddressId stays 0 until an address is picked, so this runs only for a real
                // change. The pay dialog then opens only after the server accepts the new address.
                if (newAddressId != 0 && addressId != newAddressId) {
                    changeAddress();
                } else {
                    // The PayWay chosen in the dialog goes to requestPayment, which registers it
                    // with the server before any payment app opens.
                    PayDialog.getInstance().show(this, price, payWay -> {
                        requestPayment(payWay);
                    });
                }
                break;
            case R.id.tv_goods_delete:
                onDeleteClick();
                break;
        }
    }

    /*
     * 支付成功后未实名的弹窗
     */
    private void onRealNameConfirm(View v) {
        // The result of the ID scan is not awaited: the activity still finishes with RESULT_OK,
        // because payment already succeeded.
        startActivityForResult(new Intent(this, ScanIdCardActivity.class), 0x115);
        DialogHelper.dismissDialog();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Static because it only dismisses the shared dialog and touches no instance state.
     */
    private static void closeRealNameDialog(View v) {
        DialogHelper.dismissDialog();
    }

    private void handlePaySuccess() {
        // 支付成功后需要判断是否实名认证过
        boolean isVerified = UserSession.getInstance().isVerified(this);
        // Verified users leave at once with RESULT_OK; others get a non-cancelable dialog that
        // offers ID verification.
        if (isVerified) {
            DebounceToast.showToastShort(this, "支付成功！");
            setResult(RESULT_OK);
            finish();
        } else {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_goods_dialog_qianggou_realname, null);
            view.findViewById(R.id.tv_confirm).setOnClickListener(this::onRealNameConfirm);
            view.findViewById(R.id.iv_close).setOnClickListener(GoodsOrderNeedPayActivity::closeRealNameDialog);
            // 添加弹窗
            DialogHelper.showDialog(GoodsOrderNeedPayActivity.this, view, false);
        }
    }

    /*
     * 取消订单的弹窗
     */
    private void onCancelConfirm(View v) {
        // The confirm dialog is dismissed before the request starts; a failed cancellation shows
        // nothing and keeps the screen open.
        DialogHelper.dismissDialog();
        cancelOrder();
    }

    /**
     * Changes only what is shown and newAddressId; the server learns of the address only when
     * tv_confirm runs changeAddress.
     */
    private void applyAddress(GoodsAddressBean addressBean) {
        newAddressId = addressBean.getId();
        tv_area.setText(AddressPicker.getInstance().formatAddress(addressBean.getProvince(), addressBean.getCity(), addressBean.getArea()));
        tv_address.setText(addressBean.getDetailed());
        tv_name.setText(addressBean.getName());
        tv_phone.setText(addressBean.getTel());
    }

    private void changeAddress() {
        // The address id is sent as a decimal string. Payment continues only once the update
        // succeeds; a failure is shown to the user.
        RetrofitManager.getInstance().getWebApi().updateOrderAddress(orderId, newAddressId + "")
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseResultSubscriber<Object>() {
                    @Override
                    public void onFailure(String msg, Throwable e) {
                        if (!AppUtils.isTextEmpty(msg)) {
                            DebounceToast.showToastShort(GoodsOrderNeedPayActivity.this, msg);
                        } else {
                            DebounceToast.showToastShort(GoodsOrderNeedPayActivity.this, "地址修改失败，请稍后再试");
                        }
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // Recording the accepted id makes a later tap on tv_confirm skip a second
                        // update and go straight to the pay dialog.
                        addressId = newAddressId;
                        PayDialog.getInstance().show(GoodsOrderNeedPayActivity.this, price, payWay -> {
                            requestPayment(payWay);
                        });
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    public void cancelOrder() {
        // On success the screen closes; the empty onFailure leaves the order and screen as they
        // were.
        RetrofitManager.getInstance().getWebApi().cancelGoodsOrder(orderId).compose(new SchedulerTransformer<>())
                .subscribe(new BaseResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        DebounceToast.showToastShort(GoodsOrderNeedPayActivity.this, "订单取消成功");
                        GoodsOrderNeedPayActivity.this.finish();
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private void onDeleteClick() {
        // Must stay in step with the button labels set in initData. Status 0 asks before
        // cancelling. A return or exchange (status 1 or 2) is an after-sale request, which the
        // app leaves to the service line; receipt is confirmed by tv_confirm.
        if (status == 0) {
            // onCancelConfirm is the confirm handler, so cancelOrder runs only after the user
            // agrees.
            DialogHelper.showConfirmDialog(this, "确定取消此订单？", this.getString(R.string.goods_delete), true, this::onCancelConfirm, null);
        } else if (status == 1 || status == 2 || status == 3 || status == 7 || status == 8) {
            DialogHelper.showMessageDialog(this, "该订单暂不支持售后，如有疑问请联系客服", true, "知道了", null);
        } else if (status == 4 || status == 5 || status == 6 || status == 9) {
            // For after-sale statuses the dialog shows only the short status text; for example, 5
            // gives "退款成功".
            String orderStatus = statusText(status);
            DialogHelper.showMessageDialog(this, orderStatus, true, "知道了", null);
        }
    }

    /**
     * Maps a status code to a short text; 0 and unknown codes return an empty string.
     */
    private String statusText(int status) {
        switch (status) {
            case 1:
                return "买家已付款";
            case 2:
                return "卖家已发货";
            case 3:
                return "交易成功";
            case 4:
                return "申请售后中";
            case 5:
                return "退款成功";
            case 6:
                return "售后完成";
            case 7:
                return "订单已取消";
            case 8:
                return "支付超时";
            case 9:
                return "售后中";
            default:
                return "";
        }
    }

    private void bindOrderDetail(GoodsOrderDetailBean data) {
        // The image comes from the intent extra, not the fetched detail, so it can be requested
        // before the detail is bound.
        ImageLoader2.loadImage(this, AppConfig.baseUrl + imgUrl, iv_goods);
        // address_id must be a decimal integer string, because Integer.parseInt rejects anything
        // else with NumberFormatException.
        addressId = Integer.parseInt(data.getAddress_id());
        tv_goods_title.setText(data.getTitle());
        tv_goods_name.setText(data.getName());
        price = data.getPrice();
        tv_goods_price.setText(ViewUtils.priceSpan(data.getPrice(), ViewUtils.dpToPx(getContext(), 18.0F)));
        tv_order_id.setText("订单编号：" + data.getOrderId());
        tv_order_time.setText("下单时间：" + data.getCreatetime());
        // The freight line and the total both show the order price.
        tv_express_price.setText("¥" + data.getPrice());
        tv_total.setText("合计:¥" + data.getPrice());
        tv_express_pay_title.setText(String.format("运费（总重：%s）", data.getWeight()));

        try {
            String createTime = data.getCreatetime();
            // The delivery estimate is createtime moved by the arguments 0 and 5; the result is
            // parsed as yyyy-MM-dd, so only its date part is used.
            String finalTime = DateTimeUtil.addMonthsAndDays(createTime, 0, 5);
            // "EE" with the default locale gives the weekday in the device's language, while the
            // date part is formatted with Locale.CHINA.
            SimpleDateFormat dft = new SimpleDateFormat("EE");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String dayNames = dft.format(sdf.parse(finalTime));
            SimpleDateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat outputFormatter = new SimpleDateFormat("MM月dd日", Locale.CHINA);
            String time = outputFormatter.format(inputFormatter.parse(finalTime));
            // The result reads as "MM月dd日「weekday」09：00-15：00", with a fixed delivery window
            // appended.
            String time2 = time + "「" + dayNames + "」09：00-15：00";
            tv_express_time.setText(time2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tv_area.setText(data.getAddress_location());
        tv_address.setText(data.getAddress_detailed());
        tv_name.setText(data.getAddress_name());
        tv_phone.setText(data.getAddress_phone());

        // Only an order that awaits payment gets the countdown, whatever status the server
        // returns.
        if (status != 0) {
            return;
        }
        try {
            Date creatDate = DateTimeUtil.dateTimeFormat.parse(data.getCreatetime());
            //得到15分钟的毫秒数
            long fifteenMinutesInMillis = 1000 * 60 * 15;
            //得到创建时间15分钟之后的毫秒时间
            long addFifteenMin = creatDate.getTime() + fifteenMinutesInMillis;
            //得到此时此刻的毫秒数
            long now = System.currentTimeMillis();
            // Seconds left until the deadline. Example: created at 10:00:00 and now 10:05:30 gives
            // 10:15:00 − 10:05:30 = 570000 ms, so 570 s; integer division drops any leftover
            // milliseconds.
            long time = (addFifteenMin - now) / 1000;
            countdown = new CountdownTimer(time);
            countdown.setListener(new CountdownTimer.CountdownListener() {
                @Override
                public void onTick(String time) {
                    // The time string comes formatted from CountdownTimer.
                    tv_order_time_limit.setText("还剩" + time + "自动取消");
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, the screen closes without asking the server about
                    // the order.
                    DebounceToast.showToastShort(GoodsOrderNeedPayActivity.this, "订单超时已关闭");
                    GoodsOrderNeedPayActivity.this.finish();
                }
            });
            countdown.start();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * payWay is kept for queryPayStatus. WeChat sets awaitingPayReturn right after launch, while
     * Alipay sets it only after payCreate succeeds inside payAlipay.
     */
    private void startPay(PayWay payWay) {
        this.payWay = payWay;
        if (payWay == PayWay.ALIPAY) {
            payAlipay(orderId);
        } else if (payWay == PayWay.WECHAT) {
            PayManager.getInstance().launchMiniProgram(this, orderId);
            awaitingPayReturn = true;
        }
    }
    private void requestPayment(PayWay payWay1) {
        // Any value other than ALIPAY, null included, is sent as "WECHAT".
        String paymentMethod = (payWay1 == PayWay.ALIPAY) ? "ALIPAY" : "WECHAT";
        RetrofitManager.getInstance().getWebApi().payGoodsOrder(orderId, paymentMethod).compose(SchedulerTransformer.create())
                .subscribe(new BaseResultSubscriber<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String, String> result) {
                        // A null or empty map starts no payment and shows nothing.
                        if (result != null && result.size() > 0) {
                            // From here on the server's order_id replaces the intent's id for the
                            // payment calls and status queries. A missing key makes it null, and
                            // onResume then returns before querying.
                            GoodsOrderNeedPayActivity.this.orderId = result.get("order_id");
                            GoodsOrderNeedPayActivity.this.payWay = payWay1;
                            startPay(payWay1);
                        }
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                        if (!AppUtils.isTextEmpty(msg)) {
                            DebounceToast.showToastShort(GoodsOrderNeedPayActivity.this, msg);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    private void payAlipay(String orderId) {
        // The payCreate response carries both the query URL used after the return and the pay_info
        // handed to PayManager.
        RetrofitManager.getInstance().getWebApi().payCreate(orderId).compose(SchedulerTransformer.create())
                .subscribe(new BaseResultSubscriber<PayCreateBean>() {
                    @Override
                    public void onSuccess(PayCreateBean result) {
                        if (result != null)  {
                            GoodsOrderNeedPayActivity.this.queryUrl = result.getQuery_url();
                            PayManager.getInstance().openAlipayQr(GoodsOrderNeedPayActivity.this, result.getExpend().getPay_info());
                            awaitingPayReturn = true;
                        }
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                        if (!AppUtils.isTextEmpty(msg)) {
                            DebounceToast.showToastShort(GoodsOrderNeedPayActivity.this, msg);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    private void loadOrderDetail() {
        // The detail is requested with the logged-in user's id; a failure is silent and leaves the
        // labels set in initData.
        RetrofitManager.getInstance().getWebApi().getGoodsOrderDetail(UserSession.getInstance().getLoginId(), orderId)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseResultSubscriber<GoodsOrderDetailBean>() {
                    @Override
                    public void onSuccess(GoodsOrderDetailBean result) {
                        bindOrderDetail(result);
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private void confirmReceipt(String orderId) {
        // Reached only for status 2 through tv_confirm; on success the screen closes.
        RetrofitManager.getInstance().getWebApi().confirmReceipt(orderId)
                .compose(SchedulerTransformer.create())
                .subscribe(new BaseResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        DebounceToast.showToastShort(GoodsOrderNeedPayActivity.this, "已收货");
                        finish();
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                        if (!AppUtils.isTextEmpty(msg)) {
                            DebounceToast.showToastShort(GoodsOrderNeedPayActivity.this, msg);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the address list started with 0x010 is handled; other
        // results are ignored.
        if (resultCode == RESULT_OK && requestCode == 0x010 && data != null) {
            if (data.getSerializableExtra("addressBean") != null) {
                GoodsAddressBean addressBean = (GoodsAddressBean) data.getSerializableExtra("addressBean");
                applyAddress(addressBean);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countdown stays null when the order is not awaiting payment, the detail request failed
        // or createtime did not parse.
        if (countdown != null){
            countdown.stop();
        }
    }

    private void postHandlePaySuccess() {
        // View.post queues handlePaySuccess on the main thread, so the dialog and finish() run
        // there whatever thread the PayManager callback uses.
        svContent.post(() -> handlePaySuccess());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first, so each payment launch is checked at most once, on the first
        // resume after it.
        if (awaitingPayReturn) {
            awaitingPayReturn = false;
            if (TextUtils.isEmpty(orderId)) {
                return;
            }
            // A Handler made on the main thread posts to its queue, so the status query starts
            // after onResume has returned.
            new Handler().post(() -> queryPayStatus());
        }
    }

    private void queryPayStatus() {
        // With payWay still null, neither branch runs and nothing is queried.
        if (payWay == PayWay.ALIPAY) {
            if (!TextUtils.isEmpty(queryUrl)) {
                PayManager.getInstance().queryAliStatus(queryUrl, new PayManager.PayStatusCallback() {
                    @Override
                    public void onSuccess(String outTradeNo) {
                        postHandlePaySuccess();
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
                // Emptied right after the query starts, so a later resume without a new payCreate
                // skips the Alipay query; failed queries are ignored.
                queryUrl = "";
            }
        } else if (payWay == PayWay.WECHAT) {
            // WeChat status is looked up by the order_id the server returned in requestPayment; an
            // unpaid result shows nothing.
            PayManager.getInstance().queryWxStatus(orderId, new PayManager.PayStatusCallback() {
                @Override
                public void onSuccess(String outTradeNo) {
                    postHandlePaySuccess();
                }

                @Override
                public void onFailure(String msg) {
                }
            });
        }
    }
}
