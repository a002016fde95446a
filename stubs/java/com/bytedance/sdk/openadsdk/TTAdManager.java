// Plain stand-in for the ad SDK's TTAdManager (an ad service, not rebuilt).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }

    /** The SDK would ask for the phone-state and location permissions it uses; it has none here. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
