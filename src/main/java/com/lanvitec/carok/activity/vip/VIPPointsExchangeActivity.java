/*
 * Shows one coupon that can be bought with points and carries out the exchange. launch sends the
 * coupon as the serializable extra "data" and starts this screen for a result; initView reads the
 * coupon and fills the text views. A tap on exchange opens a confirmation dialog with the points
 * cost, and confirming sends exchangeCoupon with the login id and coupon code. On success, a
 * second dialog's confirm sets RESULT_OK and finishes, so the caller can refresh; failures show
 * the server message as a toast.
 */
package com.lanvitec.carok.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.VIPOpenedRightBean;
import com.lanvitec.carok.http.HttpResult;

import app.common.DebounceToast;

import app.dialog.ConfirmListener;
import app.dialog.ExchangeDialog;
import app.dialog.IntegralExchangeDialog;
import app.dialog.NotEnoughIntegralDialog;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

import service.UserSession;

public class VIPPointsExchangeActivity extends BaseActivity {


    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPointCount)
    TextView tvPointCount;
    @BindView(R.id.tvExchange)
    TextView tvExchange;
    @BindView(R.id.toolBar)
    androidx.appcompat.widget.Toolbar toolBar;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvSM)
    TextView tvSM;

    /**
     * Null when the "data" extra is missing; clickExchange needs it non-null.
     */
    private VIPOpenedRightBean.CouponDTO coupon;

    public static void launch(Activity activity, VIPOpenedRightBean.CouponDTO a_Coupon) {
        Intent intent = new Intent(activity, VIPPointsExchangeActivity.class);
        intent.putExtra("data", a_Coupon);
        // The caller's onActivityResult must match this request code to see the RESULT_OK set
        // after a successful exchange.
        activity.startActivityForResult(intent,336);
    }

    @OnClick(R.id.tvExchange)
    public void clickExchange(View view) {
        ExchangeDialog.newInstance(coupon.getExchange_integral()).init(getContext(), new ConfirmListener() {
            @Override
            public void onConfirm() {
                RetrofitManager.getInstance().getApiService().exchangeCoupon(UserSession.getInstance().getLoginId(),coupon.getCode()).compose(SchedulerTransformer.applySchedulers()).subscribe(new BaseResultSubscriber<Object>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(Object o) {
                        IntegralExchangeDialog.newInstance().show(getContext(), new ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                        DebounceToast.showToastShort(VIPPointsExchangeActivity.this,msg);
                    }

                    @Override
                    public void onNext(HttpResult<Object> result) {
                        // The base subscriber runs first, and this status then also opens the
                        // insufficient-points dialog.
                        super.onNext(result);
                        if(result.status==200004){
                            //积分不足
                            NotEnoughIntegralDialog.newInstance().show(getContext());
                        }
                    }
                });
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_points_exchange;
    }

    @Override
    protected void initView() {
        // The close action is wired only on API 21 and above; below that, the toolbar arrow does
        // nothing here.
        if (Build.VERSION.SDK_INT >= 21) {
            toolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        coupon = (VIPOpenedRightBean.CouponDTO)getIntent().getSerializableExtra("data");
        if(coupon!=null){
            // The amount is parsed as a double and truncated, so "20.5" shows as "20"; text that
            // is not a number throws NumberFormatException.
            tvPrice.setText(""+(int)Double.parseDouble(coupon.getAm_dis()));
            tvName.setText(coupon.getTitle());
            // A null or empty points cost shows as "-".
            tvPointCount.setText(String.format("%s", TextUtils.isEmpty(coupon.getExchange_integral()) ? "-" : coupon.getExchange_integral()));
            tvTime.setText(coupon.getPeriod());
            // Each "|" in the description becomes a line break, so "a|b" shows on two lines.
            tvSM.setText(coupon.getInfo().replace("|","\n"));
        }
    }

    @Override
    protected void initData() {

    }
}
