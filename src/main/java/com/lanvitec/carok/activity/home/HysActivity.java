/*
 * Runs a sign-up-and-pay flow. The user enters a name, an ID number, a phone number and an SMS
 * code, agrees to the terms, and pays a yearly price fetched at start. initData loads that price
 * into servicePrice and price. submitInfo validates the form and posts it; the returned order_id
 * opens a PayDialog, and the chosen method drives payOrder. payOrder creates a pay order and
 * starts Alipay or WeChat. Alipay success goes straight to the result screen, while WeChat success
 * is picked up in onResume through a static flag. goToPayResult reads the orderId, payWay and
 * price fields, so all three must already be set.
 */
package com.lanvitec.carok.activity.home;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.H5Activity;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.PayWay;
import com.lanvitec.carok.bean.ServicePriceBean;
import com.lanvitec.carok.bean.VertifiCodeBean;
import com.lanvitec.carok.wxapi.WXPayEntryActivity;

import app.common.AppConfig;
import app.common.AppUtils;
import app.common.DebounceToast;
import app.common.StatusBarUtil2;

import app.ui.PayDialog;

import service.PayManager;
import service.UserSession;

import java.util.HashMap;
import java.util.Map;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

public class HysActivity extends BaseActivity {

    @BindView(R.id.btn_pay)
    Button btn_pay;

