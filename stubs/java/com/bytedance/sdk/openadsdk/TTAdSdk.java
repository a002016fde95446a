// Plain stand-in for the Pangle/CSJ ad SDK entry point (an ad service, vendor-distributed, not
// rebuilt): hands out the ad manager, which loads no ads.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
