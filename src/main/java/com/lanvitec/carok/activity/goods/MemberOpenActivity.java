/*
 * Shows the membership page and sells a yearly membership through Alipay or WeChat. initData
 * chooses the layout by UserSession.isVip. Members see their stored card number and dates; others
 * see a placeholder card, a promotional line and the price that PayManager fetches into showPrice.
 * Tapping ll_open opens PayDialog with that price, and the chosen PayWay goes to createOrder,
 * which places an order, then either requests Alipay pay info or launches the WeChat mini program
 * and sets payPending. The next onResume turns that flag into queryPayResult, and a confirmed
 * payment shows a toast, refreshes user info and reruns initData.
 */
package com.lanvitec.carok.activity.goods;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.H5Activity;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.PayCreateBean;
import com.lanvitec.carok.bean.PayWay;
import com.lanvitec.carok.bean.ServicePriceBean;

import app.common.AppUtils;
import app.common.DateTimeUtil;
import app.common.DebounceToast;
import app.common.PrefsStore;
import app.common.StatusBarUtil2;
import app.common.UserInfoManager;
import app.common.ViewUtils;

import app.ui.PayDialog;

import java.text.ParseException;
import java.util.Date;
import java.util.Map;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

import service.PayManager;
import service.UserSession;
import app.common.AppConfig;

public class MemberOpenActivity extends BaseActivity {

    @BindView(R.id.tv_open)
    TextView tv_open;

    @BindView(R.id.ll_open)
    View ll_open;

    @BindView(R.id.iv_lmk)
    View iv_lmk;

    @BindView(R.id.tv_car_number)
    TextView tv_car_number;

    @BindView(R.id.tv_car_time)
    TextView tv_car_time;

    @BindView(R.id.tv_member_desc)
    TextView tv_member_desc;

    @BindView(R.id.tv_price_now)
    TextView tv_price_now;

    /**
     * Last price response; set only by showPrice.
     */
    private ServicePriceBean priceBean;

    /**
     * Amount given to PayDialog and placeOrder; it stays null until showPrice has run.
     */
    private String price;
    /**
     * order_id from the placeOrder response; onResume needs it to start a query, and the WeChat
     * status check uses it.
     */
    private String orderId;
    /**
     * Alipay status query URL from payCreate; it is cleared once a query starts, so a later resume
     * does not query again.
     */
    private String payUrl;
    /**
     * Payment method of the latest createOrder call, which decides how queryPayResult checks the
     * status.
     */
    private PayWay payWay;
    /**
     * Set after handing off to an external payment screen; onResume consumes it to run one status
     * query when the user comes back.
     */
    private boolean payPending;

    @OnClick({R.id.tv_back, R.id.ll_open, R.id.ll_1,
            R.id.ll_2, R.id.ll_3, R.id.ll_4,
            R.id.ll_5, R.id.ll_6, R.id.ll_7,
            R.id.ll_8, R.id.ll_9})
    void click(View view) {

        // Stays empty for tv_back and ll_open, so only the nine ll_n rows open a page below.
        String code = "";
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.ll_1:
                code = "YCBX";
                break;
            case R.id.ll_2:
                code = "HTYM";
                break;
            case R.id.ll_3:
                code = "NJDB";
                break;
            case R.id.ll_4:
                code = "THJY";
                break;
            case R.id.ll_5:
                code = "GJJZ";
                break;
            case R.id.ll_6:
                code = "MTYJG";
                break;
            case R.id.ll_7:
                code = "DJ";
                break;
            case R.id.ll_8:
                code = "NCM";
                break;
            case R.id.ll_9:
                code = "ZSKF";
                break;
            case R.id.ll_open:
                // The dialog gets the current price and calls createOrder with the payment method
                // the user chooses.
                PayDialog.getInstance().show(this, price, this::createOrder);
                break;
        }

        // The row's code is appended to the URL from AppConfig.server as the value of its code
        // parameter and opened in H5Activity.
        if (!TextUtils.isEmpty(code)) {
            H5Activity.start(this,AppConfig.server("http://h5.memberportal.example/membership_interests.html?code=") + code);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_open;
    }

