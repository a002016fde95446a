/*
 * Shows indicator-light entries in a four-column grid, grouped under three tabs whose labels and
 * contents all come from one network response. initData starts the load, then creates the adapter
 * and grid. On success the list is stored in lightsList and the group at selectedTab is shown.
 * Tapping a tab records its index, recolours the three labels and swaps in that group once data
 * has arrived. Tapping a grid cell opens LightsDetailActivity with that entry of the current group
 * under "lights_bean".
 */
package com.lanvitec.carok.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.adapter.GuideLightsAdapter;
import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;
import app.common.AppUtils;
import app.common.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.GuideLightsBean;

import java.util.ArrayList;

/**
 * 指示灯讲解
 */
public class GuideLightsActivity extends BaseActivity {
    @BindView(R.id.rv_warranty_series)
    RecyclerView rv_warranty_series;
    @BindView(R.id.tv_daily_lights)
    TextView tv_daily_lights;
    @BindView(R.id.tv_warn_lights)
    TextView tv_warn_lights;
    @BindView(R.id.tv_err_lights)
    TextView tv_err_lights;
    /**
     * One group per tab, in order 0, 1, 2; null until the first successful load.
     */
    ArrayList<GuideLightsBean> lightsList;

    GuideLightsAdapter adapter;

    /**
     * Index of the group on screen. The success callback, the tab clicks and the grid click
     * handler all read it, so they agree on which group is shown.
     */
    int selectedTab = 0;

    /**
     * On success the three tab labels come from the first three groups, and the group at
     * selectedTab goes to the adapter.
     */
    private void loadLights() {
        RetrofitManager.getInstance().getWebApi().getGuideLights()
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<ArrayList<GuideLightsBean>>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(String message, Throwable e) {
                        // Only a failure that carries message text shows a toast.
                        if (!AppUtils.isTextEmpty(message)) {
                            ToastUtil.showToastShort(GuideLightsActivity.this, message);
                        }
                    }

                    @Override
                    public void onSuccess(ArrayList<GuideLightsBean> result) {
                        lightsList = result;
                        // Needs at least three groups in the response: groups 0 to 2 give the
                        // three tab labels.
                        tv_daily_lights.setText(result.get(0).getTypename());
                        tv_warn_lights.setText(lightsList.get(1).getTypename());
                        tv_err_lights.setText(lightsList.get(2).getTypename());

                        // Uses the current tab rather than group 0, so a tab tapped before the
                        // response arrived is still honoured.
                        adapter.setNewData(lightsList.get(selectedTab).getPilotlamplist());
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide_lights;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        loadLights();
        adapter = new GuideLightsAdapter();

        // Four columns, scrolling vertically, in normal order.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        rv_warranty_series.setLayoutManager(layoutManager);
        rv_warranty_series.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(GuideLightsActivity.this, LightsDetailActivity.class);
                // Picks the entry by tab and by position in that tab's group. For example,
                // position 5 on tab 1 reads lightsList.get(1).getPilotlamplist().get(5).
                GuideLightsBean.PilotlamplistBean plistBean = lightsList.get(selectedTab).getPilotlamplist().get(position);
                intent.putExtra("lights_bean", plistBean);
                startActivity(intent);
            }
        });
    }

    /**
     * Back finishes the screen, then calls AppUtils.prepareActivity. Each tab sets selectedTab,
     * gives its own label bg_guide_light1 and the other two bg_guide_light_title1.
     */
    @OnClick({R.id.iv_back, R.id.tv_daily_lights, R.id.tv_warn_lights, R.id.tv_err_lights})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                AppUtils.prepareActivity(this);
                break;
            case R.id.tv_daily_lights:
                selectedTab = 0;
                tv_daily_lights.setBackgroundColor(getResources().getColor(R.color.bg_guide_light1));
                tv_warn_lights.setBackgroundColor(getResources().getColor(R.color.bg_guide_light_title1));
                tv_err_lights.setBackgroundColor(getResources().getColor(R.color.bg_guide_light_title1));
                // the list is still empty until loading has succeeded
                if (lightsList != null) {
                    adapter.setNewData(lightsList.get(0).getPilotlamplist());
                }
                break;
            case R.id.tv_warn_lights:
                selectedTab = 1;
                // Before data arrives only selectedTab and the colours change; onSuccess later
                // shows the group for that tab.
                if (lightsList != null) {
                    adapter.setNewData(lightsList.get(1).getPilotlamplist());
                }
                tv_daily_lights.setBackgroundColor(getResources().getColor(R.color.bg_guide_light_title1));
                tv_warn_lights.setBackgroundColor(getResources().getColor(R.color.bg_guide_light1));
                tv_err_lights.setBackgroundColor(getResources().getColor(R.color.bg_guide_light_title1));
                break;
            case R.id.tv_err_lights:
                selectedTab = 2;
                if (lightsList != null) {
                    adapter.setNewData(lightsList.get(2).getPilotlamplist());
                }
                tv_daily_lights.setBackgroundColor(getResources().getColor(R.color.bg_guide_light_title1));
                tv_warn_lights.setBackgroundColor(getResources().getColor(R.color.bg_guide_light_title1));
                tv_err_lights.setBackgroundColor(getResources().getColor(R.color.bg_guide_light1));
                break;
        }
    }
}
