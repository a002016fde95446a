/*
 * Loads a single native express banner through the TTAdSdk ad SDK and shows its rendered view
 * inside a frame container from the inflated layout. The constructor inflates the layout, creates
 * the ad loader, asks the SDK to request any permissions it needs and then looks up the container.
 * loadAd must be called afterwards to request and render the ad. A successful load attaches
 * interaction, dislike and, for download-type ads, download listeners before rendering, and the
 * render-success callback puts the ad view into the container. Choosing a dislike reason or
 * cancelling the dislike prompt hides the container.
 */
package com.lanvitec.carok.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lanvitec.carok.R;

import app.common.ToastUtil;
import app.common.AppUtils;

import java.util.List;

import ad.DislikeDialog;

public class PangelBannerView extends ConstraintLayout {

    private FrameLayout adContainer;

    private TTAdNative adNative;

    /**
     * Set just before render() so that both render callbacks can log how many milliseconds
     * rendering took.
     */
    private long loadStartTime = 0;

    /**
     * Becomes true at the first onDownloadActive callback.
     */
    private boolean downloadStarted = false;

    /**
     * Becomes true only after a non-empty ad list arrives; from then on loadAd returns at once.
     */
    private boolean adLoaded = false;

    private TTNativeExpressAd expressAd;

    public PangelBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PangelBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAd();
        // findAdContainer must run after initAd, because the container exists only once the layout
        // has been inflated.
        findAdContainer();
    }

    /**
     * 初始化广告服务
     */
    private void initAd() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_pangel_banner, this, true);
        adNative = TTAdSdk.getAdManager().createAdNative(getContext());
        TTAdSdk.getAdManager().requestPermissionIfNecessary(getContext());
    }

    /**
     * 绑定广告容器
     */
    private void findAdContainer() {
        adContainer = findViewById(R.id.express_container);
    }


    public void loadAd() {
        if (adLoaded) {
            return;
        }

        // Clears any previous ad view before the new request.
        adContainer.removeAllViews();

        // 加载穿山甲广告
        float adWidth = 350;
        // The width defaults to 350 if the screen-width lookup throws. Otherwise it is the screen
        // width minus 34, so a width of 1080 gives 1046.
        try {
            adWidth = AppUtils.getScreenWidth2(getContext()) - 34.0F;
        } catch (Exception e) {
        }

        // Requests one ad for the configured code id, passing the computed width and 0 as the
        // accepted height.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setAdCount(1)
                .setExpressViewAcceptedSize(adWidth, 0)
                .build();
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // Shows the SDK's error code and message in a toast and empties the container.
                ToastUtil.showToastShort(getContext(), "load error : " + i + ", " + s);
                adContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty or null result leaves adLoaded false, so a later loadAd call sends a
                // new request.
                if (list == null || list.size() == 0) {
                    return;
                }

                // Only the first ad is used. Listeners are attached before render() so that the
                // render callbacks reach the handler set in bindAd.
                expressAd = list.get(0);
                bindAd(expressAd);
                loadStartTime = System.currentTimeMillis();
                expressAd.render();
                adLoaded = true;
            }
        });
    }

    // 绑定广告数据
    private void bindAd(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
            }

            @Override
            public void onAdShow(View view, int i) {
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                final long renderTime = System.currentTimeMillis();
                // Logs the time elapsed since loadStartTime, which is the moment render() was
                // called.
                Log.e("ExpressView", "render fail:" + (renderTime - loadStartTime));
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                final long renderTime = System.currentTimeMillis();
                Log.e("ExpressView", "render suc:" + (renderTime - loadStartTime));
                //返回view的宽高 单位 dp
                adContainer.removeAllViews();
                // Replaces anything in the container with the rendered view, then makes the
                // container visible.
                adContainer.addView(view);
                adContainer.setVisibility(View.VISIBLE);
            }
        });

        // Always passes false, so the SDK's own dislike callback is registered rather than the
        // DislikeDialog branch.
        setupDislike(ad, false);
        // Only download-type ads get a download listener; other ads stop here.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }

        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!downloadStarted) {
                    downloadStarted = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
    }

    // 设置不喜欢广告
    private void setupDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            // 使用自定义样式
            DislikeInfo info = ad.getDislikeInfo();
            // The custom branch needs dislike info with at least one filter word; otherwise it
            // attaches no dialog.
            if (info == null || info.getFilterWords() == null || info.getFilterWords().isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(getContext(), info);
            dislikeDialog.setFilterWordListener(new DislikeDialog.FilterWordListener() {
                @Override
                public void onFilterWordSelected(FilterWord filterWord) {
                    adContainer.removeAllViews();
                    adContainer.setVisibility(View.GONE);
                }
            });
            dislikeDialog.setPersonalizationPromptListener(new DislikeDialog.PersonalizationPromptListener() {
                @Override
                public void onPromptSelected(PersonalizationPrompt personalizationPrompt) {
                }
            });

            ad.setDislikeDialog(dislikeDialog);
            return;
        }

        // The SDK's dislike callback takes an Activity, so the hosting context must be one or the
        // cast throws ClassCastException.
        ad.setDislikeCallback((Activity) getContext(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int i, String s, boolean b) {
                // Selecting a reason removes the ad view and hides the container; cancelling only
                // hides it.
                adContainer.removeAllViews();
                adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {
                adContainer.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
    }
}
