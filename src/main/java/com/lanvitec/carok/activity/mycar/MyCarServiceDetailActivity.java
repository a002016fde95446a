/*
 * Shows the warranty items covered by a car's service plan in a list, with a header naming the
 * plan and sub-plan and a footer below. initView picks a path from the 'from' extra. A value of 0
 * means a MyCarBean arrived in the 'bundle' extra, and loadWarrantyWithHeader fetches items by its
 * plan and company. Any other value means only an order id arrived, so loadOrderDetail first
 * builds a MyCarBean from the order and then calls loadWarranty. The car field is shared by both
 * paths and by the claims button, which forwards it to ApplyFixActivity.
 */
package com.lanvitec.carok.activity.mycar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.MyCarBean;
import com.lanvitec.carok.bean.MyCarWarrantyBean;
import com.lanvitec.carok.bean.MyOrderDetailBean;

import app.adapter.MyCarWarrantyAdapter;
import app.common.AppUtils;
import app.common.Constants;
import app.common.DebounceToast;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

import java.util.ArrayList;

public class MyCarServiceDetailActivity extends BaseActivity {

    @BindView(R.id.rv_warranty_series)
    RecyclerView rv_warranty_series;
    /**
     * Supplies plan and company to the warranty request and is passed on to the claims screen; in
     * the order path it is set only once the order detail request succeeds.
     */
    MyCarBean car;
    /**
     * Created inside a success callback, so it stays null until the first response arrives.
     */
    MyCarWarrantyAdapter adapter;
    TextView seriesNameView;
    TextView descView;
    /**
     * Value of the 'from' extra, 0 when the extra is absent.
     */
    int fromType;
    String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_service_detail;
    }

    @Override
    protected void initView() {
        fromType = getIntent().getIntExtra("from", 0);
        if (fromType == 0) {
            // Expects the caller to have put the car as 'bean' inside a Bundle stored under
            // 'bundle'; getBundleExtra returns null when that extra is absent.
            car = (MyCarBean) getIntent().getBundleExtra("bundle").getSerializable("bean");
            loadWarrantyWithHeader();
        } else {
            orderId = getIntent().getStringExtra("order_id");
            loadOrderDetail();
        }
    }


    @OnClick({R.id.tv_back, R.id.btn_to_claims})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_to_claims:
                // Wraps the car the same way this screen receives it: serialized as 'bean' inside
                // a Bundle stored under 'bundle'.
                Intent intent = new Intent(MyCarServiceDetailActivity.this, ApplyFixActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", car);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void initData() {

    }


    /**
     * @return void
     * @description 获取订单详情
     */
    private void loadOrderDetail() {

        // Requests the order using the value stored under sp_login_id together with orderId.
        RetrofitManager.getInstance().getWebApi()
                .getOrderDetail(helper.getString("sp_login_id", ""), orderId)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<MyOrderDetailBean>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(String errorMsg, Throwable e) {
                        // A failure with an empty error message shows nothing, leaving the screen
                        // without a message.
                        if (!AppUtils.isTextEmpty(errorMsg))
                            DebounceToast.showToastShort(MyCarServiceDetailActivity.this, errorMsg);
                    }

                    @Override
                    public void onSuccess(MyOrderDetailBean data) {
                        // Fills a fresh MyCarBean with the order's id, VIN, company and plan;
                        // car_id is taken from signaturecode.
                        car = new MyCarBean();
                        car.setEw_order_id(new MyCarBean.EwOrderIdBean());
                        car.getEw_order_id().setOrderid(data.getOrderid());//获取订单ID
                        car.setCar_id(data.getSignaturecode());//获取车辆ID
                        car.getEw_order_id().setVin(data.getVin());//获取车辆vin码
                        car.getEw_order_id().setCompany(data.getCompany());//获取公司
                        car.getEw_order_id().setPlan(data.getPlan());//获取套餐类型
                        // Adapter, header and footer are set up before loadWarranty is called, so
                        // its onSuccess hands data to an adapter that already exists.
                        adapter = new MyCarWarrantyAdapter();
                        LinearLayoutManager layoutManager = new LinearLayoutManager(MyCarServiceDetailActivity.this, LinearLayoutManager.VERTICAL, false);
                        rv_warranty_series.setLayoutManager(layoutManager);
                        rv_warranty_series.setAdapter(adapter);

                        // Header texts come from the order here rather than from car, because the
                        // bean built above carries no plan names.
                        View headerView = getLayoutInflater().inflate(R.layout.layout_rv_header_my_car_warranty, null);
                        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        seriesNameView = headerView.findViewById(R.id.tv_series_name);
                        descView = headerView.findViewById(R.id.tv_des);
                        seriesNameView.setText(data.getPlanname());
                        descView.setText(data.getSubplanname());
                        adapter.addHeaderView(headerView);

                        // Unlike in loadWarrantyWithHeader, this footer's tvPhone text is left as
                        // inflated.
                        View footerView = getLayoutInflater().inflate(R.layout.layout_rv_footer_my_car_warranty, null);
                        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        adapter.addFooterView(footerView);
                        loadWarranty();


                    }
                });
    }

    /**
     * @return void
     * @description 获取质保明细数据
     */
    private void loadWarranty() {
        // Must run only after loadOrderDetail has set car and created adapter; it fills the
        // existing adapter with the returned items.
        RetrofitManager.getInstance().getWebApi()
                .getWarranty(car.getEw_order_id().getPlan(), car.getEw_order_id().getCompany())
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<ArrayList<MyCarWarrantyBean>>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(String errorMsg, Throwable e) {
                        if (!AppUtils.isTextEmpty(errorMsg))
                            DebounceToast.showToastShort(MyCarServiceDetailActivity.this, errorMsg);
                    }

                    @Override
                    public void onSuccess(ArrayList<MyCarWarrantyBean> data) {
                        adapter.setNewData(data);
                    }
                });
    }

    /**
     * Used when the car came with the intent: one request fetches the items, then adapter, header
     * and footer are built in the same callback, so no separate setup step is needed.
     */
    private void loadWarrantyWithHeader() {
        RetrofitManager.getInstance().getWebApi()
                .getWarranty(car.getEw_order_id().getPlan(), car.getEw_order_id().getCompany())
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<ArrayList<MyCarWarrantyBean>>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(String errorMsg, Throwable e) {
                        if (!AppUtils.isTextEmpty(errorMsg))
                            DebounceToast.showToastShort(MyCarServiceDetailActivity.this, errorMsg);
                    }

                    @Override
                    public void onSuccess(ArrayList<MyCarWarrantyBean> data) {
                        adapter = new MyCarWarrantyAdapter();
                        LinearLayoutManager layoutManager = new LinearLayoutManager(MyCarServiceDetailActivity.this, LinearLayoutManager.VERTICAL, false);
                        rv_warranty_series.setLayoutManager(layoutManager);
                        rv_warranty_series.setAdapter(adapter);

                        View headerView = getLayoutInflater().inflate(R.layout.layout_rv_header_my_car_warranty, null);
                        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        seriesNameView = headerView.findViewById(R.id.tv_series_name);
                        descView = headerView.findViewById(R.id.tv_des);
                        // Plan and sub-plan names come from the car passed in by the caller.
                        seriesNameView.setText(car.getEw_order_id().getPlanname());
                        descView.setText(car.getEw_order_id().getSubplanname());
                        adapter.addHeaderView(headerView);

                        View footerView = getLayoutInflater().inflate(R.layout.layout_rv_footer_my_car_warranty, null);
                        TextView tvPhone = footerView.findViewById(R.id.tvPhone);
                        // The footer asks the user to describe the problem and call the service
                        // hotline from Constants within 48 hours so the claim is recorded.
                        tvPhone.setText("如需报修，请提交问题描述，并48小时内拨打我们的服务电话" + Constants.serviceHotline + "，我们将在系统中备案登记。");
                        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        adapter.addFooterView(footerView);
                        // Items are set last, after header and footer are attached.
                        adapter.setNewData(data);
                    }
                });
    }



}
