/*
 * Runs the payment SMS-verification screen for the order carried in the PayTransferBean intent
 * extra. On start it shows the stored phone number and requests the first code; each successful
 * code request starts a 120-second countdown on timerHandler, which keeps the code button
 * unclickable until it ends. The code button calls the first-code endpoint until that call
 * succeeds, and the resend endpoint after that. Submitting sends the login id and the typed code;
 * a "PROCESSING" status stops the countdown and opens PayResultActivity with the same bean.
 */
package com.lanvitec.carok.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.PayTransferBean;
import com.lanvitec.carok.bean.PayVeriFirstBean;
import com.lanvitec.carok.bean.PayVerifiAgainBean;
import com.lanvitec.carok.bean.PayVerifiEnsureBean;

import app.common.AppUtils;
import app.common.DateUtils;
import app.common.PrefsStore;
import app.common.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import api.RetrofitManager;
import api.BaseResultSubscriber;
import api.SchedulerTransformer;

public class PayVerifiActivity extends BaseActivity {
    @BindView(R.id.pay_verifi_back_img)
    ImageView pay_verifi_back_img;

    @BindView(R.id.verifi_phone_tv)
    TextView verifi_phone_tv;

    @BindView(R.id.verifi_et)
    EditText verifi_et;

    @BindView(R.id.verifi_code_tv)
    TextView verifi_code_tv;

    @BindView(R.id.verifi_pay_tv)
    TextView verifi_pay_tv;

    /**
     * Seconds left in the resend countdown; set to 120 on each successful code request and again
     * when the countdown reaches zero.
     */
    private int countdown = 120;
    /**
     * True until payVerifiFirst succeeds once, then false for the rest of this screen; the code
     * button uses it to pick between the two request methods.
     */
    private boolean canResend = true;
    /**
     * Order data read from the intent in initView; the code button returns early while it is null.
     */
    private PayTransferBean transferBean;

    @Override
    protected int getLayoutId() {
        return R.layout.pay_verifi_activity;
    }

