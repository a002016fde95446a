/*
 * Second step of password recovery. It requests a verification code with purpose 'forget-pwd' for
 * the phone number in the 'phone' extra, shows a 60-second countdown, and checks the code once
 * InputCodeView reports a complete entry. A failed send or an expired countdown swaps the
 * countdown text for a resend link, and a resend click swaps them back before asking again. A
 * successful check opens ForgotPswNewActivity with the same phone number.
 */
package com.lanvitec.carok.activity.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.VertifiCodeBean;
import com.lanvitec.carok.view.InputCodeView;

import app.common.AppUtils;
import app.common.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import listener.InputCompleteListener;
import api.RetrofitManager;
import api.BaseResultSubscriber;
import api.SchedulerTransformer;

public class ForgetPswInputCodeActivity extends BaseActivity {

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
     * Read once from the intent in initData and reused by sendCode, checkCode and the resend
     * click.
     */
    private String phoneNumber;

    /**
     * Set only when a send succeeds, so it can stay null; hence the null check in onDestroy.
     */
    CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_code;
    }

    @Override
    protected void initView() {
        // The resend link stays hidden until a send fails or the countdown ends.
        tv_resend.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        phoneNumber = getIntent().getStringExtra("phone");
        tv_to_psw_login.setVisibility(View.GONE);
        // Masks the 4th to 7th digits, so '12345678901' becomes '+86 123****8901'. The extra must
        // be non-null and at least 7 characters long, or this line throws.
        tv_phone_num.setText("+86 " + phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7));
        sendCode(phoneNumber);
        inputCode.setListener(new InputCompleteListener() {
            @Override
            public void onInputComplete(String code) {
                AppUtils.hideKeyboard(ForgetPswInputCodeActivity.this);
                checkCode(code);
            }
        });
    }

    private void sendCode(String phone) {
        RetrofitManager.getInstance().getWebApi().getVerifyCode(phone, "forget-pwd").compose(SchedulerTransformer.applySchedulers()).subscribe(new BaseResultSubscriber<VertifiCodeBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String errMsg, Throwable e) {
                // The error text is shown only when it is non-empty, but the layout switches to
                // the resend link either way.
                if (!AppUtils.isTextEmpty(errMsg)) {
                    ToastUtils.showShortToast(ForgetPswInputCodeActivity.this, errMsg);
                }
                tv_second.setVisibility(View.GONE);
                tv_resend.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(VertifiCodeBean vertifiCodeBean) {
                // Counts 60 s in 1 s ticks, so 42,500 ms remaining shows '42s'; onFinish brings
                // back the resend link.
                countDownTimer = new CountDownTimer(60000,1000) {

                    public void onTick(long millisUntilFinished) {
                        tv_second.setText((millisUntilFinished / 1000)+"s");
                    }

                    public void onFinish() {
                        tv_second.setVisibility(View.GONE);
                        tv_resend.setVisibility(View.VISIBLE);
                    }
                }.start();
            }
        });
    }

    private void checkCode(String code) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phoneNumber);
        map.put("code", code);
        // The server checks phone and code together; on failure only a toast appears and this
        // screen stays open.
        RetrofitManager.getInstance().getWebApi().checkPasswordCode(map).compose(SchedulerTransformer.applySchedulers()).subscribe(new BaseResultSubscriber<VertifiCodeBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String errMsg, Throwable e) {
                if (!AppUtils.isTextEmpty(errMsg)) {
                    ToastUtils.showShortToast(ForgetPswInputCodeActivity.this, errMsg);
                }
            }

            @Override
            public void onSuccess(VertifiCodeBean vertifiCodeBean) {
                // This screen is not finished, so going back from the new-password screen returns
                // here.
                Intent intent = new Intent(ForgetPswInputCodeActivity.this, ForgotPswNewActivity.class);
                intent.putExtra("phone", phoneNumber);
                startActivity(intent);
                AppUtils.prepareActivity(ForgetPswInputCodeActivity.this);
            }
        });
    }

    @OnClick({R.id.tv_back, R.id.tv_resend, R.id.tv_to_psw_login})
    public void onClick(View view) {
        // tv_to_psw_login is bound to this method, but it is hidden in initData and has no case
        // here.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                AppUtils.prepareActivity(this);
                break;
            case R.id.tv_resend:
                // The views switch at once, before the response arrives; a failed send switches
                // them back in onFailure.
                sendCode(phoneNumber);
                tv_resend.setVisibility(View.GONE);
                tv_second.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown from updating views after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
