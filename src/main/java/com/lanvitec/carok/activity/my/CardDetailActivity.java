/*
 * Shows one coupon: title, status, the code as a QR image, the coupon number, the validity period
 * and two blocks of usage text. The data comes either straight from the intent or from a server
 * query by order id. Both routes end in showCard, which fills every view the same way. That relies
 * on initView having found the views first, which BaseActivity guarantees.
 */
package com.lanvitec.carok.activity.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.login.InviteActivity;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.NewAssetsBean;
import com.lanvitec.carok.bean.StoreOrderInfoBean;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

/**
 * 卡券详情：门店服务券的券码（二维码）、有效期和使用说明。
 * Opened with the coupon itself under "bean" (wallet and coupon lists), or after a store service
 * was paid with from=1 and the order id under "orderId", when the coupon is fetched by its order.
 */
public class CardDetailActivity extends BaseActivity {

    private Toolbar toolBar;
    private TextView tvTitle;
    private TextView tvStatus;
    private ImageView imgCode;
    private TextView tvCouponNum;
    private TextView tvTime;
    private TextView tvUseInfo;
    private TextView tvInfo;

    /**
     * Puts the coupon under "bean", the key that initData checks first.
     */
    public static void open(Context context, NewAssetsBean.CouponBean.XJDTO coupon) {
        Intent intent = new Intent(context, CardDetailActivity.class);
        intent.putExtra("bean", coupon);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_detail;
    }

    @Override
    protected void initView() {
        toolBar = findViewById(R.id.toolBar);
        tvTitle = findViewById(R.id.tvTitle);
        tvStatus = findViewById(R.id.tvStatus);
        imgCode = findViewById(R.id.imgCode);
        tvCouponNum = findViewById(R.id.tvCouponNum);
        tvTime = findViewById(R.id.tvTime);
        tvUseInfo = findViewById(R.id.tvUseInfo);
        tvInfo = findViewById(R.id.tvInfo);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        NewAssetsBean.CouponBean.XJDTO coupon = (NewAssetsBean.CouponBean.XJDTO) getIntent().getSerializableExtra("bean");
        // A coupon in the intent wins; the order is queried only when there is none and from is 1.
        // With neither, the views are never filled.
        if (coupon != null) {
            showCard(coupon.getActivity_name(), coupon.getCoupon_status_name(), coupon.getCoupon_encrypt(), coupon.getCoupon_num(),
                    coupon.getCoupon_eff_date(), coupon.getCoupon_exp_date(), coupon.getUseInfo(), coupon.getInfo());
        } else if (getIntent().getIntExtra("from", 0) == 1) {
            loadOrderCard(getIntent().getStringExtra("orderId"));
        }
    }

    private void loadOrderCard(String orderId) {
        RetrofitManager.getInstance().getApi().queryStoreOrder(orderId)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<StoreOrderInfoBean>() {
                    @Override
                    public void onSuccess(StoreOrderInfoBean data) {
                        if (data != null) {
                            // The order response carries no status name, so the status line is set
                            // to empty.
                            showCard(data.getActivity_name(), "", data.getCoupon_encrypt(), data.getCoupon_num(),
                                    data.getCoupon_eff_date(), data.getCoupon_exp_date(), data.getUseInfo(), data.getInfo());
                        }
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    private void showCard(String title, String status, String code, String couponNum, String effDate, String expDate,
                          String useInfo, String info) {
        tvTitle.setText(title);
        tvStatus.setText(status);
        // String.format prints a null value as "null", so a missing number shows as "券码：null".
        tvCouponNum.setText(String.format("券码：%s", couponNum));
        // An effDate of A and an expDate of B give "有效期：A 至 B".
        tvTime.setText(String.format("有效期：%s 至 %s", effDate, expDate));
        tvUseInfo.setText(useInfo);
        tvInfo.setText(info);
        // The store scans the encrypted code; without one the plain coupon number is shown alone.
        if (!TextUtils.isEmpty(code)) {
            // Draws the code as a 400 by 400 bitmap with black on white; the other arguments are
            // left null or zero.
            imgCode.setImageBitmap(InviteActivity.createQrCode(code, 400, 400, null, null, null, Color.BLACK, Color.WHITE, null, 0f));
        } else {
            // GONE rather than INVISIBLE, so the layout also gives up the space the image would
            // take.
            imgCode.setVisibility(View.GONE);
        }
    }
}
