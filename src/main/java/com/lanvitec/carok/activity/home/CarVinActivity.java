/*
 * Supplies the activity_car_vin layout to BaseActivity and sets a transparent status bar in
 * initView; it loads no data.
 */
package com.lanvitec.carok.activity.home;

import androidx.databinding.ViewDataBinding;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;

import app.common.StatusBarUtil2;

public final class CarVinActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_vin;
    }

    @Override
    protected void initView() {
        StatusBarUtil2.setTransparentStatusBar(this, false, false);
    }

    @Override
    protected void initData() {

    }
}
