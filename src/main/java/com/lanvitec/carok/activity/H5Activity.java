/*
 * Hosts a titled web page from the "imgUrl" extra and links it to native features. initView reads
 * the extras, wires the back button and calls loadWebContent. That method sets up the WebView,
 * adds a chrome client for progress, page title and location prompts, and exposes a JsBridge named
 * "android" that handles close, pay, share and invite. It also routes link clicks so that http(s)
 * links are recorded in historyUrls and other schemes go to the system. Back navigation pops
 * historyUrls, and a payment the pay dialog reports as successful makes onResume refresh the user
 * info.
 */
package com.lanvitec.carok.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.PayWay;

import app.common.AppUtils;
import app.common.DebounceToast;
import app.common.ShareDialog;
import app.common.UserInfoManager;
import app.dialog.PayDialog;
import web.H5Listener;
import web.JsBridge;
import app.listener.PayCallback;
import service.UserSession;

import java.util.ArrayList;
import app.common.AppConfig;

public class H5Activity extends BaseActivity {
    @BindView(R.id.h5_back_img)
    ImageView h5_back_img;

    @BindView(R.id.h5_title_tv)
    TextView h5_title_tv;

    @BindView(R.id.h5_webview)
    WebView h5_webview;

    @BindView(R.id.rl_h5_title)
    RelativeLayout rl_h5_title;

    @BindView(R.id.pb)
    ProgressBar pb;

    //h5
    private String imgUrl = "";
    private String title = "";
    /**
     * Launch mode from the "type" extra: 5 hides the title bar, and 1 makes both back paths set
     * RESULT_OK.
     */
    private int type;
    /**
     * The last entry is the page on screen, so the entry before it is the back target.
     */
    private ArrayList<String> historyUrls = new ArrayList<>();//url历史纪录
    /**
     * Written only by the pay dialog callback and read in onResume; once true, every later resume
     * refreshes user info until a later pay result reports false.
     */
    private boolean paySuccess = false;

    /**
     * Passes no title, so the title view is filled from the page's own title in onReceivedTitle.
     */
    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, H5Activity.class);
        intent.putExtra("imgUrl", url);
        activity.startActivity(intent);
    }

    /**
     * The given title stays, because onReceivedTitle only writes into an empty title view.
     */
    public static void startWithTitle(Context context, String url, String title) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("imgUrl", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h5_activity;
    }

    @Override
    protected void initView() {
        Intent inte = getIntent();
        imgUrl = inte.getStringExtra("imgUrl");
        title = inte.getStringExtra("title");
        type = inte.getIntExtra("type", 0);
        Log.e("H5_url", imgUrl);
        if (type == 5) {
            rl_h5_title.setVisibility(View.GONE);
        }
        h5_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RESULT_OK is set before deciding how to leave, so it is delivered whenever this
                // button closes the screen.
                if (type == 1) {
                    setResult(RESULT_OK);
                }
                // Closes right away when the WebView has no back entry or the current URL contains
                // a fixed host string; otherwise it steps back through historyUrls.
                if (!h5_webview.canGoBack() || h5_webview.getUrl().contains("tidl.zuzuche.com")) {
                    finish();
                    return;
                }
                if (historyUrls.size() > 1) {
                    h5_webview.loadUrl(historyUrls.get(historyUrls.size() - 2));
                    historyUrls.remove(historyUrls.size() - 1);
                } else {
                    finish();
                    AppUtils.prepareActivity(H5Activity.this);
                }
            }
        });
        // Setting the title before the first load matters, since a page title can then no longer
        // replace it.
        if (!AppUtils.isTextEmpty(title)) {
            h5_title_tv.setText(title);
        }
        if (!AppUtils.isTextEmpty(imgUrl)) {
            loadWebContent(imgUrl);
        }
    }

    @Override
    protected void initData() {

    }

//app调该h5页面
    private void loadWebContent(String url) {
        WebSettings _webSettings = h5_webview.getSettings();
        _webSettings.setJavaScriptEnabled(true);//用于开启JavaScript支持
        _webSettings.setBuiltInZoomControls(true);//用于设置webview放大
        _webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // LOAD_NO_CACHE makes every load fetch from the network instead of the HTTP cache.
        _webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 开启 DOM storage API 功能
        _webSettings.setDomStorageEnabled(true);
        // 开启 database storage API 功能
        _webSettings.setDatabaseEnabled(true);
        // 开启 Application Caches 功能
        _webSettings.setAppCacheEnabled(true);
        _webSettings.setUseWideViewPort(true);
        _webSettings.setLoadWithOverviewMode(true);
        _webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        h5_webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                askGeolocation(H5Activity.this, origin, callback);
            }

            @Override
