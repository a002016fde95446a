/*
 * Lets the user choose an address and returns it to the caller as the "address" extra with
 * RESULT_OK. There are two ways to finish. Typing in the text box runs an AMap keyword search
 * limited to cityCode, ten results per page, with load-more; tapping a result returns its city,
 * district and title joined together. The confirm button instead returns the picked region names
 * followed by the typed text. The checkbox shows or hides the region picker, whose listener
 * updates the names and codes. pageNum, query and poiSearch are shared between searchPoi and the
 * search listener.
 */
package com.lanvitec.carok.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PoiAdapter;

import butterknife.BindView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.MainActivity;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.LocationBean;
import com.lanvitec.carok.bean.NormalCityBean;
import com.lanvitec.carok.view.JJJYAddressView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import app.common.DebounceToast;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class JJJYAddressActivity extends BaseActivity {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.sf)
    JJJYAddressView sf;
    @BindView(R.id.tvLocation)
    CheckBox tvLocation;
    @BindView(R.id.et)
    EditText et;
    private int pageNum = 1;
    private String cityCode;
    private String secondCode;
    private String cityName;
    private String secondName;
    /**
     * Stores the names and codes of the picked region. The checkbox label shows the city name if
     * one was picked, otherwise the province name.
     */
    private JJJYAddressView.AddressSelectListener cityListener = new JJJYAddressView.AddressSelectListener() {
        @Override
        public void onAddressSelected(NormalCityBean province, NormalCityBean city, String address) {
            // A selection with neither level does nothing: the label, the codes and the picker's
            // visibility all stay as they were.
            if (province == null && city == null) {
                return;
            }
            if (province != null) {
                cityName = province.getName();
                // cityCode is replaced by the province code, so later POI searches are filtered by
                // that code.
                cityCode = province.getCode();
                tvLocation.setText(province.getName());
            }
            if (city != null) {
                tvLocation.setText(city.getName());
                secondName = city.getName();
                secondCode = city.getCode();
            }
            // Unchecking fires the checkbox listener set in initData, which hides both the picker
            // and the results list.
            tvLocation.setChecked(false);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jjjy_address;
    }

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rvPoi)
    RecyclerView rv;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    private PoiAdapter adapter;

    @Override
    protected void initView() {
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The static location must already be set, or this dereference fails. cityName stays null
        // here, so confirming without picking a region returns only the typed text.
        LocationBean bean = MainActivity.locationInfo;
        tvLocation.setText(bean.getCity());
        cityCode = bean.getCityCode();
        sf.setListener(cityListener);
        // Only load-more is enabled; a fresh search happens through text changes instead.
        refresh.setEnableRefresh(false);
        refresh.setEnableLoadMore(true);
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Because pageNum is now above 1, searchPoi reuses the current query and only
                // advances its page.
                pageNum = pageNum + 1;
                searchPoi();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PoiAdapter(null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PoiItem item = (PoiItem) adapter.getData().get(position);
                // The result goes into this activity's own launching intent, which is handed back.
                // For example, city "A", district "B" and title "C" give "ABC", with no
                // separators.
                getIntent().putExtra("address", item.getCityName() + item.getAdName() + item.getTitle());
                setResult(RESULT_OK, getIntent());
                finish();
            }
        });
        rv.setAdapter(adapter);
    }

    /**
     * Callers must match request code 1 in onActivityResult to read the "address" extra.
     */
    public static void start(Activity act) {
        Intent intent = new Intent(act, JJJYAddressActivity.class);
        act.startActivityForResult(intent, 1);
    }

    private PoiSearch.Query query;
    private PoiSearch poiSearch;

    @Override
    protected void initData() {
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty text box shows a toast and keeps the screen open.
                if (TextUtils.isEmpty(et.getText().toString())) {
                    DebounceToast.showToastShort(getContext(), "请输入详细地址");
                    return;
                }
                // Null names become empty strings. For example, province "P", no city and text "x"
                // give "Px".
                getIntent().putExtra("address", (cityName == null ? "" : cityName) + (secondName != null ? secondName : "") + et.getText().toString());
                setResult(RESULT_OK, getIntent());
                finish();
            }
        });
        tvLocation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The picker goes INVISIBLE rather than GONE, so it keeps its space. The results
                // list is hidden on every toggle.
                sf.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
                refresh.setVisibility(View.GONE);
            }
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the box, restarts the search from page 1 with the
                // current text.
                pageNum = 1;
                searchPoi();

            }
        });
    }

    private void searchPoi() {
        refresh.setVisibility(View.VISIBLE);
        // a new query is only built for the first page; later pages reuse it
        if (pageNum == 1) {
            // The arguments are the keyword, an empty category and cityCode as the city limit.
            query = new PoiSearch.Query(et.getText().toString(), "", cityCode);
            query.setPageSize(10);
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(poiSearchListener);
        }
        query.setPageNum(pageNum);
        // The search runs asynchronously, and its results arrive in poiSearchListener.
        poiSearch.searchPOIAsyn();
    }

    private PoiSearch.OnPoiSearchListener poiSearchListener = new PoiSearch.OnPoiSearchListener() {
        @Override
        public void onPoiSearched(PoiResult poiResult, int i) {
            // On failure only the load-more spinner stops and the list is left unchanged. pageNum
            // keeps its incremented value, so the next load-more asks for the page after it.
            if (i != AMapException.CODE_AMAP_SUCCESS || poiResult == null) {
                refresh.finishLoadMore();
                return;
            }
            // first page replaces the list, later pages append to it
            if (pageNum == 1) {
                adapter.setNewData(poiResult.getPois());
            } else {
                adapter.addData(poiResult.getPois());
            }
            refresh.finishLoadMore();

        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {

        }
    };

}
