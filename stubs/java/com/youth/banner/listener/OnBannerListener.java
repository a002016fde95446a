// Stand-in for banner 1.4's OnBannerListener (banner 1.4 is not served by a registry).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
