/*
 * Lists nearby stores for a pair of coordinates. The list is loaded only when a caller invokes
 * loadNearbyStores, not from the constructor. Each store in the response becomes a NearbyStoreView
 * row, and its service tags are decoded from a JSON string and filled into that row. The "more"
 * link does not load anything here: it posts MessageEvent(1) on the default EventBus so that a
 * subscriber can react.
 */
package com.lanvitec.carok.view;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.reflect.TypeToken;
import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.StoresBean;

import app.common.StoreServiceLayout;

import app.widget.NearbyStoreView;

import java.util.List;

import api.BaseResultSubscriber;
import api.SchedulerTransformer;
import api.RetrofitManager;

import event.MessageEvent;

import json.GsonUtils;

public class HomeNearbyStoresView extends ConstraintLayout {
    private LinearLayout storesContainer;
    private TextView moreStoreView;

    public HomeNearbyStoresView(@NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeNearbyStoresView(@NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_home_nearby_stores, this, true);

        storesContainer = findViewById(R.id.llNearbyStores);
        moreStoreView = findViewById(R.id.tvMoreStore);

        moreStoreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries code 1, and whichever subscriber receives it decides what
                // happens.
                EventBus.getDefault().post(new MessageEvent(1));
            }
        });
    }

    private void setItem(List<StoresBean> list) {
        // Clearing first makes repeated loads replace the rows rather than add to them; an empty
        // list leaves the container empty.
        storesContainer.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            StoresBean store = list.get(i);
            NearbyStoreView v = new NearbyStoreView(getContext());
            v.setData(store);
            // The first row hides its divider, so no line appears above the top entry.
            if (i == 0) {
                v.hideDivider();
            }
            storesContainer.addView(v);
            // getActivityName holds a JSON string array. The anonymous TypeToken subclass keeps
            // the List<String> generic type for Gson.
            List<String> activityName = GsonUtils.fromJson(store.getActivityName(), new TypeToken<List<String>>() {
            }.getType());
            // The service container is looked up inside this row only after setData has run.
            LinearLayout serviceView = v.findViewById(R.id.llService);
            StoreServiceLayout.fillServices(getContext(), activityName, serviceView);
        }
    }

    public void loadNearbyStores(String lat, String lon) {
        // If either value is empty, both are replaced by a fixed fallback pair, so a request is
        // always sent.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
            lat = "31.245965";
            lon = "121.48753";
        }

        RetrofitManager.getInstance().getApi()
                .getNearbyStores(lat, lon)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<List<StoresBean>>() {
                    @Override
                    public void onSuccess(List<StoresBean> list) {
                        // A null list, or a failure, leaves the rows already shown unchanged.
                        if (list != null) {
                            setItem(list);
                        }
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
