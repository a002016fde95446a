/*
 * Shows the user's orders in one screen: insurance orders fill the main RecyclerView, and a header
 * view with its own RecyclerView lists eworder entries above them. MyOrdersViewModel supplies the
 * data as LiveData. Each new value replaces both adapters' contents, shows or hides the two
 * section titles, and installs an empty-state view when both lists are empty. Pull-to-refresh asks
 * the view model to load again, and the observer closes the refresh animation when the data
 * arrives. Tapping an item opens either a detail screen or a completion screen, chosen by that
 * order's status field.
 */
package com.lanvitec.carok.activity.my.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.mycar.MyCarServiceDetailActivity;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.MyOrdersBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.adapter.MyOrdersEworderAdapter;
import app.adapter.MyOrdersInsuranceAdapter;
import app.common.AppUtils;

import viewmodel.MyOrdersViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** 我的订单 */
public class MyOrderListActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.fresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_coupons)
    RecyclerView rv_coupons;

    /**
     * Created in initData. insuranceAdapter drives rv_coupons, and eworderAdapter drives
     * headerRecyclerView inside headerView.
     */
    MyOrdersInsuranceAdapter insuranceAdapter;
    MyOrdersEworderAdapter eworderAdapter;
    LinearLayoutManager layoutManager;
    RecyclerView headerRecyclerView;
    LinearLayoutManager headerLayoutManager;
    TextView tvTitle;
    TextView tvTitleEx;
    View headerView;

    MyOrdersViewModel viewModel;
    /**
     * Latest snapshot from the view model. It stays null until the first emission, and both click
     * handlers read items from it by position.
     */
    MyOrdersBean orders;

    /**
     * A status of "1" opens InsuranceDetailQuoteActivity with only the planid. Any other status
     * opens CompleteDataOrderInActivity, which gets the whole order serialized into a Bundle
     * stored under "order_bean". The receiver must therefore read that bundle extra first and then
     * the serializable inside it.
     */
    private void onInsuranceItemClick(BaseQuickAdapter adapter,View view,int position){
        if(orders.getInsorder() != null && orders.getInsorder().size() != 0){
            Intent intent;
            if(orders.getInsorder().get(position).getOrder_status().equals("1")){
                intent = new Intent(this, InsuranceDetailQuoteActivity.class);
                intent.putExtra("planid", orders.getInsorder().get(position).getPlanid());
            }else{
                intent = new Intent(this, CompleteDataOrderInActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("order_bean", orders.getInsorder().get(position));
                intent.putExtra("order_bean", bundle);
            }
            startActivity(intent);
            AppUtils.afterDial(this);
        }
    }

    /**
     * Mirrors the insurance handler for eworder items. An audit_status of "1" opens
     * MyCarServiceDetailActivity with order_id and from=1. Any other status opens
     * CompleteDataOrderEwActivity with the serialized order inside a Bundle under "order_bean".
     */
    private void onEworderItemClick(BaseQuickAdapter adapter,View view,int position){
        if(orders.getEworder() != null && orders.getEworder().size() != 0) {
            Intent intent;
            if(orders.getEworder().get(position).getAudit_status().equals("1")){
                intent = new Intent(this, MyCarServiceDetailActivity.class);
                intent.putExtra("order_id", orders.getEworder().get(position).getOrderid());
                intent.putExtra("from", 1);
            }else{
                intent = new Intent(this, CompleteDataOrderEwActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("order_bean", orders.getEworder().get(position));
                intent.putExtra("order_bean", bundle);
            }
            startActivity(intent);
            AppUtils.afterDial(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView() {
        // ViewModelProviders.of(this) scopes the view model to this activity, so it outlives
        // configuration changes and a recreated activity observes the same LiveData.
        viewModel = ViewModelProviders.of(this).get(MyOrdersViewModel.class);

        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                AppUtils.prepareActivity(MyOrderListActivity.this);
            }
        });

    }

    @Override
    protected void initData() {
        insuranceAdapter = new MyOrdersInsuranceAdapter();
        eworderAdapter = new MyOrdersEworderAdapter();

        // The header carries its own RecyclerView, so eworder items scroll as part of the
        // insurance list's header instead of in a separate pane.
        headerView = View.inflate(this, R.layout.layout_header_orders, null);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rv_coupons.setLayoutManager(layoutManager);
        headerRecyclerView = headerView.findViewById(R.id.rv_coupons_in);
        tvTitleEx = headerView.findViewById(R.id.tv_title_ex);
        tvTitle = headerView.findViewById(R.id.tv_title);
        headerLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        headerRecyclerView.setLayoutManager(headerLayoutManager);

        rv_coupons.setAdapter(insuranceAdapter);
        insuranceAdapter.addHeaderView(headerView);

        // Child-click listeners fire for item child views that the adapters register as clickable,
        // not for a tap on the plain row.
        insuranceAdapter.setOnItemChildClickListener(this::onInsuranceItemClick);

        eworderAdapter.setOnItemChildClickListener(this::onEworderItemClick);

        headerRecyclerView.setAdapter(eworderAdapter);

        // The observer is bound to this activity's lifecycle and runs for each new value.
        // getEworder and getInsorder must both be non-null, because size is called on them
        // directly.
        viewModel.getOrdersData().observe(this, (orders)->{
            this.orders = orders;
            if(this.orders.getEworder().size() > 0){
                tvTitleEx.setVisibility(View.VISIBLE);
            }else{
                tvTitleEx.setVisibility(View.GONE);
            }

            if(this.orders.getInsorder().size() > 0){
                tvTitle.setVisibility(View.VISIBLE);
                // Only this title gets its text set here. tvTitleEx keeps whatever text its layout
                // gives it.
                tvTitle.setText("车险分期");
            }else{
                tvTitle.setVisibility(View.GONE);
            }

            insuranceAdapter.setNewData(this.orders.getInsorder());
            eworderAdapter.setNewData(this.orders.getEworder());

            // The empty view appears only when both lists are empty. For example, 0 insurance
            // orders and 2 eworders show no empty view, because the header list carries the two
            // eworders.
            if(this.orders.getInsorder().size() == 0 && this.orders.getEworder().size() == 0){
                View emptyDataLayout = getLayoutInflater().inflate(R.layout.layout_rv_bill_empty, null);
                emptyDataLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                insuranceAdapter.setEmptyView(emptyDataLayout);
            }

            // finishRefresh(500) ends the refresh animation after a 500 ms delay. It also runs on
            // the first load, when no refresh was started.
            refreshLayout.finishRefresh(500);
        });

        refreshLayout.setOnRefreshListener((l)->onRefresh(l));
    }

    /**
     * The RefreshLayout argument is unused. The reply comes back through the observer in initData,
     * which ends the refresh.
     */
    private void onRefresh(RefreshLayout l) {
        viewModel.loadOrders();
    }

}
