/*
 * Lists the user's bills in two groups: claims in the main list, and insurance in a nested list
 * placed in a header above it. initData builds both adapters and the header, attaches the header
 * to the claims adapter, then loads. The first load and every pull to refresh go through
 * loadBills, which reads the login id from preferences, fetches the bills and hands each group to
 * its adapter. Both the success and the failure callbacks end the refresh indicator after 500 ms.
 */
package com.lanvitec.carok.activity.my;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.MyBillsBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

import app.adapter.MyBillsClaimsAdapter;
import app.adapter.MyBillsInsuranceAdapter;
import app.common.AppUtils;
import app.common.DebounceToast;
import app.common.PrefsStore;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MyBillsListActivity extends BaseActivity {
  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.tv_back)
  TextView tv_back;
  @BindView(R.id.fresh_layout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.rv_coupons)
  RecyclerView rv_coupons;
  /**
   * claimsAdapter drives the outer list, while insuranceAdapter drives headerRecycler.
   * headerRecycler lives inside claimsAdapter's header view, so both groups scroll together as one
   * list.
   */
  MyBillsClaimsAdapter claimsAdapter;
  MyBillsInsuranceAdapter insuranceAdapter;
  RecyclerView headerRecycler;
  TextView headerTitle;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_my_order;
  }

  @Override
  protected void initView() {
    title.setText("我的账单");
    tv_back.setOnClickListener(this::onBackClick);
  }

  @Override
  protected void initData() {
    claimsAdapter = new MyBillsClaimsAdapter();
    insuranceAdapter = new MyBillsInsuranceAdapter();
    LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
    rv_coupons.setLayoutManager(manager);
    // The header is inflated without a parent, so its inner views must be looked up on headerView,
    // not on the activity.
    View headerView = View.inflate(this, R.layout.layout_header_orders, null);
    headerRecycler = (RecyclerView) headerView.findViewById(R.id.rv_coupons_in);
    headerTitle = (TextView) headerView.findViewById(R.id.tv_title);
    LinearLayoutManager manager1 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
    headerRecycler.setLayoutManager(manager1);
    headerRecycler.setAdapter(insuranceAdapter);

    rv_coupons.setAdapter(claimsAdapter);
    claimsAdapter.addHeaderView(headerView);
    // The first load starts before the refresh listener is set; later pulls call onRefresh, which
    // reloads the same way.
    loadBills();
    refreshLayout.setOnRefreshListener(this::onRefresh);
  }

  private void onRefresh(RefreshLayout layout) {
    loadBills();
  }   private void onBackClick(View view) {
    finish();
    AppUtils.prepareActivity(this);
  }
  public void loadBills() {
    // If no login id is stored, the request still goes out with the default value.
    String userId = PrefsStore.getInstance(this, PrefsStore.prefsName).getString("sp_login_id", "");
    RetrofitManager.getInstance().getWebApi().getMyBills(userId)
        .compose(SchedulerTransformer.applySchedulers())
        .subscribe(new BaseResultSubscriber<MyBillsBean>() {
          @Override
          public void onFinish() {
          }

          @Override
          public void onFailure(String msg, Throwable e) {
            // A toast appears only for a non-empty message; either way the refresh indicator is
            // ended.
            if (!AppUtils.isTextEmpty(msg)) {
              DebounceToast.showToastShort(MyBillsListActivity.this, msg);
            }
            refreshLayout.finishRefresh(500);
          }

          @Override
          public void onSuccess(MyBillsBean bean) {

            // setNewData replaces each adapter's contents, so a refresh does not append to the
            // previous rows.
            claimsAdapter.setNewData(bean.getClaims());
            insuranceAdapter.setNewData(bean.getInsurance());
            // The header title hides when there are no insurance bills. For example, 0 insurance
            // and 3 claims shows three claim rows with no title above them.
            headerTitle.setVisibility(bean.getInsurance().size() ==0 ? View.GONE : View.VISIBLE);
            // Both groups must be empty, e.g. 0 claims and 0 insurance, before the full-size empty
            // layout is set on the claims adapter.
            if (bean.getClaims().size() ==0 && bean.getInsurance().size() ==0) {
              View empty = getLayoutInflater().inflate(R.layout.layout_rv_bill_empty, null);
              empty.setLayoutParams(new ViewGroup.LayoutParams(
                  ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
              claimsAdapter.setEmptyView(empty);
            }
            refreshLayout.finishRefresh(500);
          }
        });
  }
}
