/*
 * Runs the verification-code screen for the phone number passed in the intent. It requests a code
 * during view setup, shows the number masked, runs a resend countdown, and submits the code once
 * InputCodeView reports the entry is complete. The from extra picks the mode: 0 logs in, and any
 * other value changes the account's phone number using the stored login id. Both modes store the
 * returned account fields, upload the push token and ask UserInfoManager for the full profile. The
 * profile callback saves the avatar, opens MainActivity and finishes with RESULT_OK.
 */
package com.lanvitec.carok.activity.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.MainActivity;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.GetUserInfoBean;
import com.lanvitec.carok.bean.LoginBean;
import com.lanvitec.carok.bean.VertifiCodeBean;
import com.lanvitec.carok.http.HttpResult;
import com.lanvitec.carok.view.InputCodeView;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

import app.common.AppUtils;
import app.common.DebounceToast;
import app.common.PrefsStore;
import app.common.PushRegistrar;
import app.common.UserInfoManager;

import io.reactivex.Observable;

import listener.InputCompleteListener;

public class LoginCodeActivity extends BaseActivity {
    @BindView(R.id.tv_second)
    TextView tv_second;
    @BindView(R.id.tv_resend)
    TextView tv_resend;
    @BindView(R.id.inputCode)
    InputCodeView inputCode;
    @BindView(R.id.tv_phone_num)
    TextView tv_phone_num;
    /**
     * Holds the timer started by the latest successful code request. It is null until a request
     * succeeds.
     */
    CountDownTimer countDownTimer;
    private String loginPhone = "";
    /**
     * 0 means login and any other value means a phone-number change. Both sendVerifyCode and
     * loginWithCode read it.
     */
    private int loginFrom = 0;
    private UserInfoManager loginHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_code;
    }

    @Override
    protected void initView() {
        tv_resend.setVisibility(View.GONE);
        addActivity(this);
        // login_phone must be present and at least 7 characters long, because the masking below
        // takes substrings at 3 and 7.
        loginPhone = getIntent().getStringExtra("login_phone");
        loginFrom = getIntent().getIntExtra("from", 0);
        // loginFrom is read before this call because it decides the code type that is requested.
        sendVerifyCode(loginPhone);
        // For 13812345678 this shows 138****5678: the first three characters, four stars, then
        // everything from index 7 on.
        tv_phone_num.setText(loginPhone.substring(0, 3) + "****" + loginPhone.substring(7));
        loginHelper = new UserInfoManager(this);
        // This callback is the last step of both login modes. It closes this screen after starting
        // MainActivity.
        loginHelper.setUserInfoListener(new UserInfoManager.UserInfoCallback() {
            @Override
            public void onUserInfoLoaded(GetUserInfoBean userInfoBean) {
                helper.putString2("sp_image", userInfoBean.image);
                Intent intent = new Intent(LoginCodeActivity.this, MainActivity.class);
                startActivity(intent);
                setResult(RESULT_OK);
                finish();
                AppUtils.afterDial(LoginCodeActivity.this);
            }
        });
        inputCode.setListener(new InputCompleteListener() {
            @Override
            public void onInputComplete(final String str) {
                AppUtils.hideKeyboard(LoginCodeActivity.this);
                loginWithCode(str);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            // Stops ticks from updating views once the screen is destroyed. The countdown keeps
            // running while the screen is hidden.
            countDownTimer.cancel();
        }
    }

    @OnClick({R.id.tv_to_psw_login,R.id.tv_back,R.id.tv_resend})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                AppUtils.prepareActivity(LoginCodeActivity.this);
                break;
            case R.id.tv_to_psw_login:
                intent = new Intent(this, LoginPasswordActivity.class);
                // The phone number is passed on so the password screen starts with it, and then
                // this screen closes.
                intent.putExtra("login_phone", loginPhone);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_resend:
                sendVerifyCode(loginPhone);
                tv_resend.setVisibility(View.GONE);
                // The label is reset to 59s right away, before the request returns and a new timer
                // starts ticking.
                tv_second.setText("59s");
                tv_second.setVisibility(View.VISIBLE);
                break;
        }

    }

    private void sendVerifyCode(String phone) {
        String type;
        // The code type sent to the server follows the mode: login for 0, and update for any other
        // from value.
        if (loginFrom == 0){
            type = "login";
        }else {
            type = "update";
        }
        RetrofitManager.getInstance().getWebApi().getVerifyCode(phone,type).compose(SchedulerTransformer.applySchedulers()).subscribe(new BaseResultSubscriber<VertifiCodeBean>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(String msg, Throwable errorMsg) {
                if (!AppUtils.isTextEmpty(msg)) {
                    DebounceToast.showToastShort(LoginCodeActivity.this, msg);
                }
                // On failure the countdown label is hidden and the resend link is shown, so the
                // user can retry at once.
                tv_second.setVisibility(View.GONE);
                tv_resend.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(VertifiCodeBean loginBean) {
                // A 60000 ms timer ticking every 1000 ms. With 42500 ms left the label reads 42s,
                // because integer division drops the fraction. When the timer ends, the resend
                // link takes the label's place.
                countDownTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // 单位是毫秒
                        tv_second.setText(millisUntilFinished / 1000 + "s");
                    }

                    @Override
                    public void onFinish() {
                        tv_second.setVisibility(View.GONE);
                        tv_resend.setVisibility(View.VISIBLE);
                    }
                }.start();
            }
        });
    }

    private void loginWithCode(String code) {
        Observable<HttpResult<LoginBean>> loginBeanL_2;
        if (loginFrom == 0){
            loginBeanL_2 = RetrofitManager.getInstance().getWebApi().login(loginPhone,code,"")
                    .compose(SchedulerTransformer.applySchedulers());
            loginBeanL_2.subscribe(new BaseResultSubscriber<LoginBean>() {
                @Override
                public void onFinish() {
                }

                @Override
                public void onFailure(String msg, Throwable errorMsg) {
                    if (!AppUtils.isTextEmpty(msg)) {
                        DebounceToast.showToastShort(LoginCodeActivity.this, msg);
                    }
                }

                @Override
                public void onSuccess(LoginBean loginBean) {
                    // A local preferences instance is used here, and it shadows the helper field
                    // used elsewhere in this class.
                    PrefsStore helper = PrefsStore.getInstance(LoginCodeActivity.this, PrefsStore.prefsName);
                    helper.putBoolean2("sp_login_status", true);
                    helper.putString2("sp_login_id", "" + loginBean.userid);
                    helper.putString2("sp_nickname", loginBean.nickname);
                    helper.putString2("sp_phone", loginBean.phone);
                    helper.putString2("sp_verify_status", loginBean.auth_state);
                    helper.putInt2("sp_level",loginBean.level);
                    helper.putString2("sp_code",loginBean.code);
                    PushRegistrar.uploadPushToken(loginBean.phone);
                    // The profile request starts only after these keys are written. Its callback
                    // then finishes the screen.
                    loginHelper.fetchUserInfo();
                }
            });
        }else {
            // The change request sends the new number, the code, and the login id saved by an
            // earlier login, which is read from the inherited helper.
            loginBeanL_2 = RetrofitManager.getInstance().getWebApi().changePhone(loginPhone,code,helper.getString("sp_login_id",""))
                    .compose(SchedulerTransformer.applySchedulers());
            loginBeanL_2.subscribe(new BaseResultSubscriber<LoginBean>() {
                @Override
                public void onFinish() {
                }

                @Override
                public void onFailure(String msg, Throwable errorMsg) {
                    if (!AppUtils.isTextEmpty(msg)) {
                        DebounceToast.showToastShort(LoginCodeActivity.this, msg);
                    }
                }

                @Override
                public void onSuccess(LoginBean loginBean) {
                    PrefsStore helper = PrefsStore.getInstance(LoginCodeActivity.this, PrefsStore.prefsName);
                    helper.putString2("sp_login_id", "" + loginBean.userid);
                    helper.putString2("sp_nickname", loginBean.nickname);
                    helper.putString2("sp_phone", loginBean.phone);
                    helper.putString2("sp_verify_status", loginBean.auth_state);
                    // The same keys as in the login branch are written, so the rest of the app
                    // sees the new phone number and account data.
                    helper.putBoolean2("sp_login_status", true);
                    helper.putInt2("sp_level",loginBean.level);
                    helper.putString2("sp_code",loginBean.code);
                    PushRegistrar.uploadPushToken(loginBean.phone);
                    loginHelper.fetchUserInfo();
                }
            });
        }
    }
}
