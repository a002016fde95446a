/*
 * Shows the account's phone number and WeChat binding, and leads to the screens that change them.
 * Both values are read from the preferences in helper during onResume rather than initData, so
 * coming back from the phone-change screen shows the new number. All taps go through the one
 * onClick, which picks the action by view id.
 */
package com.lanvitec.carok.activity.my;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;

import app.common.AppUtils;

/**
 * 账号与安全：已绑定的手机号（更换手机号）、修改密码（先验证手机验证码）、微信绑定状态
 */
public class AccountSecurityActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_account_phone;
    private TextView tv_account_wx;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AccountSecurityActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        tv_account_phone = findViewById(R.id.tv_account_phone);
        tv_account_wx = findViewById(R.id.tv_account_wx);
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.rl_account_phone).setOnClickListener(this);
        findViewById(R.id.rl_account_psw).setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
    }

    /**
     * 换绑手机号后回到本页时显示新的号码
     */
    @Override
    protected void onResume() {
        super.onResume();
        String phone = helper.getString("sp_phone", "");
        // An 11-character number shows its first three and last four digits, so 13812345678
        // becomes 138****5678; any other length, including empty, is shown as stored.
        tv_account_phone.setText(phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
        // A non-empty stored wx_unionid counts as bound.
        tv_account_wx.setText(AppUtils.isTextEmpty(helper.getString("wx_unionid", "")) ? "未绑定" : "已绑定");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                AppUtils.prepareActivity(this);
                break;
            case R.id.rl_account_phone://更换手机号
                startActivity(new Intent(this, PhoneNumBindActivity.class));
                AppUtils.prepareActivity(this);
                break;
            case R.id.rl_account_psw://修改密码：验证码发到已绑定的手机号
                Intent intent = new Intent(this, InputCodeActivity.class);
                // Passes the stored number, or "" if there is none, as the extra "phone".
                intent.putExtra("phone", helper.getString("sp_phone", ""));
                startActivity(intent);
                AppUtils.prepareActivity(this);
                break;
            default:
                break;
        }
    }
}
