/*
 * Fetches the store service types once, when the panel is built, and shows them as tags. A tapped
 * tag sends its name to the callback.
 */
package com.lanvitec.carok.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.StoreServiceTypeBean;

import java.util.List;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;
import callback.ServiceFilterCallback;

/**
 * The stores tab's service panel: the services stores offer, as tags; tapping one filters the
 * list by it (no sort is offered here, so sort is empty).
 */
public class StoreServiceFilterView extends FrameLayout {
    private final WrapLayoutFilter tags;
    private ServiceFilterCallback lis;

    public StoreServiceFilterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_store_service_filter_view, this, true);
        tags = findViewById(R.id.wlf);
        loadServices();
    }

    public void setLis(ServiceFilterCallback lis) {
        this.lis = lis;
    }

    private void loadServices() {
        RetrofitManager.getInstance().getApi().listStoreServiceTypes()
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<List<StoreServiceTypeBean>>() {
                    @Override
                    public void onSuccess(List<StoreServiceTypeBean> list) {
                        // A null reply leaves the panel empty, and so does a failure.
                        if (list == null) return;
                        tags.setItems(list, getContext(), 0, 12, 6, 12, 6, 6, 6, 6, 6);
                        // position indexes the same list given to setItems, so each tag maps to
                        // its own name. lis is read at tap time, so setLis may come after the load
                        // finishes.
                        tags.setMarkClickListener(position -> {
                            if (lis != null) lis.onFilter(list.get(position).getName(), "");
                        });
                    }

                    @Override
                    public void onFailure(String msg, Throwable tr) {
                    }
                });
    }
}
