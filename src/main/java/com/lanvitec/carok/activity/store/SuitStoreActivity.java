/*
 * Lists stores offering the service whose id arrives in the "serviceId" intent extra, paged 20 at
 * a time near MainActivity.locationInfo. initView sets up the list, the refresh and load-more
 * listeners, then sends the first request at once. firstLoad makes only that first request show
 * the loading dialog. Responses use the shared page counter to replace or append results and
 * return early if the activity is finishing or its views are unbound.
 */
package com.lanvitec.carok.activity.store;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.MainActivity;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.LocationBean;
import com.lanvitec.carok.bean.StoresBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;
import app.adapter.NearbyStoresAdapter;
import app.common.PrefsStore;
import app.widget.EmptyView;
import app.widget.LoadingFragment;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class SuitStoreActivity extends BaseActivity {

  @BindView(R.id.toolBar) Toolbar toolBar;
  @BindView(R.id.srefresh) SmartRefreshLayout refresh;
  @BindView(R.id.srv) RecyclerView rv;

  private String loginId;
  private String serviceId = "";
  /**
   * True only until the first request ends or the user refreshes or loads more, so the loading
   * dialog appears just for the initial load.
   */
  private boolean firstLoad = true;
  private int page = 1;

  private NearbyStoresAdapter adapter;
  private EmptyView placeholderAdapter;

  @Override protected int getLayoutId() {
    return R.layout.activity_suit_store;
  }

  @Override protected void initData() {
  }

  @Override protected void initView() {
    toolBar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        finish();
      }
    });

    //唯一id
    loginId = PrefsStore.getInstance(this, PrefsStore.prefsName)
        .getString("sp_login_id", "");
    //服务 id
    serviceId = getIntent().getStringExtra("serviceId");

    adapter = new NearbyStoresAdapter(null, false);
    placeholderAdapter = new EmptyView(getContext());
    adapter.setEmptyView(placeholderAdapter);
    rv.setLayoutManager(new LinearLayoutManager(getContext()));
    rv.setAdapter(adapter);

    refresh.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(RefreshLayout refreshLayout) {
        firstLoad = false;
        page = 1;
        LocationBean locationInfo = MainActivity.locationInfo;
        requestStores(locationInfo.getLatitude(), locationInfo.getLongitude());
      }
    });
    refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override public void onLoadMore(RefreshLayout refreshLayout) {
        firstLoad = false;
        page++;
        LocationBean locationInfo = MainActivity.locationInfo;
        requestStores(locationInfo.getLatitude(), locationInfo.getLongitude());
      }
    });

    // Initial load; firstLoad is still true here, so requestStores shows the loading dialog.
    LocationBean locationInfo = MainActivity.locationInfo;
    requestStores(locationInfo.getLatitude(), locationInfo.getLongitude());

    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        StoresBean storesBean = (StoresBean) adapter.getData().get(position);
        if (storesBean != null) {
          StoreDetailsActivity.start(getContext(), storesBean);
        }
      }
    });

  }

  private void requestStores(String lat, String lng) {
    if (firstLoad) {
      LoadingFragment.getInstance().show(getContext());
    }
    // Street, city, district and keyword are sent empty, so only location, page and serviceId
    // narrow the results.
    RetrofitManager.getInstance().getApi().getStores(lat, lng, page, "20", "",
            serviceId, "", "", "")
        .compose(SchedulerTransformer.applySchedulers())
        .subscribe(new BaseResultSubscriber<List<StoresBean>>() {
          @Override public void onSuccess(List<StoresBean> storeBean) {
            // The response can arrive after the activity starts finishing or its bound views are
            // cleared; returning here avoids touching the list in that state.
            if (isFinishing() || refresh == null) {
              return;
            }
            if (storeBean != null && storeBean.size() > 0) {
              //有数据
              if (page == 1) {
                adapter.setNewData(storeBean);
                refresh.setEnableLoadMore(true);
              } else {
                adapter.addData(storeBean);
              }
            } else {
              //无数据
              if (page == 1) {
                adapter.setNewData(null);
                placeholderAdapter.showEmptyState();
              }
              refresh.setEnableLoadMore(false);
            }
            refresh.finishRefresh();
            refresh.finishLoadMore();
          }

          @Override public void onFailure(String msg, Throwable t) {
            // The page rollback runs before the guard, so the counter is restored even when the
            // activity is finishing.
            if (page > 1) {
              page--;
            }
            if (isFinishing() || refresh == null) {
              return;
            }
            refresh.finishRefresh();
            refresh.finishLoadMore();
          }

          @Override public void onFinish() {
            // Cleared here as well as in the listeners, so later requests never show the loading
            // dialog again.
            firstLoad = false;
            LoadingFragment.getInstance().dismiss();
          }
        });
  }

}
