// Plain stand-in for the ad SDK's DislikeInfo (an ad service, not rebuilt): the reasons a user may
// give for hiding an ad.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface DislikeInfo {
    List<FilterWord> getFilterWords();
}
