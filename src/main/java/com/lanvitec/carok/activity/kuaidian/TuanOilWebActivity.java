/*
 * Loads, inside an X5 WebView, a page whose address the server issues for the phone number saved
 * in preferences. initView prepares the toolbar and WebView before initData starts the request, so
 * the URL lands in a ready view. Back first walks the page history, and the WebView is destroyed
 * with the screen. The fields are package-visible so the charging subclass can reuse them.
 */
package com.lanvitec.carok.activity.kuaidian;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.KuaiDianDataBean;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;
import app.common.PrefsStore;

/**
 * 团油加油：向服务器取本机号码的加油页面地址，在 X5 WebView 中打开
 */
public class TuanOilWebActivity extends BaseActivity {
    /**
     * Bound by ButterKnife in BaseActivity.onCreate, before initView runs.
     */
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolBar)
    Toolbar toolBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kuaidian_web;
    }

    @Override
    protected void initView() {
        title.setText("团油加油");
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are turned on so the page's scripts and local storage work.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this same WebView; returning true keeps the system from
                // handling the URL itself.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        // With no saved phone number, the request is sent with an empty string.
        String phone = PrefsStore.getInstance(this, PrefsStore.prefsName).getString("sp_phone", "");
        RetrofitManager.getInstance().getApi().getNewLinkUrl(phone)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<KuaiDianDataBean>() {
                    @Override
                    public void onSuccess(KuaiDianDataBean data) {
                        // A null result leaves the WebView blank.
                        if (data != null) {
                            webView.loadUrl(data.getUrl());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(String desc, Throwable throwable) {

                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back navigates the web history first and closes the screen only when there is no earlier
        // page.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroyed after super so the WebView's resources are released along with the screen.
        if (webView != null) {
            webView.destroy();
        }
    }
}
