/*
 * Shows the address and city handed in by the caller and lists nearby places found by an AMap
 * keyword search. initView reads the location from the intent, fills the two text views, stores
 * the city code and starts the search. The search runs asynchronously, so its results arrive later
 * through poiSearchListener, which replaces the adapter's rows with the returned items. The
 * keyword is fixed, and the page number is never advanced, so only the first page is ever
 * requested.
 */
package com.lanvitec.carok.activity.store;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.LocationBean;

import java.util.ArrayList;

public class SelectAddressActivity extends BaseActivity {
    @BindView(R.id.toolBar)
    Toolbar toolbar;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.rv)
    RecyclerView rv;

    private String keyword = "星荟中心";
    private String cityCode;

    private int pageNum = 1;
    private PoiSearch.Query query;//查询条件，传关键词， 地点分类，城市
    private PoiSearch poiSearch;

    private BaseQuickAdapter<PoiItem, BaseViewHolder> adapter;

    /**
     * Receives the asynchronous search result and pushes the returned POI list into the adapter;
     * the per-item loop only writes debug logs.
     */
    private PoiSearch.OnPoiSearchListener poiSearchListener = new PoiSearch.OnPoiSearchListener() {
        @Override
        public void onPoiSearched(PoiResult poiResult, int i) {
            // A non-success code or a null result is only logged, so the list keeps whatever rows
            // it already had.
            if (i != AMapException.CODE_AMAP_SUCCESS || poiResult == null) {
                Log.e("poi", "search failed: " + i);
                return;
            }
            //已经查到了PoiItem
            Log.e("poi", poiResult.toString());
            ArrayList<PoiItem> list = poiResult.getPois();
            adapter.setNewData(list);
            for (PoiItem item : list) {
                item.getCityName();
                String adname = item.getAdName();
                String snippet = item.getSnippet();
                String url = item.getWebsite();
                String busi = item.getBusinessArea();
                String shopid = item.getShopID();
                String title = item.getTitle();
                Log.d("haha", "poi" + snippet + adname + url + "," + busi + "," + shopid + "," + title);

            }
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_address;
    }

    @Override
    protected void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Without the "location" extra, neither text view is filled and no search runs, so the
        // list stays empty.
        LocationBean lb = (LocationBean) getIntent().getSerializableExtra("location");
        if (lb != null) {
            tvAddress.setText(lb.getAddress());
            tvCity.setText(lb.getCity());
            cityCode = lb.getCityCode();
            searchPois();
        }

        rv.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; each row shows the POI snippet under tvAdd and its title under
        // tvName.
        adapter = new BaseQuickAdapter<PoiItem, BaseViewHolder>(R.layout.item_search_address, null) {
            @Override
            protected void convert(BaseViewHolder helper, PoiItem item) {
                helper.setText(R.id.tvAdd, item.getSnippet());
                helper.setText(R.id.tvName, item.getTitle());
            }
        };
        rv.setAdapter(adapter);
    }

    private void searchPois() {
        // The empty second argument leaves the place category unrestricted, so matches are limited
        // only by keyword and city code.
        query = new PoiSearch.Query(keyword, "", cityCode);
        // With a page size of 10 and pageNum fixed at 1, at most the first 10 matches are shown.
        query.setPageSize(10);
        query.setPageNum(pageNum);
        // A new PoiSearch is built for each query, and the listener is attached before
        // searchPOIAsyn so the result has somewhere to go.
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(poiSearchListener);
        poiSearch.searchPOIAsyn();
    }

    @Override
    protected void initData() {

    }
}
