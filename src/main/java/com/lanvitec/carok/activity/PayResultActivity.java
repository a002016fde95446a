/*
 * Shows the result of a first instalment payment. initData reads a PayTransferBean from the
 * "PayTransferBean" extra and fills the hint, order number, amount and card texts. Both buttons
 * open MainActivity and close this screen, and every key press is swallowed, so those buttons are
 * the only way out.
 */
package com.lanvitec.carok.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.PayTransferBean;

import app.common.AppUtils;

public class PayResultActivity extends BaseActivity{

    @BindView(R.id.pay_result_carry_out_tv)
    TextView pay_result_carry_out_tv;
    @BindView(R.id.pay_result_price_hint_tv)
    TextView pay_result_price_hint_tv;
    @BindView(R.id.pay_info_name_tv)
    TextView pay_info_name_tv;
    @BindView(R.id.pay_info_price_tv)
    TextView pay_info_price_tv;
    @BindView(R.id.order_number_value_tv)
    TextView order_number_value_tv;
    @BindView(R.id.back_home_tv)
    TextView back_home_tv;

    private PayTransferBean transferBean;
    @Override
    protected int getLayoutId() {
        return R.layout.pay_result_activity;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The extra must be present, because the lines below read the bean's fields without a null
        // check.
        transferBean = (PayTransferBean) getIntent().getSerializableExtra("PayTransferBean");

        // For example, total_staging 12 gives "车险分期 第1期费用(共12期)", and a firstpay of 300 becomes
        // "300元".
        pay_result_price_hint_tv.setText("车险分期 第1期费用(共"+transferBean.total_staging+"期)");
        order_number_value_tv.setText(transferBean.order_id);
        pay_info_price_tv.setText(transferBean.firstpay+"元");
        // For example, bank name "X" and card ending "1234" give "X(尾号1234)".
        pay_info_name_tv.setText(transferBean.bankname+"(尾号"+transferBean.cardlast+")");

        pay_result_carry_out_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons do the same thing: start MainActivity, then finish so this screen
                // leaves the back stack.
                Intent intent = new Intent(PayResultActivity.this,MainActivity.class);
                PayResultActivity.this.startActivity(intent);
                PayResultActivity.this.finish();
                AppUtils.prepareActivity(PayResultActivity.this);
            }
        });
        //回到首页
        back_home_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PayResultActivity.this,MainActivity.class);
                PayResultActivity.this.startActivity(intent);
                PayResultActivity.this.finish();
                AppUtils.prepareActivity(PayResultActivity.this);
            }
        });
    }


    /**
     * Returning true for every key consumes it, the back key included.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // 屏蔽所有按键
        return true;
    }
}
