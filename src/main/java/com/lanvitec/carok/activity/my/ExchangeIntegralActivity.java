package com.lanvitec.carok.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.vip.VIPPointsExchangeActivity;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.CouponBean;
import com.lanvitec.carok.bean.VIPOpenedRightBean;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

import adapter.CouponAdapter;

import quickadapter.BaseQuickAdapter;

public class ExchangeIntegralActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tvRecord)
    TextView tvRecord;

    private CouponAdapter adapter;

    /**
     * Started for a result with request code 336, the code onActivityResult checks, so the caller
     * gets RESULT_OK back once an exchange finishes. score is only carried in the intent so
     * clickRecord can forward it, and it arrives as null if the extra is absent.
     */
    public static void launch(Activity activity, String score) {
        Intent starter = new Intent(activity, ExchangeIntegralActivity.class);
        starter.putExtra("score", score);
        activity.startActivityForResult(starter, 336);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_integral;
    }

    @Override
    protected void initView() {

        // The adapter starts with no rows and is filled only when loadCoupons succeeds.
        adapter = new CouponAdapter(null);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every row must be a CouponDTO, or this cast throws when the row is clicked.
                VIPOpenedRightBean.CouponDTO item = (VIPOpenedRightBean.CouponDTO) adapter.getData().get(position);
                VIPPointsExchangeActivity.launch(ExchangeIntegralActivity.this, item);
            }
        });

        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initData() {
        loadCoupons();
    }

    @OnClick(R.id.tvRecord)
    public void clickRecord(View view) {
        IntegralRecordActivity.start(getContext(), getIntent().getStringExtra("score"));
    }

    /**
     * Failures are ignored and a null response is skipped, so the list keeps whatever it showed
     * before.
     */
    private void loadCoupons() {
        RetrofitManager.getInstance().getApi()
                .getCoupons()
                .compose(SchedulerTransformer.create())
                .subscribe(new BaseResultSubscriber<CouponBean>() {
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {

                    }

                    @Override
                    public void onSuccess(CouponBean response) {
                        if (response != null) {
                            adapter.setNewData(response.getList());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // a finished exchange closes this screen and passes the result on
        if (requestCode == 336 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
