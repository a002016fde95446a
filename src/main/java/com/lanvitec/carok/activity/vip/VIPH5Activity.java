/*
 * Shows a web page in a WebView under a toolbar, with a progress bar and an "open VIP" bar that is
 * hidden for members. start passes the page address in the "imgUrl" extra, and initView reads it
 * and calls setupWebView. setupWebView configures the WebView, installs its Chrome and page
 * clients, resets urlHistory and loads the page. urlHistory acts as a manual back stack: every
 * in-page http(s) navigation caught by shouldOverrideUrlLoading is pushed, and the toolbar arrow
 * or the back key pops it by loading the second-to-last entry. onDestroy tears the WebView down.
 */
package com.lanvitec.carok.activity.vip;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.H5Activity;
import com.lanvitec.carok.activity.pay.PayVipActivity;
import com.lanvitec.carok.base.BaseActivity;

import app.common.AppUtils;

import java.util.ArrayList;

import service.UserSession;
import app.common.AppConfig;

public class VIPH5Activity extends BaseActivity {
    @BindView(R.id.h5_webview)
    WebView h5_webview;
    @BindView(R.id.tvOpenVIP)
    TextView tvOpenVIP;
    @BindView(R.id.rlOpen)
    RelativeLayout rlOpen;
    @BindView(R.id.rl_h5_title)
    Toolbar rl_h5_title;
    @BindView(R.id.pb)
    ProgressBar pb;
    /**
     * Holds the page address passed through the "imgUrl" extra, not an image; when it is empty,
     * nothing is loaded.
     */
    private String imgUrl="";
    private String pageTitle="";
    /**
     * Both back paths report RESULT_OK to the caller only when this equals 1.
     */
    private int resultFlag;
    /**
     * Recorded URLs, oldest first: entry 0 is the start URL and the last entry is the page on
     * screen. Going back loads entry size-2 and drops the last one, so [A, B, C] loads B and
     * leaves [A, B].
     */
    private ArrayList<String> urlHistory = new ArrayList<>();
    /**
     * Must run after the views are bound, because it reads h5_webview and pb; initView calls it
     * once with a non-empty url.
     */
    @SuppressLint({"StaticFieldLeak", "SetJavaScriptEnabled"})
    private void setupWebView(String url) {
        WebSettings webSettings = h5_webview.getSettings();
        // 启用javascript
        webSettings.setJavaScriptEnabled(true);
        //设置支持缩放
        webSettings.setBuiltInZoomControls(true);
        //支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        // 开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);
        // 开启 Application Caches 功能
        webSettings.setAppCacheEnabled(true);
        //支持内容重新布局
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        /**
         *webview渲染时提高优先级
         */
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        h5_webview.setWebChromeClient(new WebChromeClient() {
                                           @Override
                                           public void onGeolocationPermissionsShowPrompt(String origin,
                                                                                          GeolocationPermissions.Callback callback) {
                                               super.onGeolocationPermissionsShowPrompt(origin, callback);
                                               // Geolocation prompts are handed to
                                               // H5Activity.askGeolocation together with the
                                               // callback that grants or denies the origin.
                                               H5Activity.askGeolocation(VIPH5Activity.this, origin, callback);
                                           }

                                           public void onProgressChanged(WebView view, int progress) {
                                               //正在加载进度
                                               if (!isDestroyed()&&null!=pb) {
                                                   pb.setProgress(progress);
                                               }

                                           }

                                           @Override
                                           public void onReceivedTitle(WebView view, String title) {
                                               super.onReceivedTitle(view, title);
                                           }
                                       } );
        h5_webview.setWebViewClient( new WebViewClient() {
                                          @Override
                                          public void onPageFinished(WebView view, String url) {
                                              if(!isDestroyed()&&null!=h5_webview){
                                                  // Once the page finishes, the bar is hidden and a
                                                  // script is injected. It caps every img at its
                                                  // container's width with automatic height, so wide
                                                  // images keep their aspect ratio instead of
                                                  // overflowing.
                                                  pb.setVisibility( View.GONE);
                                                  h5_webview.loadUrl("javascript:(function(){" +
                                                          "var objs = document.getElementsByTagName('img'); " +
                                                          "for(var i=0;i<objs.length;i++) " +
                                                          "{" +
                                                          "var img = objs[i];  " +
                                                          "img.style.maxWidth = '100%'; img.style.height = 'auto'; " +
                                                          "}" +
                                                          "})()");
                                              }
                                          }

                                          @Override
                                          public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                              // Schemes other than http and https go to Android as
                                              // a browsable ACTION_VIEW intent. Clearing the
                                              // component and selector stops the page from aiming
                                              // the intent at a specific component. If no app can
                                              // take it, returning false lets the WebView handle
                                              // the URL itself.
                                              if ((!url.startsWith( "http:"))&&(!url.startsWith( "https:"))) {
                                                  try {
                                                      Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse(url));
                                                      intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                                      intent.setComponent(null);
                                                      intent.setSelector(null);
                                                      startActivity(intent);
                                                      return true;
                                                  } catch (Exception e) {
                                                      e.printStackTrace();
                                                      return false;
                                                  }
                                              }
                                              // A link containing "inviteFriends" is never loaded;
                                              // the share page address from AppConfig.server is
                                              // offered through the share sheet instead.
                                              if(url.contains("inviteFriends")){
                                                  String test = AppConfig.server("http://www.share.example/app-spa/share.html");
                                                  AppUtils.shareText(VIPH5Activity.this,test);
                                                  return true;
                                              }
                                              // The link is recorded before it is loaded so the
                                              // back paths can step through it. Returning true
                                              // after loadUrl stops the WebView from loading the
                                              // same URL a second time.
                                              urlHistory.add(url);
                                              view.loadUrl(url);
                                              return true;
                                          }
                                      }
        );
        // Restarts the history so the given url is its only entry, even if this method runs again.
        if(urlHistory.size() > 0){
            urlHistory.clear();
        }
        urlHistory.add( url);
        h5_webview.loadUrl(url);
    }
    /**
     * The caller's page URL travels under the "imgUrl" key that initView reads.
     */
    public static void start(Activity activity, String a_Url){
        Intent intent = new Intent(activity, VIPH5Activity.class);
        intent.putExtra("imgUrl", a_Url);
        activity.startActivity(intent);
    }

    @OnClick(R.id.tvOpenVIP)
    public void clickOpenVip(View view) {
        PayVipActivity.start2( getContext(), "199");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_h5;
    }

    @Override
    protected void initView() {
        imgUrl = getIntent().getStringExtra("imgUrl");
        rl_h5_title.setNavigationOnClickListener( navigationClickListener );
        // A missing or empty extra skips setupWebView, which leaves the WebView blank and without
        // clients.
        if(!AppUtils.isTextEmpty(imgUrl)){
            setupWebView(imgUrl);
        }
        // Membership is checked only here, so the bar stays visible if the user becomes VIP while
        // this screen is open.
        if (UserSession.getInstance().isVip()) {
            rlOpen.setVisibility( View.GONE);
        }
    }
    private View.OnClickListener navigationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (resultFlag == 1) {
                setResult(Activity.RESULT_OK);
            }
            // The screen closes when the WebView has no history or the current page is on one
            // specific host. Otherwise the recorded stack is popped.
            if (!h5_webview.canGoBack() || h5_webview.getUrl().contains("tidl.zuzuche.com")) {
                finish();
            } else {
                if (urlHistory.size() > 1) {
                    // Reloads the previous recorded URL instead of calling goBack. With [A, B]
                    // this loads A and leaves [A].
                    h5_webview.loadUrl(urlHistory.get(urlHistory.size() - 2));
                    urlHistory.remove(urlHistory.size() - 1);
                } else {
                    // With only the start URL left, the screen closes and AppUtils.prepareActivity
                    // runs for it.
                    finish();
                    AppUtils.prepareActivity(VIPH5Activity.this);
                }
            }
        }
    };

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hiding and then destroying the WebView releases its resources once the activity is gone;
        // it must not be used afterwards.
        if (h5_webview!=null){
            h5_webview.setVisibility(View.GONE);
            h5_webview.destroy();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of back is handled, and returning true consumes it so the default back
        // action does not also run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (resultFlag == 1) {
                setResult(Activity.RESULT_OK);
            }
            if (!h5_webview.canGoBack()) {
                finish();
            }
            // Uses the same pop rule as the toolbar arrow, e.g. [A, B, C] loads B and keeps [A,
            // B].
            if (urlHistory.size() > 1) {
                h5_webview.loadUrl(urlHistory.get(urlHistory.size() - 2));
                urlHistory.remove(urlHistory.size() - 1);
            } else {
                finish();
                AppUtils.prepareActivity(VIPH5Activity.this);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
