/*
 * Runs the login screen. Unless preferences already mark the user as logged in, it starts one-tap
 * phone-number authentication. It also offers WeChat authorization and links to the agreement
 * pages. A usable token is stored on a worker thread by TokenSaveRunnable, which returns to the UI
 * thread through LoginUiRunnable to close the auth page and call fetchUserInfo. That request
 * writes the profile into preferences, uploads the push token and opens MainActivity. A failed
 * token result, or the phone choice on the auth page, sends the user to LoginInputPhoneActivity
 * along with the canOneKeyLogin flag.
 */
package com.lanvitec.carok.activity.login;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.H5Activity;
import com.lanvitec.carok.activity.MainActivity;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.GetUserInfoBean;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

import app.common.AppConfig;
import app.common.AppUtils;
import app.common.PrefsStore;
import app.common.PushRegistrar;
import app.common.StatusBarUtil2;
import app.common.ThreadUtil;

import app.widget.CustomToast;

import auth.LoginAuthManager;

import listener.AuthPageListener;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.iv_login_bottom)
    ImageView iv_login_bottom;
    @BindView(R.id.cb_login_agreement)
    CheckBox cb_login_agreement;
    @BindView(R.id.tv_login_agreement)
    TextView tv_login_agreement;
    @BindView(R.id.ll_login_btn)
    LinearLayout ll_login_btn;
    @BindView(R.id.ll_login_agreement)
    LinearLayout ll_login_agreement;
    /**
     * Created anew on every initOneKeyLogin call. LoginUiRunnable reads it through getAuthHelper
     * to close the auth page.
     */
    private PhoneNumberAuthHelper authHelper; //授权对象
    private LoginAuthManager loginAuthManager;

    private IWXAPI wxApi;
    /**
     * Set by the token callbacks and passed to LoginInputPhoneActivity. It stays false until a
     * token result arrives.
     */
    private boolean canOneKeyLogin;

    @Override
    protected int getLayoutId() {
        // Called here for its side effect: the status bar is made transparent at the point the
        // layout id is requested.
        StatusBarUtil2.setTransparentStatusBar(this,false,false);
        return R.layout.activity_login_page;
    }

    @Override
    protected void initView() {
        PrefsStore helper = PrefsStore.getInstance(LoginActivity.this, PrefsStore.prefsName);
        // fetchUserInfo writes this key as true after a successful login. When the key is absent
        // it defaults to false, so one-tap login starts.
        boolean loginStatus = helper.getBoolean("sp_login_status", false);
        if (!loginStatus) {
            initOneKeyLogin();
        }
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.btn_login_phone, R.id.btn_login_wx, R.id.tv_login_agreement,
            R.id.tv_login_privacy, R.id.tv_cb, R.id.ll_check})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_login_phone:
                // The phone button reruns the whole one-tap flow, building a new auth helper and
                // manager, instead of opening the phone input screen directly.
                initOneKeyLogin();
                break;
            case R.id.btn_login_wx:
                // WeChat authorization is sent only when the agreement box is ticked. Otherwise
                // the agreement row shakes.
                if (cb_login_agreement.isChecked()){
                    sendWechatAuth();
                }else {
                    // The keyframes 0, -30, 0, -30, 0 over 500 ms move the row 30 pixels left and
                    // back twice.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(ll_login_agreement, "translationX", 0,
                            -30, 0,-30, 0);
                    animator.setDuration(500);
                    animator.start();
                }

                break;
            case R.id.ll_check:
                // Both this row and tv_cb toggle the same checkbox, so tapping either one flips
                // its state.
                cb_login_agreement.setChecked(!cb_login_agreement.isChecked());
                break;
            case R.id.tv_login_agreement:
                intent = new Intent(LoginActivity.this, H5Activity.class);
                intent.putExtra("title", "用户注册服务协议");
                intent.putExtra("type", 5);
                intent.putExtra("imgUrl", AppConfig.h5BaseUrl + "registered.html");
                startActivity(intent);
                AppUtils.afterDial(LoginActivity.this);
                break;
            case R.id.tv_login_privacy:
                intent = new Intent(LoginActivity.this, H5Activity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("type", 5);
                intent.putExtra("imgUrl", AppConfig.h5BaseUrl + "privacy.html");
                startActivity(intent);
                AppUtils.afterDial(LoginActivity.this);
                break;
            case R.id.tv_cb:
                cb_login_agreement.setChecked(!cb_login_agreement.isChecked());
                break;
        }
    }

    private void initOneKeyLogin() {
        // This listener decides where the flow goes. A result with code 600000 starts the login,
        // and any failure falls back to manual phone entry.
        authHelper = PhoneNumberAuthHelper.getInstance(this, new TokenResultListener() {
            @Override
            public void onTokenSuccess(final String s) {
                setCanOneKeyLogin(LoginActivity.this, true);
                try {
                    final TokenRet tokenRet = TokenRet.fromJson(s);
                    // Code 600001 is only logged. The check below is the one whose result carries
                    // a usable token.
                    if ("600001".equals(tokenRet.getCode())) {
                        Log.i("TAG", "唤起授权页成功：" + s);
                    }
                    if ("600000".equals(tokenRet.getCode())) {
                        Log.i("TAG", "获取token成功");
                        saveTokenAndLogin(tokenRet.getToken());
                        // Clearing the listener once the token is taken stops later results from
                        // this helper from starting a second login.
                        authHelper.setAuthListener(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                // One-tap is marked unavailable before the phone screen opens, so
                // LoginInputPhoneActivity receives false. This screen then closes.
                setCanOneKeyLogin(LoginActivity.this, false);
                openPhoneLogin(LoginActivity.this);
                finish();
                Log.e("xxx123", s);
            }
        });
        // Handles the auth page's login-type choices. 0 starts WeChat authorization, 1 opens phone
        // entry and closes this screen, and 2 only closes it. Any other value does nothing.
        loginAuthManager = LoginAuthManager.create(6, LoginActivity.this, authHelper, new AuthPageListener() {
            @Override
            public void onLoginTypeSelected(int type) {
                switch (type) {
                    case 0:
                        startWechatLogin(LoginActivity.this);
                        break;
                    case 1:
                        openPhoneLogin(LoginActivity.this);
                        finish();
                        break;
                    case 2:
                        finish();
                        break;
                }
            }
        });
        authHelper.getReporter().setLoggerEnable(true);
        authHelper.setAuthSDKInfo("YOUR_AUTH_SDK_INFO");
        // The calls run in this order: the SDK info is set, the environment is checked, the page
        // is configured, and then requestLoginToken asks for a token with a timeout of 5000.
        authHelper.checkEnvAvailable();
        loginAuthManager.configAuthPage();
        requestLoginToken(5000);

    }

    private void sendWechatAuth() {
        // Builds a WeChat authorization request with the user-info scope and a fixed state string.
        // It is sent through wxApi, which onCreate creates and registers.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        wxApi.sendReq(req);
    }

    private void fetchUserInfo(String token){
        // Exchanges the token for the user profile on the schedulers from SchedulerTransformer. A
        // failure that carries a message is shown as a toast.
        RetrofitManager.getInstance().getApi().getUserInfo(token).compose(SchedulerTransformer.applySchedulers()).subscribe(new BaseResultSubscriber<GetUserInfoBean>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(String msg, Throwable errorMsg) {
                if (!AppUtils.isTextEmpty(msg)) {
                    CustomToast.show(getContext(), msg);
                }
            }

            @Override
            public void onSuccess(GetUserInfoBean userInfoBean) {
                if (userInfoBean != null) {
                    // Each profile field goes into the inherited helper preferences. userid is
                    // concatenated with an empty string so it is stored as text, and vip_right is
                    // stored in its Gson JSON form.
                    helper.putString2("sp_login_id", "" + userInfoBean.userid);
                    helper.putString2("sp_nickname", userInfoBean.nickname);
                    helper.putString2("sp_phone", userInfoBean.phone);
                    // Because this key is now true, initView skips one-tap login on later visits.
                    helper.putBoolean2("sp_login_status", true);
                    helper.putString2("sp_verify_status", userInfoBean.auth_state);
                    helper.putString2("sp_image", userInfoBean.image);
                    helper.putString2("wx_unionid", userInfoBean.wx_unionid);
                    helper.putInt2("sp_level",userInfoBean.level);
                    helper.putString2("sp_code",userInfoBean.code);
                    helper.putString2("sp_vip",userInfoBean.isCarokVip);
                    helper.putString2("sp_quota",userInfoBean.quota);
                    Gson gson = new Gson();
                    helper.putString2("sp_vip_right",gson.toJson(userInfoBean.vip_right));
                    helper.putString2("sp_vip_code",userInfoBean.vip_code);
                    helper.putString2("sp_vip_date",userInfoBean.cardpurchasedate);
                    helper.putString2("sp_vip_date_limit",userInfoBean.cardexpirationdate);
                    helper.putString2("sp_sex",userInfoBean.sex);
                    PushRegistrar.uploadPushToken(userInfoBean.phone);
                    Intent intent = new Intent(LoginActivity.this.getContext(), MainActivity.class);
                    LoginActivity.this.startActivity(intent);
                    // The screen moves to MainActivity and closes only when the profile is
                    // non-null. A null body shows a failure toast and the screen stays open.
                    finish();
                } else {
                    CustomToast.show(getContext(), "获取用户信息失败");
                }
            }
        });
    }


    private void startPhoneInputActivity() {
        Intent intent = new Intent(LoginActivity.this, LoginInputPhoneActivity.class);
        intent.putExtra("from",0);
        // Passes whatever the last token callback recorded, or false if no callback has arrived
        // yet.
        intent.putExtra("canOneKeyLogin", canOneKeyLogin);
        startActivity(intent);

    }

    /**
     * These static helpers let the package's runnables and this class's listeners reach the
     * private state and methods of a given activity.
     */
    static void setCanOneKeyLogin(LoginActivity activity, boolean canOneKeyLogin) {
        activity.canOneKeyLogin = canOneKeyLogin;
    }
    static void openPhoneLogin(LoginActivity activity) {
        activity.startPhoneInputActivity();
    }

    static void loginWithToken(LoginActivity activity, String token) {
        activity.fetchUserInfo(token);
    }

    static void startWechatLogin(LoginActivity activity) {
        activity.sendWechatAuth();
    }

    static PhoneNumberAuthHelper getAuthHelper(LoginActivity activity) {
        return activity.authHelper;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public void requestLoginToken(int timeOut) {
        // Asks the helper for a login token. The result arrives in the TokenResultListener set up
        // in initOneKeyLogin.
        authHelper.getLoginToken(this, timeOut);
    }

    public void saveTokenAndLogin(String token) {
        // The token is saved off the main thread. TokenSaveRunnable then posts LoginUiRunnable
        // back to the UI thread to finish the login.
        ThreadUtil.execute(new TokenSaveRunnable(this, token));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addActivity(this);
        // The WeChat API object is created and registered with the app id here, and sendWechatAuth
        // depends on wxApi having been set.
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.wxAppId, true);
        wxApi.registerApp(AppConfig.wxAppId);
    }
}
