package com.lanvitec.carok.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;

import utils.ShareHelper;
import app.common.StatusBarUtils;
import app.common.AppConfig;

/**
 * Shows one news article in a WebView, identified by the "nid" extra.
 */
public class NewsDetailActivity extends BaseActivity {

    @BindView(R.id.h5_webview)
    WebView h5_webview;

    private String newsUrl = AppConfig.server("http://h5.news-portal.example/newsView.html?id=");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setLightStatusBar(true, this);
        h5_webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        final String newsId = intent.getStringExtra("nid");
        WebSettings webSetting = h5_webview.getSettings();
        webSetting.setJavaScriptEnabled(true);// 设置支持Javascript
        webSetting.setBuiltInZoomControls(true);// 显示放大缩小按钮
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过Javascript打开新的窗口
        // Pages are never served from the cache, so each open reloads from the network.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 开启 DOM storage API 功能
        webSetting.setDomStorageEnabled(true);
        // 开启 database storage API 功能
        webSetting.setDatabaseEnabled(true);
        // 开启 Application Caches 功能
        webSetting.setAppCacheEnabled(true);
        webSetting.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareHelper.getInstance().share(NewsDetailActivity.this, "NEWS", newsId);
            }
        });
        // The id is URL-encoded before it is appended after "id=", while the share button passes
        // it unencoded.
        h5_webview.loadUrl(newsUrl + Uri.encode(newsId));
    }
}