//加载进度条
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress can still arrive after the activity is destroyed, so the bar is only
                // updated while the activity and bar exist.
                if (!isDestroyed() && pb != null) {
                    pb.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String ti) {
                super.onReceivedTitle(view, ti);
                // Only a non-empty page title fills a still-blank title view, so the first title
                // received stays and later pages do not replace it.
                if (!TextUtils.isEmpty(ti) && h5_title_tv != null && TextUtils.isEmpty(h5_title_tv.getText())) {
                    h5_title_tv.setText(ti);
                }
            }
        });
        //注意：用于实现js调用android方法接口
        JsBridge bridge = new JsBridge();
        bridge.setListener(new H5Listener() {
            @Override
            public void onClose() {
                // The caller receives result code 0x152 before the screen closes.
                setResult(0x152);
                finish();
            }

            @Override
            public void onPay(String s) {
                // A VIP user gets a toast instead of the pay dialog; otherwise s is passed to
                // PayDialog as its URL.
                if (UserSession.getInstance().isVip()) {
                    DebounceToast.showToastShort(getContext(), "您已是CAROK会员");
                } else {
                    startPay(s);
                }
            }

            @Override
            public void onShare() {
                ShareDialog.getInstance().showShareDialog(H5Activity.this.getContext(), "INVITVI", "");
            }

            @Override
            public void onInvite() {
                ShareDialog.getInstance().showShareDialog(H5Activity.this.getContext(), "INVITVI", "");

            }
        });
        // Page script reaches the listener above through the global object named "android".
        h5_webview.addJavascriptInterface(bridge, "android");
        h5_webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (!isDestroyed() && h5_webview != null) {
                    // After each page finishes, the bar is hidden and a script caps every img at
                    // 100% width with auto height so images fit the screen.
                    pb.setVisibility(View.GONE);
                    h5_webview.loadUrl("javascript:(function(){" +
                            "var objs = document.getElementsByTagName('img'); " +
                            "for(var i=0;i<objs.length;i++) " +
                            "{var img = objs[i];  " +
                            "img.style.maxWidth = '100%'; img.style.height = 'auto'; " +
                            "}" +
                            "})()");
                }
            }

            //打电话、发邮件、发短信
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                // Only http and https links stay inside the WebView; other schemes such as tel:,
                // mailto: or sms: go to the system through ACTION_VIEW.
                if (s.startsWith("http:") || s.startsWith("https:")) {
                    // A link containing "inviteFriends" opens the system text share with a
                    // share-page URL and is neither loaded nor recorded.
                    if (s.contains("inviteFriends")) {
                        AppUtils.shareText(H5Activity.this, AppConfig.server("http://www.share-page.example/app-spa/share.html"));
                        return true;
                    } else {
                        historyUrls.add(s);
                        view.loadUrl(s);
                        return true;
                    }
                } else {
                    try {
                        // Otherwise allow the OS to handle it
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });
        // Resetting keeps the starting URL as the only entry for each fresh load.
        if (historyUrls.size() > 0) {
            historyUrls.clear();
        }
        historyUrls.add(url);
        h5_webview.loadUrl(url);
    }

    private void startPay(final String url) {
        PayDialog dialog = PayDialog.newInstance(url);
        dialog.show(getContext(), new PayCallback() {
            @Override
            public void onPayResult(PayWay payWay, String orderId, boolean paySuccess) {
                // Only the success flag is kept; payWay and orderId are ignored.
                H5Activity.this.paySuccess = paySuccess;
            }
        });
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
            if (type == 1) {
                setResult(RESULT_OK);
            }
            if (!h5_webview.canGoBack()) {
                finish();
            }
            // With history [A, B, C] one back press loads B and leaves [A, B]; with a single entry
            // the screen closes.
            if (historyUrls.size() > 1) {
                h5_webview.loadUrl(historyUrls.get(historyUrls.size() - 2));
                historyUrls.remove(historyUrls.size() - 1);
            } else {
                finish();
                AppUtils.prepareActivity(H5Activity.this);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a successful payment, returning to this screen reloads the user's info; the done
        // callback does nothing further.
        if (paySuccess) {
            UserInfoManager userInfoManager = new UserInfoManager(this);
            userInfoManager.refreshUserInfo(new UserInfoManager.DoneCallback() {
                @Override
                public void onDone() {
                }
            });
        }
    }

    /** Asks the user whether the page at origin may read the location; the answer is not kept. */
    public static void askGeolocation(Activity activity, String origin, GeolocationPermissions.Callback callback) {
        // Deny and dismissing the dialog both answer the callback with false, so the page always
        // gets a reply.
        new AlertDialog.Builder(activity)
                .setMessage(origin + " 请求获取您的位置信息")
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.invoke(origin, false, false);
                    }
                })
                .show();
    }
}
