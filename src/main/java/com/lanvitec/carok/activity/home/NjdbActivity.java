/*
 * Runs a purchase flow: it fetches a service price for the "NJDB" code, collects a plate number, a
 * date and a contact phone, creates an order, then pays for it and opens the result screen. Taps
 * go to onClick, then submitOrder, then the order reply opens PayDialog, whose choice goes to
 * submitPayment and then to Alipay or WeChat. Alipay success calls openPayResult directly, while
 * WeChat success is picked up later in onResume through a static flag on WXPayEntryActivity.
 * updatePrice fills price and servicePrice for both submit steps, and submitPayment stores orderId
 * and payWay so that openPayResult can read them afterwards.
 */
package com.lanvitec.carok.activity.home;

import android.app.Dialog;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.view.TimePickerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.PayWay;
import com.lanvitec.carok.bean.ServicePriceBean;
import com.lanvitec.carok.wxapi.WXPayEntryActivity;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

import app.common.AppUtils;
import app.common.Constants;
import app.common.DebounceToast;
import app.common.DialogHelper;
import app.common.StatusBarUtil2;

import app.ui.AllCapsTransformationMethod;
import app.ui.LicenseAddressPicker;
import app.ui.PayDialog;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.builder.TimePickerBuilder;

import service.PayManager;
import service.UserSession;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class NjdbActivity extends BaseActivity {
    @BindView(R.id.license_tv)
    TextView license_tv;
    @BindView(R.id.tv_price_now)
    TextView tv_price_now;
    @BindView(R.id.tv_open)
    TextView tv_open;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.et_plate_no)
    TextView et_plate_no;
    @BindView(R.id.tv_warranty_date_select)
    TextView tv_warranty_date_select;
    @BindView(R.id.et_phone)
    TextView et_phone;

    /**
     * Plate-prefix picker; its callback writes the chosen prefix into license_tv, which
     * submitOrder puts in front of the typed plate suffix.
     */
    private LicenseAddressPicker plateKeyboard;

    /**
     * Null until loadServicePrice answers; submitPayment returns early while it is null, and its
     * name and subname fill the pay request.
     */
    private ServicePriceBean servicePrice;
    /**
     * The current price (X_price) as text; it stays null until updatePrice runs and is sent with
     * both the order and the pay request.
     */
    private String price;

    /**
     * Rebuilt by showDatePicker on every tap of the date field, so each tap shows a fresh picker.
     */
    private TimePickerView timePicker;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_njdb;
    }

    @Override
    protected void initView() {
        StatusBarUtil2.setStatusBarDarkMode(true, this);
        et_plate_no.setTransformationMethod(new AllCapsTransformationMethod());
        tv_open.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_open.getPaint().setAntiAlias(true);

        tv_phone.setText("客服电话" + Constants.serviceHotline);
        SpannableStringBuilder phoneText = new SpannableStringBuilder(tv_phone.getText());
        // "客服电话" is four characters, so offset 4 is where the appended hotline number starts; only
        // the number is coloured and made clickable.
        phoneText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_goods_blue_deep)), 4, phoneText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        phoneText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Dials the same span range, from offset 4 to the end, so the label text is never
                // passed as part of the number.
                AppUtils.dialPhone(NjdbActivity.this, phoneText.subSequence(4, phoneText.length()).toString());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the link colour from the span above but removes the default underline.
                ds.setUnderlineText(false);
            }
        }, 4, phoneText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        tv_phone.setMovementMethod(LinkMovementMethod.getInstance());
        tv_phone.setText(phoneText);

        plateKeyboard = new LicenseAddressPicker(this);
        plateKeyboard.setCallback(new LicenseAddressPicker.Callback2() {
            @Override
            public void onConfirm(String address, int code) {
                license_tv.setText(address);
                DialogHelper.dismissDialog();
            }
        });
    }

    @Override
    protected void initData() {
        loadServicePrice();
    }

    @OnClick({R.id.license_tv, R.id.tv_warranty_date_select, R.id.ll_open})
    public void onClick(View view) {
        switch (view.getId()) {
            // The picker must be built before show is called, so showDatePicker comes first.
            case R.id.tv_warranty_date_select:
                showDatePicker();
                timePicker.show(view);
                break;
            case R.id.ll_open:
                submitOrder();
                break;
            case R.id.license_tv:
                plateKeyboard.show();
                break;
        }
    }

    /**
     * The callback hands the loaded price straight to updatePrice on return.
     */
    private void loadServicePrice() {
        PayManager.getInstance().fetchServicePrice("NJDB", new PayManager.ServicePriceCallback() {
            @Override
            public void onPriceLoaded(ServicePriceBean price) {
                updatePrice(price);
            }
        });
    }

    /**
     * For example, an X_price of "99" and a Y_price of "199" shows "立即购买¥99" with 199 struck
     * through; when both are equal, the struck-through price is hidden.
     */
    private void updatePrice(ServicePriceBean price) {
        servicePrice = price;
        tv_price_now.setText("立即购买¥" + servicePrice.getX_price());
        if (servicePrice.getX_price().equals(servicePrice.getY_price())) {
            tv_open.setVisibility(View.GONE);
        } else {
            tv_open.setText(servicePrice.getY_price());
        }
        // The shown X_price is the amount later sent with the order and the payment.
        this.price = servicePrice.getX_price();
    }

    /**
     * Checks run in order (plate suffix, date, phone), and the first empty field stops with its
     * own toast, so no request is sent.
     */
    private void submitOrder() {
        if (AppUtils.isTextEmpty(et_plate_no.getText().toString())) {
            DebounceToast.showToastShort(this, getResources().getString(R.string.please_input_car_license_str));
            return;
        }
        if (AppUtils.isTextEmpty(tv_warranty_date_select.getText().toString())) {
            DebounceToast.showToastShort(this, getResources().getString(R.string.please_choose_register_date_str));
            return;
        }
        if (AppUtils.isTextEmpty(et_phone.getText().toString())) {
            DebounceToast.showToastShort(this, getResources().getString(R.string.warranty_please_input_contact));
            return;
        }
        // The province prefix from license_tv plus the typed suffix, uppercased before sending
        // whatever the field displays.
        String licensePlate = license_tv.getText().toString() + et_plate_no.getText().toString().toUpperCase();
        RetrofitManager.getInstance().getWebApi().createOrder(
                UserSession.getInstance().getLoginId(),
                licensePlate,
                tv_warranty_date_select.getText().toString(),
                et_phone.getText().toString(),
                price
        ).compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<Map<String, String>>() {
                    private void payWith(String orderId, PayWay way) {
                        submitPayment(orderId, way);
                    }

                    @Override
                    public void onSuccess(Map<String, String> json) {
                        if (json != null) {
                            final String orderId = json.get("order_id");
                            // A missing or empty order_id ends the flow here with no message.
                            if (!TextUtils.isEmpty(orderId)) {
                                // The chosen pay way and this order id go to submitPayment through
                                // payWith.
                                PayDialog.getInstance().show(NjdbActivity.this, price, way -> payWith(orderId, way));
                            }
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(String message, Throwable error) {
                        // Blank server messages are not shown, so a failure with no message is
                        // silent.
                        if (!AppUtils.isTextEmpty(message))
                            DebounceToast.showToastShort(NjdbActivity.this, message);
                    }
                });
    }

    /**
     * Set by submitPayment and read by openPayResult, which may run much later from onResume after
     * a WeChat payment.
     */
    private String orderId;
    private PayWay payWay;

    /**
     * The parameters shadow the fields, and they are copied into them before the request so that
     * openPayResult still has them after the app leaves for the payment screen.
     */
    private void submitPayment(String orderId, PayWay payWay) {
        if (servicePrice == null) return;

        this.orderId = orderId;
        this.payWay = payWay;

        HashMap<String, String> param = new HashMap<>();
        param.put("uid", UserSession.getInstance().getLoginId());
        param.put("code", "JRDB");
        param.put("paytype", payWay.name());
        param.put("planname", servicePrice.getName());
        param.put("subtitle", servicePrice.getSubname());
        param.put("orderid", orderId);
        param.put("price", price);

        RetrofitManager.getInstance().getWebApi().createPayOrder(param)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String, String> json) {
                        if (json != null) {
                            // Alipay needs only the "paysign" value, and its success callback
                            // opens the result screen; WeChat gets the whole reply map and reports
                            // back through onResume instead.
                            if (payWay == PayWay.ALIPAY) {
                                String sign = json.get("paysign");
                                PayManager.getInstance().alipayPay(NjdbActivity.this, sign, new PayManager.PayCallback() {
                                    @Override
                                    public void onSuccess() {
                                        openPayResult();
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                    }
                                });
                            } else if (payWay == PayWay.WECHAT) {
                                PayManager.getInstance().wechatPay(NjdbActivity.this, json, null);
                            }
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(String message, Throwable error) {
                        if (!AppUtils.isTextEmpty(message))
                            DebounceToast.showToastShort(NjdbActivity.this, message);
                    }
                });
    }

    /**
     * Relies on payWay, price and orderId set earlier; finishing removes this form so going back
     * cannot reach it.
     */
    private void openPayResult() {
        PayResultActivity.launch(this, payWay.name(), price, orderId);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // WeChat payment completes outside this screen and is reported through this flag
        if (WXPayEntryActivity.paySuccess) {
            // The flag is cleared before opening the result screen, so a later resume does not
            // launch it a second time.
            WXPayEntryActivity.paySuccess = false;
            openPayResult();
        }
    }

    private void showDatePicker() {
        //时间选择器
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String time = sdf.format(date);
                tv_warranty_date_select.setText(time);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        })
                .setTitleText("选择日期")//标题文字
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(8)
                .setLineSpacingMultiplier(2.5f)
                .isAlphaGradient(true).build();
        // 调整弹窗位置与样式
        Dialog mDialog = timePicker.getDialog();
        // The dialog exists only because isDialog(true) was set; its container is stretched to
        // full width and pinned to the bottom, with a slide animation and a light dim behind it.
        if (null != mDialog) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }
}
