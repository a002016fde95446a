// Plain stand-in for the ad SDK's FilterWord (an ad service, not rebuilt): one reason for hiding
// an ad.
package com.bytedance.sdk.openadsdk;

public class FilterWord {
    private String name;

    /**
     * Always null in this stub, since nothing sets the name; the SDK's filter words carry a reason
     * text.
     */
    public String getName() {
        return name;
    }
}