    @Override
    protected void initView() {
        StatusBarUtil2.setTransparentStatusBar(this, false, false);
        // setFlags replaces every paint flag, anti-aliasing included, so anti-aliasing is turned
        // on again on the next line after striking the text through.
        tv_open.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_open.getPaint().setAntiAlias(true);
    }

    @Override
    protected void initData() {
        // Runs again from refresh after a payment, so a session that now reports VIP switches the
        // page to the member view.
        boolean isVip = UserSession.getInstance().isVip();
        if (isVip) {
            ll_open.setVisibility(View.GONE);
            iv_lmk.setVisibility(View.GONE);

            PrefsStore prefsStore = PrefsStore.getInstance(this, PrefsStore.prefsName);
            // Card number and both dates are read from preferences; a missing key gives an empty
            // string.
            String carNumber = prefsStore.getString("sp_vip_code", "");
            String carDate = prefsStore.getString("sp_vip_date", "");
            String carDateLimit = prefsStore.getString("sp_vip_date_limit", "");

            if (!TextUtils.isEmpty(carNumber) && carNumber.length() > 0) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                // Each element of the split is appended, and a full-width space follows any
                // element whose index is a positive multiple of 4 and below carNumber.length() -
                // 1, so no space trails the last character.
                String[] cars = carNumber.split("");
                for (int i = 0; i < cars.length; i++) {
                    spannableStringBuilder.append(cars[i]);
                    if (i > 0 && i < carNumber.length() - 1) {
                        if (i % 4 == 0) {
                            spannableStringBuilder.append("　");
                        }
                    }
                }
                tv_car_number.setText(spannableStringBuilder);
            }

            try {
                // An empty or badly formatted date throws ParseException, which is only printed,
                // leaving tv_car_time unchanged.
                Date date = DateTimeUtil.dateTimeFormat.parse(carDate);
                String time = DateTimeUtil.shortDate.format(date);
                tv_car_time.setText(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // This colour, and the background removal below, apply even when the expiry date fails
            // to parse.
            tv_member_desc.setTextColor(Color.parseColor("#FFE5D5"));

            try {
                Date date = DateTimeUtil.dateTimeFormat.parse(carDateLimit);
                // The expiry is re-formatted with dateFormat and shown after a label that reads
                // "membership valid until".
                tv_member_desc.setText("会员有效期至："+DateTimeUtil.dateFormat.format(date));
                tv_member_desc.setPadding(0, ViewUtils.dpToPx(getContext(), 4),0, ViewUtils.dpToPx(getContext(), 4));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tv_member_desc.setBackground(null);
        } else {
            // Non-members see a placeholder number with the same full-width separators.
            tv_car_number.setText("8888　8888　8888　8888");
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColors(new int[]{Color.parseColor("#CCFFFFFF"),Color.parseColor("#CCD5B59A")});
            drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            drawable.setCornerRadius(ViewUtils.dpToPx(getContext(), 18));
            tv_member_desc.setBackground(drawable);
            tv_member_desc.setTextColor(Color.parseColor("#15162D"));

            SpannableStringBuilder builder = new SpannableStringBuilder("开通享9大特权，预计省下\uffe53858.9");
            // Characters 13 to 18 of the 19-character text are the amount after the currency sign,
            // 3858.9, shown 1.2 times larger; end index 19 is exclusive.
            builder.setSpan(new RelativeSizeSpan(1.2f),13,19, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_member_desc.setText(builder);

            // Only non-members fetch the VIP price; the callback fills tv_price_now, tv_open and
            // price.
            PayManager.getInstance().fetchServicePrice("VIP",this::showPrice);
        }
    }

    private void showPrice(ServicePriceBean servicePriceBean){
        priceBean = servicePriceBean;
        // x_price is the amount later sent to placeOrder. y_price is shown struck through in
        // tv_open, which is hidden when both are equal, for example 198 and 198.
        tv_price_now.setText("立即开通会员" + priceBean.getX_price() + "/年");
        if (priceBean.getX_price().equals(priceBean.getY_price())) {
            tv_open.setVisibility(View.GONE);
        } else {
            tv_open.setText(priceBean.getY_price() + "/年");
        }
        price = priceBean.getX_price();
    }

    private void createOrder(PayWay payWay) {
        // Saved so queryPayResult later knows which status check to run.
        this.payWay = payWay;
        // Places the order for the logged-in user with the current price and the PayWay enum name.
        RetrofitManager.getInstance().getWebApi()
                .placeOrder(UserSession.getInstance().getLoginId(), price, payWay.name())
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<Map<String, String>>() {
                    @Override
                    public void onFinish() { }

                    @Override
                    public void onFailure(String msg, Throwable t) {
                        // A failure shows the server message only when one is present; no field
                        // changes, so payPending stays unset.
                        if (!AppUtils.isTextEmpty(msg)) {
                            DebounceToast.showToastShort(MemberOpenActivity.this, msg);
                        }
                    }

                    @Override
                    public void onSuccess(Map<String, String> stringStringMap) {
                        if (stringStringMap != null) {
                            // Without a non-empty order_id nothing further happens and the user
                            // stays on the page.
                            orderId = stringStringMap.get("order_id");
                            if (!TextUtils.isEmpty(orderId)) {
                                // Alipay needs a second request for pay info, while WeChat is
                                // launched straight away with the order id; payPending is set only
                                // once the hand-off has started.
                                if (payWay == PayWay.ALIPAY) {
                                    requestPayInfo(orderId);
                                } else if (payWay == PayWay.WECHAT) {
                                    PayManager.getInstance().launchMiniProgram(MemberOpenActivity.this, orderId);
                                    payPending = true;
                                }
                            }
                        }
                    }
                });
    }

    private void requestPayInfo(String order_id) {
        RetrofitManager.getInstance().getWebApi()
                .payCreate(order_id)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<PayCreateBean>() {
                    @Override
                    public void onFinish() { }

                    @Override
                    public void onFailure(String msg, Throwable t) {
                        if (!AppUtils.isTextEmpty(msg)) {
                            DebounceToast.showToastShort(MemberOpenActivity.this, msg);
                        }
                    }

                    @Override
                    public void onSuccess(PayCreateBean bean) {
                        if (bean != null) {
                            // The query URL is kept for the status check that onResume triggers
                            // when the user returns.
                            payUrl = bean.getQuery_url();
                            PayManager.getInstance().openAlipayQr(MemberOpenActivity.this, bean.getExpend().getPay_info());
                            payPending = true;
                        }
                    }
                });
    }

    private void queryPayResult() {
        // Any other PayWay, or a null one when no order has been placed, does nothing.
        if (payWay == PayWay.ALIPAY) {
            if (!TextUtils.isEmpty(payUrl)) {
                PayManager.getInstance().queryAliStatus(payUrl, new PayManager.PayStatusCallback() {
                    @Override
                    public void onSuccess(String desc) {
                        onPayFinished();
                    }

                    // A failed or unpaid status is ignored silently; the user can start again
                    // through ll_open.
                    @Override
                    public void onFailure(String message) { }
                });
                // Cleared right after the query starts, so a later resume cannot repeat the Alipay
                // check.
                payUrl = "";
            }
        } else if (payWay == PayWay.WECHAT) {
            PayManager.getInstance().queryWxStatus(orderId, new PayManager.PayStatusCallback() {
                @Override
                public void onSuccess(String desc) {
                    onPayFinished();
                }

                @Override
                public void onFailure(String message) { }
            });
        }
    }

    private void onPayFinished() {
        // Posting through ll_open runs onOpenSuccess on the main thread, whatever thread the
        // status callback used.
        ll_open.post(this::onOpenSuccess);
    }

    private void onOpenSuccess() {
        DebounceToast.showToastShort(this, "会员卡已开通！");
        // refresh is passed as the callback of the user info refresh, so initData reruns from
        // there.
        UserInfoManager.getInstance(this).refreshUserInfo(this::refresh);
    }

    private void refresh() {
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before querying, so each hand-off gets at most one status check even
        // if onResume runs again.
        if (payPending) {
            payPending = false;
            if (!TextUtils.isEmpty(orderId)) {
                // Posting defers the query until after onResume has returned.
                Handler handler = new Handler();
                handler.post(this::queryPayResult);
            }
        }
    }
}
