/*
 * Fetches cooperation network data once at startup and again on each pull-to-refresh, then fills a
 * banner and a vertical list from that one response. initView attaches the refresh listener,
 * starts the first load and builds the adapter with a header view that holds the banner. onSuccess
 * keeps the response in networkBean, rebuilds the banner and replaces the list rows. Item and
 * banner clicks read networkBean to pick an entry and pass it to CooperationNetDetailActivity
 * under "coopData". Banner auto-play follows onStart and onStop, and the three tab labels only
 * change colour and selectedTab.
 */
package com.lanvitec.carok.activity.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.adapter.CooperationAdapter;
import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;
import app.common.AppConfig;
import app.common.AppUtils;
import app.common.ImageLoader2;
import app.common.ToastUtil;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.CooperationNetWorkBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CooperationNetWorkActivity extends BaseActivity{
    @BindView(R.id.rv_warranty_series)
    RecyclerView rv_warranty_series;
    @BindView(R.id.tv_daily_lights)
    TextView tv_daily_lights;
    @BindView(R.id.tv_warn_lights)
    TextView tv_warn_lights;
    @BindView(R.id.tv_err_lights)
    TextView tv_err_lights;
    /**
     * Not bound by annotation: it is found inside the header inflated in initView, so it stays
     * null until then, and onStart and onStop check for that.
     */
    Banner banner;
    CooperationAdapter adapter;
    /**
     * Last successful response; null until the first load succeeds and replaced on every refresh.
     * Both click handlers index into its lists.
     */
    CooperationNetWorkBean networkBean;
    @BindView(R.id.fresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * 0, 1 or 2 for the tab tapped last in onclick; starts on the first tab.
     */
    int selectedTab = 0;

    /**
     * Requests the data and, on success, rebuilds the banner and replaces the list rows. Called
     * once from initView and again on each pull-to-refresh.
     */
    private void loadCooperationNet() {
        RetrofitManager.getInstance().getWebApi().getCooperationNet()
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<CooperationNetWorkBean>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(String message, Throwable e) {
                        // A toast appears only when the failure carries message text.
                        if (!AppUtils.isTextEmpty(message)) {
                            ToastUtil.showToastShort(CooperationNetWorkActivity.this, message);
                        }
                    }

                    @Override
                    public void onSuccess(CooperationNetWorkBean result) {
                        // Stored before initBanner runs, because initBanner and the click handlers
                        // read banner and list entries from networkBean.
                        networkBean = result;
                        initBanner();
                        // Rows come from cnlist, the same list the item click handler looks up by
                        // position, so a tapped row and the opened entry match.
                        adapter.setNewData(result.getCnlist());
                        // Closes the pull-to-refresh indicator after a 1000 ms delay.
                        refreshLayout.finishRefresh(1000);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cooperation_net;
    }

    @Override
    protected void initView() {
        // A pull reruns the whole load, so the banner is rebuilt as well as the list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshContainer) {
                loadCooperationNet();
            }
        });
        loadCooperationNet();

        adapter = new CooperationAdapter();
        // Inflated with a null parent, so the XML root's layout params are not applied; the params
        // set next make the header full width and as tall as its content.
        View headerView = getLayoutInflater().inflate(R.layout.layout_rv_header, null);

        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The banner sits inside the list header, so it scrolls with the rows.
        banner = headerView.findViewById(R.id.Ic_cooperation);
        // As a header view it stays above all data rows whenever setNewData replaces them.
        adapter.addHeaderView(headerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_warranty_series.setLayoutManager(layoutManager);
        rv_warranty_series.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CooperationNetWorkActivity.this, CooperationNetDetailActivity.class);
                // Reads the entry from the stored response, so it comes from the same load as the
                // rows on screen.
                CooperationNetWorkBean.CnlistBean bean = networkBean.getCnlist().get(position);
                // The detail screen receives the bean under "coopData", the same key the banner
                // click uses.
                intent.putExtra("coopData", bean);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initData() {

    }

    /**
     * Builds each image URL by putting AppConfig.baseUrl in front of a banner entry's image path,
     * so a path "img/a.png" becomes baseUrl + "img/a.png". If the response has no banner entries,
     * nothing is set up and the banner is not started.
     */
    void initBanner() {
        List<String> url = new ArrayList<>();
        final List<CooperationNetWorkBean.CnbannerBean> cnbanner = networkBean.getCnbanner();
        for (CooperationNetWorkBean.CnbannerBean b : cnbanner) {
            url.add(AppConfig.baseUrl + b.getImage());
        }
        // With an empty URL list the whole setup is skipped and the banner keeps whatever it
        // showed before.
        if (url.size() > 0) {
            banner.setImageLoader(new BannerImageLoader());
            banner.setBannerAnimation(Transformer.Default);
            banner.isAutoPlay(true);
            // While auto-play runs, pages advance every 3000 ms.
            banner.setDelayTime(3000);
            banner.setIndicatorGravity(5);

            banner.setImages(url);
            // A banner entry is linked to a list entry through cn_id: the click walks cnlist and
            // opens the first entry whose id equals the clicked banner's id. If no id matches,
            // nothing opens.
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    Intent intent = new Intent(CooperationNetWorkActivity.this, CooperationNetDetailActivity.class);
                    for (int i = 0; i < networkBean.getCnlist().size(); i++) {
                        if (networkBean.getCnlist().get(i).getCn_id().equals(cnbanner.get(position).getCn_id())) {
                            intent.putExtra("coopData", networkBean.getCnlist().get(i));
                            startActivity(intent);
                            // Runs right after the detail screen starts, and only when a match was
                            // found.
                            AppUtils.afterDial(CooperationNetWorkActivity.this);
                            // Stops at the first match, so if ids repeat in cnlist only the
                            // earliest entry is opened.
                            break;
                        }
                    }

                }
            });
            //开始轮播你的banner
            banner.start();
        }

    }

    /**
     * Banner image adapter: each path it receives is one of the URL strings built in initBanner,
     * so the cast to String holds, and the actual loading goes to ImageLoader2.
     */
    public class BannerImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            ImageLoader2.loadImage(context, (String) path, imageView);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // banner is null until initView has run.
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    /**
     * Back finishes the screen, then calls AppUtils.prepareActivity. Each tab sets selectedTab,
     * gives its own label bg_guide_light and the other two bg_guide_light_title.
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
                tv_daily_lights.setBackgroundColor(getResources().getColor(R.color.bg_guide_light));
                tv_warn_lights.setBackgroundColor(getResources().getColor(R.color.bg_guide_light_title));
                tv_err_lights.setBackgroundColor(getResources().getColor(R.color.bg_guide_light_title));
                break;
            case R.id.tv_warn_lights:
                selectedTab = 1;
                tv_daily_lights.setBackgroundColor(getResources().getColor(R.color.bg_guide_light_title));
                tv_warn_lights.setBackgroundColor(getResources().getColor(R.color.bg_guide_light));
                tv_err_lights.setBackgroundColor(getResources().getColor(R.color.bg_guide_light_title));
                break;
            case R.id.tv_err_lights:
                selectedTab = 2;
                tv_daily_lights.setBackgroundColor(getResources().getColor(R.color.bg_guide_light_title));
                tv_warn_lights.setBackgroundColor(getResources().getColor(R.color.bg_guide_light_title));
                tv_err_lights.setBackgroundColor(getResources().getColor(R.color.bg_guide_light));
                break;
        }
    }
}
