/*
 * Shows one payment log entry passed in by the caller: initData reads a serialized
 * NewAssetsBean.LogBean from the "bean" extra and copies its fields into the bound text views.
 */
package com.lanvitec.carok.activity.my;

import android.widget.TextView;

import butterknife.BindView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.NewAssetsBean;

import app.common.StatusBarUtil2;

public class GoodsPayDetailActivity extends BaseActivity {

    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_method)
    TextView tv_method;
    @BindView(R.id.tv_yue)
    TextView tv_yue;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_order_id)
    TextView tv_order_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_pay_detail;
    }

    @Override
    protected void initView() {
        StatusBarUtil2.setTransparentStatusBar(this, false, false);
    }

    @Override
    protected void initData() {
        // When the extra is absent the cast yields null, and every view keeps whatever text the
        // layout gives it.
        NewAssetsBean.LogBean bean= (NewAssetsBean.LogBean) getIntent().getSerializableExtra("bean");
        if(bean!=null){
            tv_pay.setText(bean.getPrice());
            tv_desc.setText(bean.getTitle());
            // The status is a fixed completed label and is not read from the bean.
            tv_status.setText("完成");
            tv_method.setText(bean.getPay_channel());
            // The balance row repeats the price value.
            tv_yue.setText(bean.getPrice());
            tv_time.setText(bean.getTime());
            tv_order_id.setText(bean.getOrder_id());
        }
    }
}
