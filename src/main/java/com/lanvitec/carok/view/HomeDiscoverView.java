/*
 * Shows the home discover list: as soon as it is constructed it inflates its layout, requests the
 * list over the network and, on success, fills a vertical list through bindList. The response is
 * kept in discoverBean, and tapping a row opens NewsDetailActivity with that row's id and url as
 * string extras. On failure a short toast shows the server message if it is not empty, and the
 * list stays unfilled.
 */
package com.lanvitec.carok.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.NewsDetailActivity;
import com.lanvitec.carok.bean.HomeDiscoverBean;
import com.lanvitec.carok.d.DiscoverAdapter;
import api.RetrofitManager;
import api.BaseResultSubscriber;
import api.SchedulerTransformer;
import app.common.AppUtils;
import app.common.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class HomeDiscoverView extends ConstraintLayout {

    private RecyclerView recyclerView;  // 列表

    /**
     * Last successful response. The click handler looks up ids and urls in it by position, so it
     * must hold the same list the adapter shows.
     */
    private HomeDiscoverBean discoverBean;

    public HomeDiscoverView(@NonNull Context context) {
        this(context, null);
    }

    public HomeDiscoverView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeDiscoverView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor ends here, so each instance starts its request as soon as it is
        // created.
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_home_discover_view, this, true);

        recyclerView = (RecyclerView) findViewById(R.id.rvDiscover);

        // Runs after findViewById so recyclerView is set before any response reaches bindList.
        getData();
    }

    private void bindList(HomeDiscoverBean data) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                getContext(), LinearLayoutManager.VERTICAL, false);
        // Each successful response builds a new layout manager and adapter, which replace any
        // earlier ones.
        DiscoverAdapter discoverAdapter = new DiscoverAdapter(data.getList());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(discoverAdapter);

        discoverAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                HomeDiscoverBean.ListBean itemBean = discoverAdapter.getData().get(position);
                Intent intent = new Intent(getContext(), NewsDetailActivity.class);
                // Concatenating with an empty string turns each value into a string, so a null url
                // is sent as the text null.
                intent.putExtra("nid", discoverBean.getList().get(position).getId() + "");
                intent.putExtra("url", discoverBean.getList().get(position).getUrl() + "");
                getContext().startActivity(intent);
            }
        });
    }


    private void getData(){
        RetrofitManager.getInstance().getApi().getHomeDiscover()
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<HomeDiscoverBean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(HomeDiscoverBean data) {
                        // Stored before bindList so clicks read the list the adapter was built
                        // from.
                        discoverBean = data;
                        bindList(data);
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                        if(!AppUtils.isTextEmpty(msg)){
                            ToastUtils.showShortToast(getContext(),msg);
                        }
                    }
                });
    }
}
