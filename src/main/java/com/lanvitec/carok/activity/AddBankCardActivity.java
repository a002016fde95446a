package com.lanvitec.carok.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.BindCardBankBean;
import com.lanvitec.carok.bean.BindCardEnsureBean;
import com.lanvitec.carok.bean.BindCardVerifiBean;

import app.common.AppUtils;
import app.common.SharedPrefsHelper;
import app.common.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import api.RetrofitManager;
import api.BaseResultSubscriber;
import api.SchedulerTransformer;

/**
 * 添加银行卡页面
 */
public class AddBankCardActivity extends BaseActivity {

    /**
     * Seconds left on the resend countdown. Each handler tick takes one off; a tick that finds 0
     * ends the countdown and restores 120.
     */
    private int countdownSeconds = 120;
    /**
     * True until the first bind request succeeds. After that, the code button only asks for a new
     * code for the same card.
     */
    private boolean resendAllowed = true;

    @BindView(R.id.add_bank_card_back_img)
    ImageView add_bank_card_back_img;
    @BindView(R.id.cardholder_et)
    EditText cardholder_et;
    @BindView(R.id.identity_number_et)
    EditText identity_number_et;
    @BindView(R.id.bank_card_number_et)
    EditText bank_card_number_et;
    @BindView(R.id.phone_number_et)
    EditText phone_number_et;
    @BindView(R.id.verifi_number_tv)
    TextView verifi_number_tv;
    @BindView(R.id.verifi_number_et)
    EditText verifi_number_et;
    @BindView(R.id.add_bank_tv)
    TextView add_bank_tv;

    @Override
    protected int getLayoutId() {
        return R.layout.add_bank_card_activity;
    }

