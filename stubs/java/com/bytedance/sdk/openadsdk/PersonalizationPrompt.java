// Plain stand-in for the ad SDK's PersonalizationPrompt (an ad service, not rebuilt).
package com.bytedance.sdk.openadsdk;

public class PersonalizationPrompt {
}
