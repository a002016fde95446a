/*
 * Shows the paid amount taken from the "money" extra and keeps the "orderid" extra. The commit
 * button passes that order id on to CompleteDataActivity, and the back view closes the screen.
 */
package com.lanvitec.carok.activity.pay;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.common.AppUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.extendwarranty.CompleteDataActivity;
import com.lanvitec.carok.base.BaseActivity;

//支付成功
public class PaySuccessActivity extends BaseActivity {
    @BindView(R.id.tv_pay_num)
    TextView tv_pay_num;
    /**
     * Read once in initView and passed unchanged to CompleteDataActivity; it is null when the
     * extra is absent.
     */
    String orderId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initView() {
        tv_pay_num.setText("￥"+getIntent().getStringExtra("money"));
        orderId = getIntent().getStringExtra("orderid");
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_back, R.id.pay_success_commit})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                AppUtils.prepareActivity(this);
                break;
            // Only the order id is forwarded here; the amount is not passed on.
            case R.id.pay_success_commit:
                Intent intent = new Intent(this, CompleteDataActivity.class);
                intent.putExtra("orderid", orderId);
                startActivity(intent);
                break;
        }
    }
}