    @Override
    protected void initView() {
        add_bank_card_back_img.setOnClickListener(v -> {
            // Drops pending countdown ticks so the handler stops touching this page's views once
            // it finishes.
            if (countdownHandler != null) {
                countdownHandler.removeMessages(0);
            }
            finish();
            AppUtils.prepareActivity(this);
        });

        verifi_number_tv.setOnClickListener(v -> {
            if (!validateInput()) return;

            // The first tap submits the full card details; later taps only request another code.
            if (resendAllowed) {
                requestBankCardBind();
            } else {
                checkBankCardAndSendCode();
            }
        });

        add_bank_tv.setOnClickListener(v -> {
            if (!validateInput()) return;

            // validateInput does not look at the code field, so it is checked here.
            if (AppUtils.isTextEmpty(verifi_number_et.getText().toString())) {
                ToastUtils.showShortToast(this, getResources().getString(R.string.please_input_vertifi_code_str));
                return;
            }

            confirmBind();
        });

        // Stays disabled until the phone field holds exactly 11 characters; see the watcher below.
        verifi_number_tv.setClickable(false);

        phone_number_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any other length, including 12 or more, disables the button again.
                if (s.length() == 11) {
                    verifi_number_tv.setTextColor(getResources().getColor(R.color.white));
                    verifi_number_tv.setClickable(true);
                    verifi_number_tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.choose_firm_shape));
                } else {
                    verifi_number_tv.setTextColor(getResources().getColor(R.color.more_car_service_color));
                    verifi_number_tv.setClickable(false);
                    verifi_number_tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.getverifi_code_normal_shape));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Enabled only while the code field holds at least one character.
        add_bank_tv.setClickable(false);

        verifi_number_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    add_bank_tv.setClickable(true);
                    add_bank_tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.add_bg_select_shape));
                } else {
                    add_bank_tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.add_bg_normal_shape));
                    add_bank_tv.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            // Only stop the countdown when actually leaving the page
            if (countdownHandler != null) {
                countdownHandler.removeMessages(0);
            }
            finish();
            AppUtils.prepareActivity(this);
        }

        // The key event still reaches the base class after finish().
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 确认绑定接口
     */
    private void confirmBind() {
        SharedPrefsHelper preferencesHelper = SharedPrefsHelper.getInstance(AddBankCardActivity.this, SharedPrefsHelper.DEFAULT_PREFS);
        // user_id is "" when no login id is stored, and the request is still sent.
        String user_id = preferencesHelper.getString("sp_login_id", "");
        RetrofitManager.getInstance().getWebApi()
                .bindCardEnsure(verifi_number_et.getText().toString(), user_id, bank_card_number_et.getText().toString())
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<BindCardEnsureBean>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure(String errorMsg, Throwable throwable) {
                        if (!AppUtils.isTextEmpty(errorMsg)) {
                            ToastUtils.showShortToast(AddBankCardActivity.this, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(BindCardEnsureBean result) {
                        // Only BIND_SUCCESS closes the page and hands RESULT_OK back to the
                        // caller.
                        if (result.status.equals("BIND_SUCCESS")) {
                            if (countdownHandler != null) {
                                countdownHandler.removeMessages(0);
                            }
                            setResult(RESULT_OK);
                            finish();
                            AppUtils.prepareActivity(AddBankCardActivity.this);

                        } else if (result.status.equals("TO_VALIDATE")) {
                            // For TO_VALIDATE, the server's text is shown when present; otherwise
                            // a generic request to enter the code again.
                            if (!AppUtils.isTextEmpty(result.errormsg)) {
                                ToastUtils.showShortToast(AddBankCardActivity.this, result.errormsg);
                                return;
                            }
                            ToastUtils.showShortToast(AddBankCardActivity.this, getResources().getString(R.string.please_again_verifi_number_str));

                        } else {
                            ToastUtils.showShortToast(AddBankCardActivity.this, getResources().getString(R.string.tie_card_error_again_str));
                        }
                    }
                });
    }

    /**
     * 绑定银行卡接口
     */
    private void requestBankCardBind() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("idcardno", identity_number_et.getText().toString());
        hashMap.put("cardno", bank_card_number_et.getText().toString());
        hashMap.put("username", cardholder_et.getText().toString());
        hashMap.put("phone", phone_number_et.getText().toString());
        SharedPrefsHelper preferencesHelper = SharedPrefsHelper.getInstance(AddBankCardActivity.this, SharedPrefsHelper.DEFAULT_PREFS);
        String user_id = preferencesHelper.getString("sp_login_id", "");
        hashMap.put("user_id", user_id);

        RetrofitManager.getInstance().getWebApi()
                .bindBankCard(hashMap)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<BindCardBankBean>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure(String errorMsg, Throwable throwable) {
                        if (!AppUtils.isTextEmpty(errorMsg)) {
                            ToastUtils.showShortToast(AddBankCardActivity.this, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(BindCardBankBean result) {
                        // From here on, the code button in initView takes the resend path.
                        resendAllowed = false;

                        verifi_number_tv.setClickable(false);

                        // Reset so every new countdown starts from 120, even if one ran before.
                        countdownSeconds = 120;

                        startCountdownTimer();
                    }
                });
    }

    /**
     * 给银行卡预留手机号发送绑定验证码
     */
    private void checkBankCardAndSendCode() {
        SharedPrefsHelper preferencesHelper = SharedPrefsHelper.getInstance(AddBankCardActivity.this, SharedPrefsHelper.DEFAULT_PREFS);
        String user_id = preferencesHelper.getString("sp_login_id", "");
        RetrofitManager.getInstance().getWebApi()
                .sendBindCode(user_id, bank_card_number_et.getText().toString())
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<BindCardVerifiBean>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure(String errorMsg, Throwable throwable) {
                        if (!AppUtils.isTextEmpty(errorMsg)) {
                            ToastUtils.showShortToast(AddBankCardActivity.this, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(BindCardVerifiBean result) {
                        verifi_number_tv.setClickable(false);

                        countdownSeconds = 120;

                        startCountdownTimer();
                    }
                });
    }

    /**
     * 启动倒计时器
     */
    private void startCountdownTimer() {
        // The message is sent from a worker thread. The handler was created with the activity on
        // the main thread, so handleMessage and its view updates run there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                countdownHandler.sendEmptyMessage(0);
            }
        }).start();
    }

    /**
     * Drives the countdown with message 0, and each tick reposts itself one second later. Starting
     * from 120, the label shows 119s down to 0s. The tick after 0s restores the button, so the
     * wait is about 120 seconds.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            verifi_number_tv.setTextColor(getResources().getColor(R.color.white));

            if (countdownSeconds > 0 ) {
                // The phone field is locked while counting, so the number cannot change while a
                // code is pending.
                phone_number_et.setFocusableInTouchMode(false);
                phone_number_et.setFocusable(false);
                verifi_number_tv.setClickable(false);
                verifi_number_tv.setPadding(AppUtils.dpToPx(AddBankCardActivity.this, 30.0F), AppUtils.dpToPx(AddBankCardActivity.this, 4.0F),
                        AppUtils.dpToPx(AddBankCardActivity.this, 30.0F), AppUtils.dpToPx(AddBankCardActivity.this, 4.0F));
                // Decremented before display, so the first label shown is 119s.
                countdownSeconds = countdownSeconds - 1;
                verifi_number_tv.setText(countdownSeconds + "s");
                countdownHandler.sendEmptyMessageDelayed(0, 1000L);
            } else {
                phone_number_et.setFocusableInTouchMode(true);
                phone_number_et.setFocusable(true);
                // Reset here too, so the next countdown starts full.
                countdownSeconds = 120;
                verifi_number_tv.setText(getResources().getString(R.string.get_vertification_code_str));
                verifi_number_tv.setClickable(true);
                verifi_number_tv.setPadding(AppUtils.dpToPx(AddBankCardActivity.this, 10.0F), AppUtils.dpToPx(AddBankCardActivity.this, 4.0F),
                        AppUtils.dpToPx(AddBankCardActivity.this, 10.0F), AppUtils.dpToPx(AddBankCardActivity.this, 4.0F));
            }
        }
    };

    /**
     * Checks only that the four card fields are non-empty, in field order. It stops at the first
     * empty one and shows that field's own toast; no format is checked.
     */
    public boolean validateInput() {
        if (AppUtils.isTextEmpty(cardholder_et.getText().toString())) {
            ToastUtils.showShortToast(this, getResources().getString(R.string.input_real_name_str));
            return false;
        }

        if (AppUtils.isTextEmpty(identity_number_et.getText().toString())) {
            ToastUtils.showShortToast(this, getResources().getString(R.string.input_indentity_number_str));
            return false;
        }

        if (AppUtils.isTextEmpty(bank_card_number_et.getText().toString())) {
            ToastUtils.showShortToast(this, getResources().getString(R.string.input_bank_card_number_str));
            return false;
        }

        if (AppUtils.isTextEmpty(phone_number_et.getText().toString())) {
            ToastUtils.showShortToast(this, getResources().getString(R.string.input_phone_number_str));
            return false;
        }

        return true;
    }
}
