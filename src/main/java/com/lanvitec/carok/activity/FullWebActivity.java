/*
 * Shows one web page from the "imgUrl" extra full screen and keeps its own list of visited URLs so
 * the back key steps back through them. loadUrl sets up the WebView, sends every followed link
 * through shouldOverrideUrlLoading to record it, and resets the history to the starting URL;
 * onKeyDown pops that history and closes the screen when only one entry is left. Any link
 * containing "closeGuide" closes the screen instead of loading.
 */
package com.lanvitec.carok.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;

import app.common.AppUtils;
import app.common.StatusBarUtil2;

import java.util.ArrayList;

public class FullWebActivity extends BaseActivity{

    @BindView(R.id.h5_webview)
    WebView h5_webview;

    //h5
    private int pageType;
    private String imgUrl = "";
    /**
     * The last entry is the page on screen, so the entry before it is where back goes.
     */
    private ArrayList<String> historyUrls = new ArrayList<>();//url历史纪录

    @Override
    protected int getLayoutId() {
        return R.layout.full_webactivity;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        imgUrl = intent.getStringExtra("imgUrl");
        pageType = intent.getIntExtra("type", 0);
        // Only type 1 makes the status bar transparent; other values leave it as it is.
        if (pageType == 1) {
            StatusBarUtil2.setTransparentStatusBar(this, false, false);
        }
        // An empty or missing URL loads nothing and the WebView stays blank.
        if (!AppUtils.isTextEmpty(imgUrl)) {
            loadUrl(imgUrl);
        }
    }

    @Override
    protected void initData() {

    }

    private void loadUrl(String url) {
        WebSettings _webSettings = h5_webview.getSettings();
        _webSettings.setJavaScriptEnabled(true);//用于开启JavaScript支持
        _webSettings.setBuiltInZoomControls(true);//用于设置webview放大
        _webSettings.setBlockNetworkImage(true);//用于缓解网络慢，使用圆圈转动时间过长，等图片加载完再取消
        _webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        _webSettings.setUseWideViewPort(true);
        _webSettings.setLoadWithOverviewMode(true);
        _webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        h5_webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Once progress hits 100, images are unblocked again, undoing the block set above.
                if (newProgress == 100) {
                    _webSettings.setBlockNetworkImage(false);
                }
            }
        });


        h5_webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("closeGuide")) {
                    finish();
                    AppUtils.prepareActivity(FullWebActivity.this);
                    return true;
                }
                // Each followed link is recorded before loading: start at A, tap to B then C, and
                // the list is [A, B, C]; one back press loads B and leaves [A, B].
                historyUrls.add(url);
                view.loadUrl(url);
                return true;
            }
        });
        // Clearing first keeps the starting URL as the only entry whenever a load starts from
        // here.
        if (historyUrls.size() > 0) {
            historyUrls.clear();
        }
        historyUrls.add(url);
        h5_webview.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (h5_webview != null) {
            h5_webview.setVisibility(View.GONE);
            h5_webview.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (historyUrls.size() > 1) {
                h5_webview.loadUrl(historyUrls.get(historyUrls.size() - 2));
                historyUrls.remove(historyUrls.size() - 1);
            } else {
                finish();
                AppUtils.prepareActivity(FullWebActivity.this);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
