/*
 * Phone verification-code screen used for three flows chosen by the integer "from" extra: 2 checks
 * the old phone, 3 checks a new phone, and any other value verifies for a password change.
 * initData masks and shows the phone, requests a code right away through sendCode, and registers a
 * listener so that a fully typed code goes to checkCode. sendCode and checkCode branch on the same
 * from value, so the action type sent with the request and the verify endpoint called belong to
 * the same flow. A 60-second countdown, started on a successful send, decides when the resend link
 * replaces the seconds label.
 */
package com.lanvitec.carok.activity.my;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.VertifiCodeBean;
import com.lanvitec.carok.http.HttpResult;
import com.lanvitec.carok.view.InputCodeView;

import app.common.AppUtils;
import app.common.Constants;
import app.common.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import api.RetrofitManager;
import api.BaseResultSubscriber;
import api.SchedulerTransformer;
import listener.InputCompleteListener;

public class InputCodeActivity extends BaseActivity {

    @BindView(R.id.tv_phone_num)
    TextView tv_phone_num;
    @BindView(R.id.tv_to_psw_login)
    TextView tv_to_psw_login;
    @BindView(R.id.tv_resend)
    TextView tv_resend;
    @BindView(R.id.tv_second)
    TextView tv_second;
    @BindView(R.id.inputCode)
    InputCodeView inputCode;
    /**
     * Phone number from the intent; it is reused for resends and for every check request, and
     * passed on to the next screen.
     */
    private String phone;
    /**
     * Flow selector read from the "from" extra, defaulting to 0, which falls into the
     * password-change branch in both sendCode and checkCode.
     */
    private int from = 0;
    /**
     * Holds the most recently started countdown so onDestroy can cancel it; null until a send
     * succeeds.
     */
    CountDownTimer countDownTimer;
    String actionType = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_code;
    }

    @Override
    protected void initView() {
        // Resend stays hidden until the first countdown ends or the code request fails.
        tv_resend.setVisibility(View.GONE);

        if (!AppUtils.isTextEmpty(helper.getString("sp_img_front", ""))) {
            AppUtils.isTextEmpty(helper.getString("sp_img_back", ""));
        }
    }

    @Override
    protected void initData() {
        from = getIntent().getIntExtra("from", 0);
        phone = getIntent().getStringExtra("phone");
        // Only the old-phone flow shows the contact-support link, and tapping it dials the hotline
        // in onClick.
        if (from == 2) {
            tv_to_psw_login.setText("收不到消息？联系客服");
        } else {
            tv_to_psw_login.setVisibility(View.GONE);
        }
        // Expects a non-null phone of at least seven characters; the first three characters and
        // everything from index seven on stay visible, so 13812345678 is shown as +86 138****5678.
        tv_phone_num.setText("+86 " + phone.substring(0, 3) + "****" + phone.substring(7));
        // A code is requested as soon as the screen opens, before the user can tap anything.
        sendCode(phone);

        inputCode.setListener(new InputCompleteListener() {
            @Override
            public void onInputComplete(String code) {
                // Fires once the input view reports a complete code; the keyboard is hidden before
                // the check request is sent.
                AppUtils.hideKeyboard(InputCodeActivity.this);
                checkCode(code);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void sendCode(String phone) {
        // Maps the flow to the action type sent with the request: 2 to old-phone, 3 to new-phone,
        // and anything else to change-pwd.
        if (from == 2) actionType = "old-phone";
        else if (from == 3) actionType = "new-phone";
        else actionType = "change-pwd";
        RetrofitManager.getInstance().getWebApi().getVerifyCode(phone, actionType)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<VertifiCodeBean>() {
                    @Override
                    public void onSuccess(VertifiCodeBean value) {
                        //开始倒计时
                        countDownTimer = new CountDownTimer(60000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Integer division drops the fraction, so 59,400 ms left shows as
                                // 59s.
                                tv_second.setText((millisUntilFinished / 1000) + "s");
                            }

                            @Override
                            public void onFinish() {
                                // When time runs out, the seconds label gives way to the resend
                                // link.
                                tv_second.setVisibility(View.GONE);
                                tv_resend.setVisibility(View.VISIBLE);
                            }
                        }.start();
                    }

                    @Override
                    public void onNext(HttpResult<VertifiCodeBean> result) {
                        // Status 0 is passed to super.onNext. Status 100002 shows the server's
                        // info text and closes the screen. Any other status shows the text and
                        // offers resend at once, without passing the result to super.onNext.
                        if (result.status == 0) {
                            super.onNext(result);
                        } else if (result.status == 100002) {
                            ToastUtils.showShortToast(getContext(), result.info);
                            finish();
                        } else {
                            ToastUtils.showShortToast(getContext(), result.info);
                            tv_second.setVisibility(View.GONE);
                            tv_resend.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                        if (!AppUtils.isTextEmpty(msg)) {
                            ToastUtils.showShortToast(InputCodeActivity.this, msg);
                        }
                        tv_second.setVisibility(View.GONE);
                        tv_resend.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Sends phone, code and the stored login id (sp_login_id, empty if absent) to the verify
     * endpoint for the current flow; on success each branch opens the next step with the phone
     * attached.
     */
    private void checkCode(final String code) {
        if (from == 2) {
            //旧手机验证码校验
            HashMap<String, String> params = new HashMap<>();
            params.put("userid", helper.getString("sp_login_id", ""));
            params.put("phone", phone);
            params.put("code", code);
            RetrofitManager.getInstance().getWebApi().checkOldPhoneCode(params)
                    .compose(SchedulerTransformer.applySchedulers())
                    .subscribe(new BaseResultSubscriber<VertifiCodeBean>() {
                        @Override
                        public void onSuccess(VertifiCodeBean value) {
                            // Old-phone success opens the new-number screen and does not finish
                            // this one.
                            Intent intent = new Intent(InputCodeActivity.this, PhoneNumNewActivity.class);
                            intent.putExtra("phone", phone);
                            startActivity(intent);
                            AppUtils.prepareActivity(InputCodeActivity.this);
                        }

                        @Override
                        public void onFailure(String msg, Throwable e) {
                            if (!AppUtils.isTextEmpty(msg)) {
                                ToastUtils.showShortToast(InputCodeActivity.this, msg);
                            }
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        } else if (from == 3) {
            //新手机验证码校验
            Map<String, String> params = new HashMap<>();
            params.put("userid", helper.getString("sp_login_id", ""));
            params.put("phone", phone);
            params.put("code", code);
            RetrofitManager.getInstance().getWebApi().checkNewPhoneCode(params)
                    .compose(SchedulerTransformer.applySchedulers())
                    .subscribe(new BaseResultSubscriber<VertifiCodeBean>() {
                        @Override
                        public void onSuccess(VertifiCodeBean value) {
                            Intent intent = new Intent(InputCodeActivity.this, PhoneNumBindActivity.class);
                            intent.putExtra("phone", phone);
                            startActivity(intent);
                            // The new-phone branch finishes this screen after starting the bind
                            // screen, unlike the other two branches.
                            finish();
                            AppUtils.prepareActivity(InputCodeActivity.this);
                        }

                        @Override
                        public void onNext(HttpResult<VertifiCodeBean> result) {
                            // As in sendCode's handler, 100002 shows a toast and closes the
                            // screen, but this handler reads result.msg, and other errors only
                            // show a toast without changing the resend link.
                            if (result.status == 0) {
                                super.onNext(result);
                            } else if (result.status == 100002) {
                                ToastUtils.showShortToast(InputCodeActivity.this, result.msg);
                                finish();
                            } else {
                                ToastUtils.showShortToast(InputCodeActivity.this, result.msg);
                            }
                        }

                        @Override
                        public void onFailure(String msg, Throwable e) {
                            if (!AppUtils.isTextEmpty(msg)) {
                                ToastUtils.showShortToast(InputCodeActivity.this, msg);
                            }
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        } else {
            //修改密码验证码校验
            Map<String, String> params = new HashMap<>();
            params.put("userid", helper.getString("sp_login_id", ""));
            params.put("phone", phone);
            params.put("code", code);
            RetrofitManager.getInstance().getWebApi().checkPasswordCode(params)
                    .compose(SchedulerTransformer.applySchedulers())
                    .subscribe(new BaseResultSubscriber<VertifiCodeBean>() {
                        @Override
                        public void onSuccess(VertifiCodeBean value) {
                            // Password-change success opens the new-password screen; failures only
                            // show a toast, and this screen stays open.
                            Intent intent = new Intent(InputCodeActivity.this, PasswordNewActivity.class);
                            intent.putExtra("phone", phone);
                            startActivity(intent);
                            AppUtils.prepareActivity(InputCodeActivity.this);
                        }

                        @Override
                        public void onFailure(String msg, Throwable e) {
                            if (!AppUtils.isTextEmpty(msg)) {
                                ToastUtils.showShortToast(InputCodeActivity.this, msg);
                            }
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        }
    }


    @OnClick({R.id.tv_back, R.id.tv_to_psw_login, R.id.tv_resend})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                AppUtils.prepareActivity(this);
                break;
            case R.id.tv_resend:
                // Resend requests a new code and swaps the labels immediately rather than waiting
                // for the reply; a failed reply swaps them back.
                sendCode(phone);
                tv_resend.setVisibility(View.GONE);
                tv_second.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_to_psw_login:
                // This link is visible only in the old-phone flow, and tapping it dials the
                // service hotline.
                AppUtils.dialPhone(this, Constants.serviceHotline);
                AppUtils.prepareActivity(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a still-running countdown so its callbacks do not touch views of a destroyed
        // activity.
        if (countDownTimer != null) countDownTimer.cancel();
    }
}
