// Stand-in for the Kuaishou content SDK (com.kwad.sdk.api); written from the app's callers. No content or ad service is rebuilt: dramas come from /catalog.json and no video plays.
package com.kwad.sdk.api;

/** SDK settings; only the start callback is used. */
public class SdkConfig {
    final KsInitCallback startCallback;

    private SdkConfig(KsInitCallback startCallback) {
        this.startCallback = startCallback;
    }

    public static class Builder {
        private KsInitCallback startCallback;

        public Builder appId(String appId) { return this; }
        public Builder appName(String appName) { return this; }
        public Builder showNotification(boolean show) { return this; }
        public Builder debug(boolean debug) { return this; }
        public Builder setStartCallback(KsInitCallback callback) { this.startCallback = callback; return this; }
        public SdkConfig build() { return new SdkConfig(startCallback); }
    }
}
