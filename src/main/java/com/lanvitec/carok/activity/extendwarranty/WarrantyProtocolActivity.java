package com.lanvitec.carok.activity.extendwarranty;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.pay.PaySuccessActivity;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.PayOrderBean;
import com.lanvitec.carok.utils.LogUtil;
import com.lanvitec.carok.widget.MyWebView;

import app.common.AppUtils;
import app.common.DebounceToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;
import app.common.AppConfig;

/**
 * Shows an H5 warranty protocol page and pays for the order through Alipay. The pay button stays
 * disabled until the page is scrolled to the bottom.
 */
public class WarrantyProtocolActivity extends BaseActivity {
    @BindView(R.id.h5_back_img)
    ImageView h5_back_img;
    @BindView(R.id.h5_title_tv)
    TextView h5_title_tv;
    private String imgUrl = "";
    private String title = "";
    private int type;//为1时返回前回传结果
    @BindView(R.id.h5_webview)
    MyWebView h5_webview;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.btn_to_pay)
    Button btn_to_pay;
    /**
     * Back stack of URLs for the web view. The first entry is the start page, each in-page
     * navigation is appended, and a back step removes the last entry.
     */
    private ArrayList<String> history = new ArrayList<>();
    /**
     * Order parameters from the "map" extra. They are sent as-is to payOrder and also supply
     * "price" and "orderid" for the button text and the success screen.
     */
    HashMap params;
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    a5.PayResult payResult = new a5.PayResult((Map<String, String>) msg.obj);

                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // Only status "9000" counts as success; every other status is just logged.
                    if (TextUtils.equals(resultStatus, "9000")) {//支付成功
                        Intent intent = new Intent(WarrantyProtocolActivity.this, PaySuccessActivity.class);
                        // Amount and order id come from the original params, not from the payment
                        // result.
                        intent.putExtra("money",params.get("price").toString());
                        intent.putExtra("orderid",params.get("orderid").toString());

                        startActivity(intent);

                    } else {//支付失败

                        Log.e("tag---", getString(R.string.pay_failed) + payResult);
                    }
                    break;
            }
        }
    };

    private void loadPage(final String url){
        WebSettings webSettings = h5_webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        //先加载文字，再加载所有图片
        webSettings.setBlockNetworkImage(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        h5_webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    //网页加载完毕，再加载图片
                    webSettings.setBlockNetworkImage(false);
                    pb.setVisibility(View.GONE);
                } else {
                    //未加载完毕，显示当前进度
                    pb.setProgress(newProgress);
                }
            }

        });
        h5_webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                // "inviteFriends" links open the share text instead of loading, and are not added
                // to history.
                if (url.contains("inviteFriends")) {
                    AppUtils.shareText(WarrantyProtocolActivity.this, AppConfig.server("http://www.app-share.example/app-spa/share.html"));
                    return true;
                }
                history.add(url);
                webView.loadUrl(url);
                return true;

            }
        });
        // Loading a new start page resets the back stack, so back never returns to an earlier
        // page.
        if (history.size() > 0) {
            history.clear();
        }
        history.add(url);
        h5_webview.loadUrl(url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5_warranty_pay;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Stays disabled until onReachBottom fires.
        btn_to_pay.setBackground(getResources().getDrawable(R.mipmap.bg_btn_grey));
        btn_to_pay.setEnabled(false);
        btn_to_pay.setClickable(false);
        // The intent must carry a HashMap under "map" with a "price" entry; nothing is checked for
        // null before the button text is set.
        params = (HashMap)intent.getSerializableExtra("map");
        btn_to_pay.setText("确认支付 " +  params.get("price").toString());

        imgUrl = intent.getStringExtra("imgUrl");
        Log.e("url", "initView: " +  imgUrl);
        title = intent.getStringExtra("title");
        type = intent.getIntExtra("type",0);
        h5_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // -1 is RESULT_OK. It is set on every back press, including ones that only step
                // back within history.
                if (type == 1) {
                    setResult(-1);
                }
                // Example: history [A, B, C] reloads B and leaves [A, B]; with one entry the
                // activity finishes instead.
                if (history.size() > 1) {
                    h5_webview.loadUrl(history.get(history.size() - 2));
                    history.remove(history.size() - 1);
                } else {
                    finish();
                    AppUtils.prepareActivity(WarrantyProtocolActivity.this);
                }
            }
        });
        h5_title_tv.setText(AppUtils.isTextEmpty(title) ? getResources().getString(R.string.tab_news) : title);
        // Without an "imgUrl" extra nothing is loaded.
        if (!AppUtils.isTextEmpty(imgUrl)) {
            loadPage(imgUrl);
        }
        // Only onReachBottom enables the button; reaching the top or any other scroll disables it
        // again.
        h5_webview.setOnScrollChangeListener(new MyWebView.OnScrollChangeListener() {
            @Override
            public void onReachTop(int l, int t, int oldl, int oldt) {
                btn_to_pay.setBackground(getResources().getDrawable(R.mipmap.bg_btn_grey));
                btn_to_pay.setEnabled(false);
                btn_to_pay.setClickable(false);
            }

            @Override
            public void onReachBottom(int l, int t, int oldl, int oldt) {
                btn_to_pay.setBackground(getResources().getDrawable(R.drawable.btn_ripple_blue_light));
                btn_to_pay.setEnabled(true);
                btn_to_pay.setClickable(true);
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                btn_to_pay.setBackground(getResources().getDrawable(R.mipmap.bg_btn_grey));
                btn_to_pay.setEnabled(false);
                btn_to_pay.setClickable(false);
            }

        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // unbind() in the binding class sets h5_webview to null, so it may be null here.
        if (h5_webview != null) {
            h5_webview.setVisibility(View.GONE);
            h5_webview.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Uses the same back rules as the back image. Returning true consumes the key, so the
        // default handling does not finish the activity as well.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //按下返回键，如果缓存中URL个数大于1个，先返回上一个页面
            if (type == 1) {//是否要回传到上一个页面
                setResult(-1);

            }
            if (history.size() > 1) {
                h5_webview.loadUrl(history.get(history.size() - 2));
                history.remove(history.size() - 1);
            } else {
                finish();
                AppUtils.prepareActivity(this);

            }
            return true;

        }
        return super.onKeyDown(keyCode, event);

    }
    @OnClick({R.id.btn_to_pay})
    void onclick(View v){
        switch (v.getId()){
            case R.id.btn_to_pay:
                pay();
                break;
        }
    }

    void pay() {
        RetrofitManager.getInstance().getWebApi().payOrder(params).compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<PayOrderBean>() {

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                        // Empty failure messages are not shown.
                        if (!AppUtils.isTextEmpty(msg)) {
                            DebounceToast.showToastShort(WarrantyProtocolActivity.this, msg);
                        }
                    }

                    @Override
                    public void onSuccess(final PayOrderBean order) {
                        LogUtil.e(order.paysign);
                        final Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(WarrantyProtocolActivity.this);
                                // payV2 blocks until the Alipay flow ends; its result map goes to
                                // payHandler as what = 1.
                                Map<String, String> result = alipay.payV2(order.paysign, true);

                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = result;
                                payHandler.sendMessage(msg);
                            }
                        };
                        // 在子线程中调起支付
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                });

    }

}
