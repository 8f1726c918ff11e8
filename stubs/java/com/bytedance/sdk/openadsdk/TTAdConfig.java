/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which is not served and is not
 * rebuilt here. Own code with only the members the app calls; it never has an ad to give.
 */
package com.bytedance.sdk.openadsdk;

/**
 * The SDK's settings, made by its Builder. The stand-in loads nothing, so it keeps none of them.
 */
public class TTAdConfig {
    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder useTextureView(boolean useTextureView) {
            return this;
        }

        public Builder allowShowNotify(boolean allowShowNotify) {
            return this;
        }

        public Builder titleBarTheme(int titleBarTheme) {
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            return this;
        }

        public Builder asyncInit(boolean asyncInit) {
            return this;
        }

        public Builder customController(TTCustomController customController) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
