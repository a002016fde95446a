// Plain stand-in for the ad SDK's AdSlot (an ad service, not rebuilt): what an ad request asks for.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private AdSlot() {
    }

    public static class Builder {
        /**
         * The builder's setters drop their values here, while the SDK's builder keeps them in the
         * slot it builds.
         */
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
