// Plain stand-in for the ad SDK's CSJSplashAd (an ad service, not rebuilt). No splash ad is ever
// loaded, so no instance exists.
package com.bytedance.sdk.openadsdk;

public interface CSJSplashAd {
}
