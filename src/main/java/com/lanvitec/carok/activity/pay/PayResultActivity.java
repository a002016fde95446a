/*
 * Shows the result of a payment, chosen by the boolean extra that start puts in the intent. It
 * sets the icon, tip text, colours and order button to match that result. The order button opens
 * the goods order list on success; on failure it returns RESULT_OK to the caller. The home button
 * posts a BackHomeEvent. This activity subscribes to that event on the EventBus, registering in
 * initView and unregistering in onDestroy.
 */
package com.lanvitec.carok.activity.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.common.StatusBarUtil2;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.goods.GoodsOrderListActivity;
import com.lanvitec.carok.base.BaseActivity;

import event.BackHomeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayResultActivity extends BaseActivity {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tvT)
    TextView tvTip;
    @BindView(R.id.tvOrder)
    TextView tvOrder;

    private boolean success;

    /**
     * Starts the screen with request code 339, so the calling activity can match the result in
     * onActivityResult; only the failure branch of clickOrder sets a result.
     */
    public static void start(Activity mContext, boolean isSuccess) {
        Intent intent = new Intent(mContext, PayResultActivity.class);
        intent.putExtra("isSuccess", isSuccess);
        mContext.startActivityForResult(intent, 339);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result2;
    }

    @Override
    protected void initView() {
        // Must be paired with unregister in onDestroy; without it the bus keeps a reference to the
        // finished activity.
        EventBus.getDefault().register(this);
        StatusBarUtil2.setTransparentStatusBar(this, false, false);
        StatusBarUtil2.setStatusBarDarkMode(true, this);

        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A missing extra reads as false, so the screen shows the failure state unless the caller
        // passed true.
        success = getIntent().getBooleanExtra("isSuccess", false);
        img.setImageResource(success ? R.mipmap.coic_pay_success : R.mipmap.coic_pay_fail);
        tvTip.setText(success ? "支付成功" : "支付失败");
        tvTip.setTextColor(success ? Color.parseColor("#3377ff") : Color.parseColor("#dc2828"));
        tvOrder.setTextColor(success ? Color.parseColor("#3377ff") : Color.parseColor("#dc2828"));
        tvOrder.setText(success ? "查看订单" : "重新支付");
        tvOrder.setBackgroundResource(success ? R.drawable.shape_3377ff_r14_stroke : R.drawable.shape_dc2828_r14_stroke);
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.tvHome)
    public void clickHome(View view) {
        // Every registered BackHomeEvent subscriber receives this event, including this activity's
        // onMessageEvent; finish is still called directly, so the screen closes either way.
        EventBus.getDefault().post(new BackHomeEvent());
        finish();
    }

    @OnClick(R.id.tvOrder)
    public void clickOrder(View view) {
        if (success) {
            startActivity(new Intent(this, GoodsOrderListActivity.class));
        } else {
            // On failure no new screen opens; RESULT_OK goes back to the caller of start under
            // request code 339.
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * With sticky set, registration also delivers a sticky BackHomeEvent that the bus is still
     * holding, which would close this screen right after it opens. MAIN mode runs finish on the UI
     * thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BackHomeEvent event) {
        finish();
    }

}
