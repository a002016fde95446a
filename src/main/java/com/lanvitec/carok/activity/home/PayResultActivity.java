/*
 * Confirms a finished payment by showing the method, the amount and the order id passed in by
 * launch. The three extra keys written by launch are the ones initData reads back, and the pay way
 * is expected as a PayWay enum name, as NjdbActivity sends it. The query button moves on to the
 * goods order list and closes this screen.
 */
package com.lanvitec.carok.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.goods.GoodsOrderListActivity;
import com.lanvitec.carok.base.BaseActivity;

import app.common.StatusBarUtil2;

public class PayResultActivity extends BaseActivity {
    @BindView(R.id.tv_pay_way)
    TextView tv_pay_way;
    @BindView(R.id.tv_pay_price)
    TextView tv_pay_price;
    @BindView(R.id.tv_order_id)
    TextView tv_order_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initView() {
        StatusBarUtil2.setTransparentStatusBar(this, false, false);
    }

    @Override
    protected void initData() {
        String payWay = getIntent().getStringExtra("pay_way");
        String payPrice = getIntent().getStringExtra("pay_price");
        String orderId = getIntent().getStringExtra("pay_order_id");
        // Only "ALIPAY" and "WECHAT" are mapped to labels; any other value leaves the layout's
        // text in place.
        if ("ALIPAY".equals(payWay)) {
            tv_pay_way.setText("支付宝");
        } else if ("WECHAT".equals(payWay)) {
            tv_pay_way.setText("微信");
        }
        tv_order_id.setText(orderId);
        tv_pay_price.setText("￥" + payPrice);
    }

    public static void launch(BaseActivity activity, String payWay, String payPrice, String orderId) {
        Intent intent = new Intent(activity, PayResultActivity.class);
        intent.putExtra("pay_way", payWay);
        intent.putExtra("pay_price", payPrice);
        intent.putExtra("pay_order_id", orderId);
        activity.startActivity(intent);
    }

    @OnClick({R.id.btn_query})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_query:
                startActivity(new Intent(this, GoodsOrderListActivity.class));
                // Finishing here means that going back from the order list skips this result page.
                finish();
                break;
        }
    }
}
