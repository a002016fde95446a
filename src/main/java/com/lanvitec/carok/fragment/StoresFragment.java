/*
 * Shows a pull-to-refresh, paged list of stores near a location and opens a store's details when a
 * row is tapped. Every load goes through loadStores, which sends the current page, city, area and
 * keyword fields to the stores API. On page 1 the results replace the adapter's data, and on later
 * pages they are appended. Pull to refresh, load more, the service filter panel and the city/area
 * filter panel each change those shared fields first and then call loadStores, so the fields must
 * be set before the call. showLoading decides whether the blocking loading dialog appears.
 */
package com.lanvitec.carok.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.MainActivity;
import com.lanvitec.carok.activity.store.StoreDetailsActivity;
import com.lanvitec.carok.activity.store.StoreSearchActivity;
import com.lanvitec.carok.bean.CityBean;
import com.lanvitec.carok.bean.LocationBean;
import com.lanvitec.carok.bean.StoresBean;
import com.lanvitec.carok.view.StoreFilterView;
import com.lanvitec.carok.view.StoreServiceFilterView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.common.PrefsStore;

import app.widget.EmptyView;
import app.widget.LoadingFragment;
import widget.LoadMoreView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.adapter.NearbyStoresAdapter;

import app.dialog.StoreFilterDialog;

import v4.BaseFragment;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

import callback.ServiceFilterCallback;
import app.listener.StoreFilterCallback;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.config.CarManager;

import java.util.List;

/**
 * Must be hosted by MainActivity: initView casts getActivity() to it, and every later load reads
 * the static MainActivity.locationInfo.
 */
public class StoresFragment extends BaseFragment {

    @BindView(R.id.srv)
    RecyclerView rvNearbyStores;
    @BindView(R.id.srefresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.simgSearch)
    TextView imgSearch;
    @BindView(R.id.shs)
    StoreServiceFilterView hs;
    @BindView(R.id.ssf)
    StoreFilterView sf;
    @BindView(R.id.stvLocation)
    TextView tvLocation;

    private NearbyStoresAdapter adapter;
    /**
     * The same listener is given to this dialog and to the sf panel, so a pick made in either one
     * changes the same city and area fields.
     */
    private StoreFilterDialog locationHelper;
    /**
     * Kept as a field so onSuccess can switch it to its empty state when the first page returns
     * nothing.
     */
    private EmptyView emptyView;

    private String cityName;
    private String cityId;
    private String areaId;
    /**
     * 关键词
     */
    private String keyword = "";

