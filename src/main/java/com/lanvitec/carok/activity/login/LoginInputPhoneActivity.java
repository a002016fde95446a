package com.lanvitec.carok.activity.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.view.OtherLoginView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.common.AppConfig;
import app.common.AppUtils;
import app.common.ToastUtils;

import listener.OnLoginTypeClickListener;

public class LoginInputPhoneActivity extends BaseActivity {


    @BindView(R.id.et_login_phone)
    EditText et_login_phone;

    @BindView(R.id.btn_login_input_next)
    TextView btn_login_input_next;

    @BindView(R.id.otherLogin)
    OtherLoginView otherLogin;

    @BindView(R.id.imgClear)
    ImageView imgClear;

    @BindView(R.id.tv_back)
    TextView tv_back;

    private IWXAPI wxApi;

    int fromPage = 0;

    private boolean canOneKeyLogin = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_input_phone;
    }

    @Override
    protected void initView() {
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.wxAppId, true);

        // 将该app注册到微信
        wxApi.registerApp(AppConfig.wxAppId);

        fromPage = getIntent().getIntExtra("from", 0);
        canOneKeyLogin = getIntent().getBooleanExtra("canOneKeyLogin", false);

        bindViews(this);

        btn_login_input_next.setEnabled(false);
        et_login_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int cnt = s.length();
                if (cnt == 11 && validatePhone()) {
                    btn_login_input_next.setEnabled(true);
                } else {
                    btn_login_input_next.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.length() > 0) {
                    imgClear.setVisibility(View.VISIBLE);
                } else {
                    imgClear.setVisibility(View.INVISIBLE);
                }

            }
        });
        // other login
        otherLogin.setListener(new OnLoginTypeClickListener() {
            @Override
            public void onLoginTypeClick(int type) {
                if (type == 0) {
                    // 微信登录，发送微信登录请求
                    requestWxLogin();
                } else {
                    if (canOneKeyLogin) {
                        // 一键登录，关闭自身
                        finish();
                    } else {
                        // 提示不支持一键登录
                        ToastUtils.showShortToast(getContext(), "当前环境暂不支持一键登录");
                    }
                }
            }
        });

        if (!canOneKeyLogin) {
            tv_back.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @OnClick({R.id.btn_login_input_next, R.id.imgClear, R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login_input_next:
                if (validatePhone()) {
                    Intent intent = new Intent(LoginInputPhoneActivity.this, LoginCodeActivity.class);
                    intent.putExtra("from", fromPage);
                    intent.putExtra("login_phone", et_login_phone.getText().toString());
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.imgClear:
                et_login_phone.setText("");
                break;
            case R.id.tv_back:
                finish();
                AppUtils.prepareActivity(this);
                break;
        }
    }

    private boolean validatePhone() {
        boolean isOk = AppUtils.isMobileNumber(et_login_phone.getText().toString());

        if (!isOk) {
            //展示错误
            ToastUtils.showShortToast(this, getResources().getString(R.string.please_input_correct_phone_str));
        }
        return isOk;
    }

    private void requestWxLogin() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        wxApi.sendReq(req);
    }
}
