/*
 * Lets the user pick a province, then a city, then a district from lists fetched through the
 * getCities API. The level field decides which list is loaded and what a row tap does.
 * Construction reads the shared location info to prefill the province and city headers, then sends
 * a first request. Tapping a header jumps back to that level and refetches. Tapping a row at
 * province or city level stores its code, moves one level down and fetches the children, while a
 * row at district level only records the choice. The confirm button reports the chosen city and
 * district to the listener with an empty address string.
 */
package com.lanvitec.carok.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.MainActivity;
import com.lanvitec.carok.bean.LocationBean;
import com.lanvitec.carok.bean.NormalCityBean;

import java.util.List;

import app.widget.EmptyView;
import api.RetrofitManager;
import api.SchedulerTransformer;
import api.BaseResultSubscriber;

public class JJJYAddressView extends ConstraintLayout {

    private TextView provinceView;
    private TextView cityView;
    private TextView areaView;
    private TextView confirmView;
    private RecyclerView listView;

    /**
     * Shows whatever the latest getCities response returned. Its single click handler reads each
     * tapped row according to the current level.
     */
    private BaseQuickAdapter<NormalCityBean, BaseViewHolder> cityAdapter;

    /*
    Level
    省:1
    城市:2
    区:3
     */
    private int level = 1;
    /**
     * Parent codes for the city and district requests. Each stays null until a row at the level
     * above has been tapped.
     */
    private String provinceCode;
    private String cityCode;
    /**
     * Starts as the located city name but is reused as the request's parent argument, so
     * getCityCode overwrites it at levels 1 to 3.
     */
    private String cityName = "";
    private String provinceName = "";

    /**
     * The city row chosen at level 2 and the district row chosen at level 3. Choosing a new
     * province clears both, and choosing a new city clears the district.
     */
    private NormalCityBean selectedCity;
    private NormalCityBean selectedArea;

    private AddressSelectListener listener;


    public JJJYAddressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JJJYAddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_jjjy_address_view, this, true);

        provinceView = findViewById(R.id.tvProvince);
        cityView = findViewById(R.id.tvCity);
        areaView = findViewById(R.id.tvArea);
        confirmView = findViewById(R.id.tvConfirm);
        listView = findViewById(R.id.rv);

        // 获取定位的城市
        LocationBean location = MainActivity.locationInfo;
        cityName = location.getCity();
        cityView.setText(cityName);
        provinceName = location.getProvince();
        provinceView.setText(provinceName);

        // With no located city the level is set to 0. getCityCode has no case for 0, so the first
        // request sends level 0 with cityName still holding the located city value.
        if (!TextUtils.isEmpty(cityName)) {
            level = 1;
        } else {
            level = 0;
        }

        getCityCode();

        provinceView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Header taps change only the level and refetch; stored codes and selections are
                // kept.
                level = 1;
                getCityCode();
            }
        });

        cityView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                level = 2;
                getCityCode();
            }
        });

        areaView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                level = 3;
                getCityCode();
            }
        });

        confirmView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Either argument is null if no matching row has been tapped since the last
                    // reset at a higher level.
                    listener.onAddressSelected(selectedCity, selectedArea,"");
                }
            }
        });

        cityAdapter = new BaseQuickAdapter<NormalCityBean, BaseViewHolder>(R.layout.item_city_filter, null) {
            @Override
            protected void convert(BaseViewHolder holder, NormalCityBean item) {
                holder.setText(R.id.tvName, item.getName());
            }
        };
        cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NormalCityBean bean = (NormalCityBean) adapter.getData().get(position);
                // Example: tapping a province at level 1 stores its code, blanks the city and
                // district headers, sets level 2 and then falls through to fetch that province's
                // cities.
                if (level == 1) {
                    provinceView.setText(bean.getName());
                    cityView.setText("");
                    areaView.setText("");
                    level = 2;
                    provinceCode = bean.getCode();
                    selectedCity = null;
                    selectedArea = null;
                } else if (level == 2) {
                    cityView.setText(bean.getName());
                    areaView.setText("");
                    level = 3;
                    cityCode = bean.getCode();
                    selectedCity = bean;
                    selectedArea = null;
                } else {
                    // The district level has no children to load, so it returns before the fetch.
                    // Any other unmatched level, such as 0, also returns without changing
                    // anything.
                    if (level == 3) {
                        selectedArea = bean;
                        areaView.setText(bean.getName());
                    }
                    return;
                }

                getCityCode();
            }
        });
        cityAdapter.setEmptyView(new EmptyView(getContext()));

        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(cityAdapter);
    }

    private void getCityCode() {
        // Maps the level to the parent value sent with the request: empty for provinces, the
        // province code for cities and the city code for districts.
        switch (level) {
            case 1:
                cityName = "";
                break;
            case 2:
                cityName = provinceCode;
                break;
            case 3:
                cityName = cityCode;
                break;
        }
        RetrofitManager.getInstance().getApi()
                .getCities(level, cityName)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<List<NormalCityBean>>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(String message, Throwable e) {
                        // A failed request or a null body clears the list, which lets the
                        // EmptyView set on the adapter show.
                        cityAdapter.setNewData(null);
                    }

                    @Override
                    public void onSuccess(List<NormalCityBean> bean) {
                        if (bean != null) {
                            cityAdapter.setNewData(bean);
                        } else {
                            cityAdapter.setNewData(null);
                        }
                    }
                });
    }

    public void setListener(AddressSelectListener listener) {
        this.listener = listener;
    }

    public interface AddressSelectListener {
        void onAddressSelected(NormalCityBean city, NormalCityBean area,String address);
    }
}