    /**
     * One-based page number sent to the API. A value of 1 makes the adapter's data be replaced,
     * and any higher value makes results be appended.
     */
    private int page = 1;
    String loginId;
    /**
     * Starts true so the first load shows the dialog, and filter changes set it back to true. Pull
     * gestures set it to false because the refresh layout shows its own indicator, and onFinish
     * clears it after a request.
     */
    private boolean showLoading = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stores;
    }

    @Override
    protected void initView() {
        locationHelper = StoreFilterDialog.getInstance();
        locationHelper.setListener(storeFilterListener);
        loginId = PrefsStore.getInstance(getActivity(), PrefsStore.prefsName).getString("sp_login_id", "");

        // Starts with no data; the first page arrives through setNewData in onSuccess.
        adapter = new NearbyStoresAdapter(null, true);
        emptyView = new EmptyView(getContext());
        adapter.setEmptyView(emptyView);
        adapter.setLoadMoreView(new LoadMoreView(getContext()));
        rvNearbyStores.setLayoutManager(new LinearLayoutManager(getContext()));
        rvNearbyStores.setAdapter(adapter);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull to refresh starts again from page 1 without the dialog.
                showLoading = false;
                page = 1;
                LocationBean location = MainActivity.locationInfo;
                loadStores(location.getLatitude(), location.getLongitude());
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                showLoading = false;
                // page is raised before the request. If the request fails, onFailure lowers it
                // again, so the same page is asked for on the next pull.
                page++;
                LocationBean location = MainActivity.locationInfo;
                loadStores(location.getLatitude(), location.getLongitude());
            }
        });
        resetState();
        // 按当前位置加载门店
        loadStores(((MainActivity) getActivity()).latitude, ((MainActivity) getActivity()).longitude);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int i) {
                // Reads the tapped row from the adapter's current data; a null entry opens
                // nothing.
                StoresBean item = (StoresBean) baseAdapter.getData().get(i);
                if (item != null) {
                    StoreDetailsActivity.start(getContext(), item);
                }
            }
        });
        sf.setListener(storeFilterListener);
        initServiceFilter();
    }

    /**
     * 查询
     *
     * @param v
     */
    @OnClick(R.id.simgSearch)
    public void clickSearch(View v) {
        // Toggles the service filter panel between VISIBLE and INVISIBLE, so it keeps its layout
        // space while hidden.
        hs.setVisibility(hs.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * 更多查询
     *
     * @param v
     */
    @OnClick(R.id.set)
    public void clickMoreSearch(View v) {
        StoreSearchActivity.start(getContext());
    }

    private void initServiceFilter() {
        hs.setLis(serviceFilterListener);
    }

    private final ServiceFilterCallback serviceFilterListener = new ServiceFilterCallback() {
        @Override
        public void onFilter(String type, String sort) {
            // Reloads only when the panel returned at least one non-empty value. Only type is
            // stored, as the keyword, while sort takes part just in this test. In both cases the
            // panel's visibility is toggled afterwards.
            if (!TextUtils.isEmpty(type) || !TextUtils.isEmpty(sort)) {
                keyword = type;
                page = 1;
                showLoading = true;
                LocationBean location = MainActivity.locationInfo;
                loadStores(location.getLatitude(), location.getLongitude());
            }
            hs.setVisibility(hs.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        }
    };

    @OnClick(R.id.stvLocation)
    public void clickLocation(View view) {
        sf.setVisibility(sf.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
    }

    private final StoreFilterCallback storeFilterListener = new StoreFilterCallback() {
        @Override
        public void onFilter(CityBean.ListBean city, CityBean.ListBean area, String text) {
            // A null city and a null area mean nothing was picked, so the list stays as it is and
            // the panel is only toggled. Picking a city, an area or both restarts from page 1 with
            // the dialog, and the label shows the text passed in.
            if (city != null || area != null) {
                if (city != null) {
                    cityName = city.getName();
                    cityId = city.getId();
                    tvLocation.setText(text);
                }

                if (area != null) {
                    tvLocation.setText(text);
                    areaId = area.getId();
                }
                page = 1;
                showLoading = true;
                LocationBean location = MainActivity.locationInfo;
                loadStores(location.getLatitude(), location.getLongitude());

            }
            sf.setVisibility(sf.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        }

        @Override
        public void onReset() {
            // Clears city and area so loadStores sends empty values, and puts the current address
            // back on the label.
            cityName = "";
            cityId = "";
            areaId = "";
            LocationBean location = MainActivity.locationInfo;
            tvLocation.setText(location.getAddress());
            page = 1;
            showLoading = true;
            loadStores(location.getLatitude(), location.getLongitude());
            sf.setVisibility(sf.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Hides the service panel whenever the fragment leaves the foreground, so it is closed
        // when the user comes back.
        hs.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (CarManager.isCarChanged()) {
            resetState();
        }
        LocationBean location = MainActivity.locationInfo;
        // Runs on every resume, so the label is rewritten from the current address. When that
        // address is empty, the label falls back to the fixed city name.
        if (TextUtils.isEmpty(location.getAddress())) {
            tvLocation.setText("上海");
        } else {
            tvLocation.setText(location.getAddress());
        }
    }

    private void resetState() {
    }

    /**
     * Public entry point for a new location. It reuses the current page, filters and showLoading
     * value as they stand.
     */
    public void reloadStores(String latitude, String longitude) {
        loadStores(latitude, longitude);
    }

    private void loadStores(String latitude, String longitude) {
        // 无定位时默认上海
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            latitude = "31.245965";
            longitude = "121.48753";
        }
        if (showLoading) LoadingFragment.getInstance().show(getContext());
        // Requests pages of 20. After the page it passes the city name, keyword, city id and area
        // id in that order, then an empty string.
        RetrofitManager.getInstance().getApi().getStores(latitude, longitude, page, "20",
                cityName, keyword, cityId, areaId, "").compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<List<StoresBean>>() {
                    @Override
                    public void onFinish() {
                        // Clears showLoading after each request, so later calls skip the dialog
                        // until a filter change sets it again.
                        showLoading = false;
                        LoadingFragment.getInstance().dismiss();
                    }

                    @Override
                    public void onFailure(String errCode, Throwable e) {
                        // Steps page back after a failed load more; for example, if page 3 fails,
                        // page returns to 2 and the next pull asks for 3 again. A failed page 1
                        // stays at 1. Both indicators are stopped so the layout doesn't keep
                        // spinning.
                        if (page > 1) page--;
                        if (refresh != null) {
                            refresh.finishRefresh();
                            refresh.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(List<StoresBean> o) {
                        // Drops the result when the host activity is gone or finishing. It is also
                        // dropped when refresh is null, which is the case after unbind has cleared
                        // the views.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            if (refresh == null)
                                return;
                            if (o != null && o.size() > 0) {
                                // A later page is appended. Page 1 replaces the list and turns
                                // load more back on, since an earlier empty response may have
                                // turned it off.
                                if (page != 1) {
                                    adapter.addData(o);
                                } else {
                                    adapter.setNewData(o);
                                    refresh.setEnableLoadMore(true);

                                }
                            } else {
                                // An empty response on page 1 clears the list and shows the empty
                                // view, and an empty response on any page turns load more off. A
                                // non-empty page shorter than 20 leaves load more on.
                                if (page == 1) {
                                    adapter.setNewData(null);
                                    emptyView.showEmptyState();
                                }
                                refresh.setEnableLoadMore(false);
                            }
                            // Stops both indicators, whichever gesture started the request.
                            refresh.finishRefresh();
                            refresh.finishLoadMore();
                        }
                    }
                });
    }
}
