/*
 * An information screen: the version line and the hotline are filled once in initView. Back
 * finishes the screen, and tapping the number opens the dialer with it.
 */
package com.lanvitec.carok.activity.my;

import android.widget.TextView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;

import app.common.AppUtils;
import app.common.Constants;

/**
 * 关于我们：应用名、当前版本和客服电话，点电话拨号
 */
public class AboutOurActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_our;
    }

    @Override
    protected void initView() {
        TextView versionText = findViewById(R.id.about_version_tv);
        TextView phoneText = findViewById(R.id.about_phone_tv);
        // The app name is followed by " V" and the version name; version 1.2.0 gives "<app name>
        // V1.2.0".
        versionText.setText(getString(R.string.app_name) + " V" + AppUtils.getVersionName(this));
        phoneText.setText(Constants.serviceHotline);
        findViewById(R.id.about_back_img).setOnClickListener(v -> finish());
        phoneText.setOnClickListener(v -> AppUtils.dialPhone(this, Constants.serviceHotline));
    }

    @Override
    protected void initData() {
    }
}