    @Override
    protected void initView() {
        // The same key is used when forwarding this bean to PayResultActivity after a successful
        // submit.
        transferBean = (PayTransferBean) getIntent().getSerializableExtra("PayTransferBean");

        pay_verifi_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dropping pending tick messages stops the countdown, so the Handler does not keep
                // updating views after the screen is finished.
                if (null != timerHandler) {
                    timerHandler.removeMessages(0);
                }
                finish();
                AppUtils.prepareActivity(PayVerifiActivity.this);
            }
        });

        verifi_code_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == transferBean) {
                    return;
                }

                // Before the first code request succeeds, the full order payload is sent again;
                // after that, only a resend by order id is requested.
                if (canResend) {
                    requestVerifiCode();
                } else {
                    requestResendCode();
                }
            }
        });

        verifi_pay_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field is rejected with a toast, so no request is sent without a code.
                if (AppUtils.isTextEmpty(verifi_et.getText().toString())) {
                    ToastUtils.showShortToast(PayVerifiActivity.this,getResources().getString(R.string.please_input_verification_code_str));
                    return;
                }
                submitVerifiCode();
            }
        });

        // The stored phone (key "sp_phone", empty if absent) is wrapped in a font tag so it
        // appears in a darker colour after the prompt text.
        Spanned userPhone = Html.fromHtml(getResources().getString(R.string.verifi_number_send_str) + "<font color=#333333>" +
                PrefsStore.getInstance(PayVerifiActivity.this, PrefsStore.prefsName).getString("sp_phone","") +
                "</font>");
        verifi_phone_tv.setText(userPhone);

        // The button stays unclickable until the countdown started by the request below runs out,
        // or until that request fails.
        verifi_code_tv.setClickable(false);

        requestVerifiCode();
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key does the same cleanup as the back image, and the event is still passed on
        // to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (null != timerHandler) {
                timerHandler.removeMessages(0);
            }
            finish();
            AppUtils.prepareActivity(PayVerifiActivity.this);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the first-code request from the order bean plus the login id stored under
     * "sp_login_id"; nextpaytime is reformatted through DateUtils before sending.
     */
    private void requestVerifiCode() {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", transferBean.order_id);
        map.put("amount", transferBean.firstpay);
        map.put("productname", "车险");
        map.put("user_id", PrefsStore.getInstance(PayVerifiActivity.this, PrefsStore.prefsName).getString("sp_login_id",""));
        map.put("cardtop", transferBean.cardtop);
        map.put("cardlast", transferBean.cardlast);
        map.put("div_price", transferBean.div_price);
        map.put("total_staging", transferBean.total_staging);
        map.put("nextpaytime", DateUtils.formatMinuteString(transferBean.nextpaytime));
        map.put("address_id", transferBean.address_id);

        RetrofitManager.getInstance().getApi()
                .payVerifiFirst(map)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<PayVeriFirstBean>() {
            @Override
            public void onFinish() { }
            @Override
            public void onFailure(String msg, Throwable e) {
                // initView disabled the button before this request, so a failure makes it
                // clickable again and the user can retry.
                verifi_code_tv.setClickable(true);
                if (!AppUtils.isTextEmpty(msg)) {
                    ToastUtils.showShortToast(PayVerifiActivity.this, msg);
                }
            }

            @Override
            public void onSuccess(PayVeriFirstBean bean) {
                // From now on, code-button clicks go to requestResendCode instead of this method.
                canResend = false;

                verifi_code_tv.setClickable(false);

                countdown = 120;

                kickCountdown();
            }
        });
    }

    /**
     * Posts the first tick from a new thread; the Handler was created with the activity on the
     * main thread, so handleMessage still runs there and may touch views. The first tick
     * decrements right away, so the label starts at "119s".
     */
    private void kickCountdown() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                timerHandler.sendEmptyMessage(0);
            }
        }).start();
    }

    // Ticks the resend countdown once per second and re-enables the button when it reaches zero.
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Trace from 120: each message decrements and shows the value (119s, 118s, … 0s) and
            // schedules the next one a second later; the message after "0s" lands in the else
            // branch, so the button is re-enabled about 120 s after kickCountdown.
            if (countdown > 0) {
                countdown--;

                // The views may already be unbound when a late tick arrives, so it only touches
                // them while they are still set.
                if (null != verifi_code_tv) {
                    verifi_code_tv.setClickable(false);
                    verifi_code_tv.setText(countdown+"s");
                    // The countdown label uses 30dp horizontal padding, while the resend label
                    // below uses 10dp; vertical padding is 5dp in both.
                    verifi_code_tv.setPadding(AppUtils.dp2px(PayVerifiActivity.this, 30.0F), AppUtils.dp2px(PayVerifiActivity.this, 5.0F),
                            AppUtils.dp2px(PayVerifiActivity.this, 30.0F), AppUtils.dp2px(PayVerifiActivity.this, 5.0F));
                }

                timerHandler.sendEmptyMessageDelayed(0, 1000);
            } else {
                // Resetting here lets the next kickCountdown start again from 120.
                countdown = 120;

                if (null != verifi_code_tv) {
                    verifi_code_tv.setText(getResources().getString(R.string.again_verifi_number_str));
                    verifi_code_tv.setClickable(true);
                    verifi_code_tv.setPadding(AppUtils.dp2px(PayVerifiActivity.this, 10.0F), AppUtils.dp2px(PayVerifiActivity.this, 5.0F),
                            AppUtils.dp2px(PayVerifiActivity.this, 10.0F), AppUtils.dp2px(PayVerifiActivity.this, 5.0F));
                }
            }
        }
    };

    /**
     * Resends by order id only; on failure the button keeps its current clickable state, which is
     * true because a click only reaches here after the countdown has ended.
     */
    public void requestResendCode() {
        RetrofitManager.getInstance().getApi()
                .payVerifiAgain(transferBean.order_id)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<PayVerifiAgainBean>() {
            @Override
            public void onFinish() {}
            @Override
            public void onFailure(String msg, Throwable e) {
                if (!AppUtils.isTextEmpty(msg)) {
                    ToastUtils.showShortToast(PayVerifiActivity.this, msg);
                }
            }

            @Override
            public void onSuccess(PayVerifiAgainBean bean) {
                // Blocks further clicks until the new countdown finishes.
                verifi_code_tv.setClickable(false);

                countdown = 120;

                kickCountdown();
            }
        });
    }

    /**
     * Sends the stored login id with the code typed in the field.
     */
    public void submitVerifiCode() {
        String verificationCode = verifi_et.getText().toString();
        RetrofitManager.getInstance().getApi()
                .payVerifiEnsure(PrefsStore.getInstance(PayVerifiActivity.this, PrefsStore.prefsName).getString("sp_login_id",""), verificationCode)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<PayVerifiEnsureBean>() {
            @Override
            public void onFinish() { }
            @Override
            public void onFailure(String msg, Throwable e) {
                if (!AppUtils.isTextEmpty(msg)) {
                    ToastUtils.showShortToast(PayVerifiActivity.this, msg);
                }
            }

            @Override
            public void onSuccess(PayVerifiEnsureBean bean) {
                // Only "PROCESSING" moves on to the result screen; any other status shows the
                // server's errormsg and leaves the user here to try again.
                if (bean.status.equals("PROCESSING")) {

                    if (null != timerHandler) {
                        timerHandler.removeMessages(0);
                    }

                    Intent payresult_intent = new Intent(PayVerifiActivity.this, PayResultActivity.class);
                    payresult_intent.putExtra("PayTransferBean", transferBean);
                    startActivity(payresult_intent);

                    AppUtils.prepareActivity(PayVerifiActivity.this);

                } else {
                    ToastUtils.showShortToast(PayVerifiActivity.this, bean.errormsg);
                }
            }
        });
    }

}
