// Plain stand-in for the ad SDK's TTAdConstant (an ad service, not rebuilt).
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
