/*
 * Drives a three-level area picker in one list. load fetches one level under a parent name and, on
 * success, records which level the list now shows. choose reads that level to fill the matching
 * header, clear the lower ones and load the next level. A tap at the last level reports the
 * remembered city, the tapped area and the joined header text. The header texts double as the
 * parent names used for reloading.
 */
package com.lanvitec.carok.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.MainActivity;
import com.lanvitec.carok.bean.CityBean;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;
import app.listener.StoreFilterCallback;

/**
 * The stores tab's area panel: province, then city, then area; choosing an area reports the
 * city and area, and the current-location row resets the filter.
 */
public class StoreFilterView extends FrameLayout {
    private final TextView provinceText;
    private final TextView cityText;
    private final TextView areaText;
    private final TextView localText;
    private final BaseQuickAdapter<CityBean.ListBean, BaseViewHolder> adapter;
    /** 0 provinces, 1 cities, 2 areas: the level the list shows. */
    private int level;
    /**
     * The city chosen at level 1, later passed with the area to onFilter.
     */
    private CityBean.ListBean city;
    private StoreFilterCallback listener;

    public StoreFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_store_filter_view, this, true);
        provinceText = findViewById(R.id.tvProvince);
        cityText = findViewById(R.id.tvCity);
        areaText = findViewById(R.id.tvArea);
        localText = findViewById(R.id.tvLocal);
        // The adapter starts with no data and is filled by load.
        adapter = new BaseQuickAdapter<CityBean.ListBean, BaseViewHolder>(R.layout.item_city_filter, null) {
            @Override
            protected void convert(BaseViewHolder helper, CityBean.ListBean item) {
                helper.setText(R.id.tvName, item.getName());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                choose(adapter.getData().get(position));
            }
        });
        RecyclerView list = findViewById(R.id.rv);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // The current-location row only reports onReset; it changes neither the headers nor the
        // list.
        localText.setOnClickListener(v -> {
            if (listener != null) listener.onReset();
        });
        // Tapping a header reloads that level using the name shown in the header above it, so an
        // empty province header sends an empty parent.
        provinceText.setOnClickListener(v -> load(0, ""));
        cityText.setOnClickListener(v -> load(1, provinceText.getText().toString()));
        areaText.setOnClickListener(v -> load(2, cityText.getText().toString()));
        // Provinces load as soon as the view is built.
        load(0, "");
    }

    public void setListener(StoreFilterCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // localText is null only if this runs before the constructor has assigned it.
        if (visibility == VISIBLE && localText != null) {
            // The static MainActivity.locationInfo is read again each time the panel becomes
            // visible.
            localText.setText(MainActivity.locationInfo.getAddress());
        }
    }

    private void choose(CityBean.ListBean item) {
        if (level == 0) {
            provinceText.setText(item.getName());
            // Lower headers are cleared so they never show a city or area from another province.
            cityText.setText("");
            areaText.setText("");
            load(1, item.getName());
        } else if (level == 1) {
            city = item;
            cityText.setText(item.getName());
            areaText.setText("");
            load(2, item.getName());
        } else {
            areaText.setText(item.getName());
            if (listener != null) {
                // The texts are joined with no separator, so province A, city B and area C give
                // "ABC".
                listener.onFilter(city, item, provinceText.getText().toString() + cityText.getText() + areaText.getText());
            }
        }
    }

    /** Lists one level under the given parent name; a failed call leaves the list as it is. */
    private void load(int level, String parent) {
        RetrofitManager.getInstance().getApi().getCityList(level, parent)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<CityBean>() {
                    @Override
                    public void onSuccess(CityBean data) {
                        // The level changes only when a load succeeds. After a failed load, taps
                        // are still handled as the previous level while the list stays the same.
                        StoreFilterView.this.level = level;
                        adapter.setNewData(data == null ? null : data.getList());
                    }

                    @Override
                    public void onFailure(String msg, Throwable tr) {
                    }
                });
    }
}