    @BindView(R.id.cb_check)
    CheckBox cb_check;

    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.et_name)
    TextView et_name;
    @BindView(R.id.et_idcard)
    TextView et_idcard;
    @BindView(R.id.et_phone)
    TextView et_phone;
    @BindView(R.id.et_code)
    TextView et_code;
    @BindView(R.id.tv_sms_get)
    TextView tv_sms_get;

    /**
     * Set only by showPrice. While it is null, payOrder returns at once, so a payment chosen
     * before the price arrives does nothing.
     */
    private ServicePriceBean servicePrice;

    /**
     * Keeps the running countdown so onDestroy can cancel it.
     */
    private CountDownTimer smsTimer;

    /**
     * Copied from servicePrice.getX_price. It is sent with the form, shown in the pay dialog, and
     * passed to the pay order and the result screen. It stays null until the price fetch
     * completes.
     */
    private String price;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_activity_hys;
    }

    @Override
    protected void initView() {
        StatusBarUtil2.setTransparentStatusBar(this, false, false);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#F85F2A"));
        gradientDrawable.setCornerRadius(100f);
        btn_pay.setBackground(gradientDrawable);

        // Turns the whole agreement text into a link to the registration agreement page under
        // AppConfig.baseUrl.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                H5Activity.startWithTitle(HysActivity.this, AppConfig.baseUrl + "platform.html", "用户注册协议");
            }

            // super is not called, so neither the default link colour nor the underline is
            // applied. The text keeps its own styling.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        SpannableStringBuilder spannableString = new SpannableStringBuilder(tv_agreement.getText());
        // The span covers index 0 to length, so a tap anywhere on the text opens the agreement.
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_agreement.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initData() {
        loadServicePrice();
    }

    @OnClick({R.id.btn_pay, R.id.tv_sms_get})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_pay) {
            submitInfo();
        } else if (id == R.id.tv_sms_get) {
            sendVerifyCode();
        }
    }

    private void sendVerifyCode() {
        String phone = et_phone.getText().toString();
        // Only emptiness is checked here; the phone format is left to the server.
        if (AppUtils.isTextEmpty(phone)) {
            DebounceToast.showToastShort(this, getResources().getString(R.string.login_input_phone));
            return;
        }

        // Blocks repeat taps while the request is in flight. The countdown's onFinish or a failed
        // request makes it clickable again.
        tv_sms_get.setClickable(false);
        RetrofitManager.getInstance().getWebApi().getVerifyCode(phone, "good-doctor")
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<VertifiCodeBean>() {
                    @Override
                    public void onSuccess(VertifiCodeBean vertifiCodeBean) {
                        // Counts down 60 seconds in 1-second steps. l is the remaining time in
                        // milliseconds, and integer division drops the rest, so 42500 shows "42s".
                        // The button stays unclickable until onFinish, so only one timer is
                        // started at a time.
                        smsTimer = new CountDownTimer(60000, 1000) {

                            @Override
                            public void onTick(long l) {
                                tv_sms_get.setText(l / 1000 + "s");
                            }

                            @Override
                            public void onFinish() {
                                tv_sms_get.setText("获取验证码");
                                tv_sms_get.setClickable(true);
                            }
                        }.start();

                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                        // Re-enables the button right away so the user can ask for a code again.
                        tv_sms_get.setClickable(true);
                        if (!AppUtils.isTextEmpty(msg)) {
                            DebounceToast.showToastShort(HysActivity.this, msg);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    /**
     * Checks the fields in a fixed order and stops at the first empty one with its own toast. The
     * agreement checkbox is checked only after all four fields pass.
     */
    private void submitInfo() {
        if (AppUtils.isTextEmpty(et_name.getText().toString())) {
            DebounceToast.showToastShort(this, getResources().getString(R.string.input_real_name_str));
            return;
        }
        if (AppUtils.isTextEmpty(et_idcard.getText().toString())) {
            DebounceToast.showToastShort(this, getResources().getString(R.string.input_indentity_number_str));
            return;
        }
        if (AppUtils.isTextEmpty(et_phone.getText().toString())) {
            DebounceToast.showToastShort(this, getResources().getString(R.string.login_input_phone));
            return;
        }
        if (AppUtils.isTextEmpty(et_code.getText().toString())) {
            DebounceToast.showToastShort(this, getResources().getString(R.string.please_input_verification_code_str));
            return;
        }
        if (!cb_check.isChecked()) {
            DebounceToast.showToastShort(this, getResources().getString(R.string.please_check_agree));
            return;
        }
        // Every value is read from the views again at send time, so the phone sent is whatever the
        // field holds now. It need not match the number the code was sent to.
        RetrofitManager.getInstance().getWebApi().submitPersonalInfo(UserSession.getInstance().getLoginId(),et_name.getText().toString(), et_idcard.getText().toString(), et_phone.getText().toString(), et_code.getText().toString(),price)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String, String> stringStringMap) {
                         if (stringStringMap != null) {
                             String orderId = stringStringMap.get("order_id");
                             // A missing or empty order_id ends the flow without any message.
                             if (TextUtils.isEmpty(orderId)) {
                                 return;
                             }
                             // The dialog shows the price and returns the chosen PayWay. The
                             // lambda captures this response's orderId and passes it to payOrder.
                             PayDialog.getInstance().show(HysActivity.this,price, (payWay)->{
                                 payOrder(orderId,payWay);
                             });
                         }
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                        if (!AppUtils.isTextEmpty(msg)) {
                            DebounceToast.showToastShort(HysActivity.this, msg);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private String orderId;
    private PayWay payWay;

    private void payOrder(String orderId,PayWay payWay) {
        if (servicePrice == null) {
            return;
        }
        // Stored in fields because goToPayResult reads them later, possibly from onResume after
        // the WeChat flow returns.
        this.orderId = orderId;
        this.payWay = payWay;
        // The plan name and subtitle come from servicePrice, while the price comes from the price
        // field.
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserSession.getInstance().getLoginId());
        params.put("code", "JRGD");
        // Sends the enum constant's name, for example ALIPAY or WECHAT.
        params.put("paytype", payWay.name());
        params.put("planname", servicePrice.getName());
        params.put("subtitle", servicePrice.getSubname());
        params.put("orderid", orderId);
        params.put("price", price);
        RetrofitManager.getInstance().getWebApi().createPayOrder(params)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String, String> response) {
                        if (response == null) return;
                        if (payWay == PayWay.ALIPAY) {
                            // Alipay needs the signed order string from paysign. A failure in its
                            // callback is not reported, and the user stays on this screen.
                            String sign = response.get("paysign");
                            PayManager.getInstance().alipayPay(HysActivity.this, sign, new PayManager.PayCallback() {
                                @Override
                                public void onSuccess() {
                                    //支付成功
                                    goToPayResult();
                                }

                                @Override
                                public void onFailure(String msg) {

                                }
                            });
                        } else if (payWay == PayWay.WECHAT) {
                            // WeChat gets the whole response map and no callback. Its outcome is
                            // seen only through WXPayEntryActivity.paid in onResume.
                            PayManager.getInstance().wechatPay(HysActivity.this,response,null);
                        }
                    }

                    @Override
                    public void onFailure(String s, Throwable throwable) {
                        if (!AppUtils.isTextEmpty(s)) {
                            DebounceToast.showToastShort(HysActivity.this, s);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The static flag is cleared before navigating, so one payment opens the result screen
        // only once.
        if (WXPayEntryActivity.paid) {
            WXPayEntryActivity.paid = false;
            goToPayResult();
        }
    }

    /**
     * The countdown keeps running while the screen is hidden, so its onFinish makes the SMS button
     * clickable again; it is cancelled only when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (smsTimer != null) {
            smsTimer.cancel();
        }
    }

    private void loadServicePrice() {
        // Asks for the price under the code "CZHYS" and passes the result to showPrice.
        PayManager.getInstance().fetchServicePrice("CZHYS", (servicePrice -> showPrice(servicePrice)));
    }

    private void showPrice(ServicePriceBean servicePrice) {
        this.servicePrice = servicePrice;
        // The pay prompt, the x_price and the per-year suffix are joined into the button label. An
        // x_price of 199 puts 199 between them.
        btn_pay.setText("确认支付" + servicePrice.getX_price() + "元/年");
        this.price = this.servicePrice.getX_price();
    }

    private void goToPayResult() {
        // finish removes this form, so pressing Back on the result screen does not return to it.
        PayResultActivity.launch(HysActivity.this, payWay.name(), price, orderId);
        finish();
    }
}
