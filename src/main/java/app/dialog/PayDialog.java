/*
 * Shows a price and two mutually exclusive pay options, then runs a two-step server flow when pay
 * is tapped. createOrder sends the login id, the formatted price and the option's enum name, and
 * reads order_id from the reply. For ALIPAY it then calls createPayment, which fetches payment
 * info and opens a QR payment. For WECHAT it launches a mini program with the order id. Both
 * success paths set paid and call invokeCallback, which reports the result and closes the dialog.
 * Failures only show the server message as a toast.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;
import app.base.BaseDialog;
import app.common.AppUtils;
import app.common.DebounceToast;
import app.common.DecimalUtils;
import app.common.ViewUtils;
import app.listener.PayCallback;
import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.PayCreateBean;
import com.lanvitec.carok.bean.PayWay;
import service.PayManager;
import service.UserSession;

import java.util.Map;

/**
 * 支付弹窗
 */

public class PayDialog extends BaseDialog {

    /**
     * newInstance reuses this one object. Fields such as orderId, payUrl and paid therefore keep
     * earlier values until they are overwritten.
     */
    private static PayDialog INSTANCE;

    private String price;
    private PayCallback callback;
    private String orderId;
    private String payUrl;
    /**
     * False until a success path sets it, right after the payment app or QR launch call returns.
     */
    private boolean paid;

    CheckBox aliCheck;
    CheckBox wechatCheck;

    private void onAliRowClick(View v) {
        // performClick toggles the box. Tapping the row of the checked option unchecks it, and the
        // change listeners then check the other option.
        aliCheck.performClick();
    }

    private void onWechatRowClick(View v) {
        wechatCheck.performClick();
    }

    private void onAliCheckChanged(CompoundButton buttonView, boolean isChecked) {
        // The state changes only when it differs, so the two listeners stop after one round.
        // Example: checking wechat unchecks ali, and ali's listener then sets wechat to true,
        // which it already is, so nothing more fires.
        wechatCheck.setChecked(!isChecked);
    }

    private void onWechatCheckChanged(CompoundButton buttonView, boolean isChecked) {
        aliCheck.setChecked(!isChecked);
    }

    /**
     * 回调支付结果并关闭弹窗
     */
    private void invokeCallback(PayWay payWay) {
        // With no callback, nothing is reported and the dialog stays open.
        if (callback != null) {
            callback.onPayResult(payWay, payUrl, paid);
            PayDialog.this.dismissDialog();
        }
    }

    /**
     * 开始支付
     */
    private void createPayment(String orderId, PayWay payWay) {
        // On success with non-null data, stores query_url for the callback and opens the QR with
        // expend.pay_info. Null data does nothing.
        RetrofitManager.getInstance()
                .getWebApi()
                .payCreate(orderId)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<PayCreateBean>() {
                    @Override
                    public void onFailure(String msg, Throwable e) {
                        if (!AppUtils.isTextEmpty(msg)) {
                            DebounceToast.showToastShort(getContext(), msg);
                        }
                    }

                    @Override
                    public void onSuccess(PayCreateBean data) {
                        if (data != null) {
                            payUrl = data.getQuery_url();
                            PayManager.getInstance().openAlipayQr(getContext(), data.getExpend().getPay_info());
                            paid = true;
                            invokeCallback(payWay);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * 创建订单
     */
    private void createOrder(PayWay payWay) {
        // payWay.name() sends the enum constant's name, "ALIPAY" or "WECHAT". A missing or empty
        // order_id ends the flow silently.
        RetrofitManager.getInstance()
                .getWebApi()
                .createOrder(UserSession.getInstance().getLoginId(), price, payWay.name())
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String, String> data) {

                        if (data != null) {
                            orderId = data.get("order_id");
                            if (!TextUtils.isEmpty(orderId)) {
                                if (payWay == PayWay.ALIPAY) {
                                    createPayment(orderId, payWay);
                                } else if (payWay == PayWay.WECHAT) {
                                    PayManager.getInstance().launchMiniProgram(getContext(), orderId);
                                    paid = true;
                                    invokeCallback(payWay);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, Throwable e) {
                        if (!AppUtils.isTextEmpty(code)) {
                            DebounceToast.showToastShort(getContext(), code);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Each call replaces the arguments on the shared instance; onViewCreated reads the price back
     * under the same "price" key.
     */
    public static PayDialog newInstance(String price) {
        if (INSTANCE == null) {
            INSTANCE = new PayDialog();
        }

        Bundle bundle = new Bundle();
        bundle.putString("price", price);

        INSTANCE.setArguments(bundle);

        return INSTANCE;
    }

    @Override
    public int getLayoutId(boolean fullscreen) {
        return R.layout.layout_dialog_pay;
    }

    private void onCloseClick(View v) {
        PayDialog.this.dismissDialog();
    }

    /**
     * Returns without any request when neither box is checked.
     */
    private void onPayClick(View v) {
        PayWay payWay;
        if (aliCheck.isChecked()) {
            payWay = PayWay.ALIPAY;
        }
        else if (wechatCheck.isChecked()) {
            payWay = PayWay.WECHAT;
        }
        else return;

        createOrder(payWay);
    }

    public void show(Context context, PayCallback callback) {
        super.show(context);

        this.callback = callback;
    }


    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.iv_close).setOnClickListener(v -> onCloseClick(v));

        view.findViewById(R.id.btn_pay).setOnClickListener(v -> onPayClick(v));

        // The formatted string is both displayed and sent by createOrder.
        price = getArguments().getString("price");

        price = DecimalUtils.formatDecimalOptionalStrip(price, 2, false);

        view.findViewById(R.id.rl_ali).setOnClickListener(this::onAliRowClick);
        view.findViewById(R.id.rl_weixin).setOnClickListener(this::onWechatRowClick);

        TextView priceText = view.findViewById(R.id.tv_price);
        // The 26dp size is converted to pixels before the span is built.
        priceText.setText(ViewUtils.priceSpan(price, ViewUtils.dpToPx(getContext(), 26f)));

        aliCheck = view.findViewById(R.id.cb_ali_pay);
        wechatCheck = view.findViewById(R.id.cb_wx_pay);
        // Checked before the listeners are attached, so this does not trigger onAliCheckChanged;
        // wechatCheck keeps the state its layout gives it.
        aliCheck.setChecked(true);
        aliCheck.setOnCheckedChangeListener(this::onAliCheckChanged);
        wechatCheck.setOnCheckedChangeListener(this::onWechatCheckChanged);
    }
}
