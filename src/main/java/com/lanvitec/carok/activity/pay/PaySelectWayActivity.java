/*
 * Lets the user choose between two payment-method checkboxes, which are kept mutually exclusive,
 * and shows the agreement text built by PrivacyPolicyText. The back view closes the screen. The
 * commit button opens PaySuccessActivity with all of this screen's intent extras. The listeners
 * are attached only after the initial check state is set, so setting that state triggers no
 * cross-update.
 */
package com.lanvitec.carok.activity.pay;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.common.AppUtils;
import app.common.PrivacyPolicyText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;

//支付选择方式
public class PaySelectWayActivity extends BaseActivity {
    @BindView(R.id.tv_warranty_agreement)
    TextView tv_warranty_agreement;
    @BindView(R.id.cb_ali_pay)
    CheckBox cb_ali_pay;
    @BindView(R.id.cb_wx_pay)
    CheckBox cb_wx_pay;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_select_way;
    }

    @Override
    protected void initView() {
        tv_warranty_agreement.setText(PrivacyPolicyText.build(this));
        // The first checkbox starts checked before any listener exists, so the second keeps its
        // layout default until the user taps.
        cb_ali_pay.setChecked(true);
        // Each listener sets the other box to the opposite state. Trace: checking the WeChat box
        // unchecks the Alipay box. That change calls this listener with false, which sets WeChat
        // to true again. It is already true, so no further callback fires and exactly one box
        // stays checked.
        cb_ali_pay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cb_wx_pay.setChecked(!isChecked);
            }
        });
        cb_wx_pay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cb_ali_pay.setChecked(!isChecked);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_back, R.id.btn_pay_commit})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                AppUtils.prepareActivity(this);
                break;
            case R.id.btn_pay_commit:
                // The amount and order id this screen was given go on to the success screen.
                startActivity(new Intent(this,PaySuccessActivity.class).putExtras(getIntent()));
                break;
        }
    }
}
