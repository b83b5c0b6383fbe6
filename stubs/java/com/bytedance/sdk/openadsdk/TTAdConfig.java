// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk); written from the app's callers. No ad service is rebuilt.
package com.bytedance.sdk.openadsdk;

/** Ad SDK settings; the stand-in reads none of them. */
public class TTAdConfig {
    public static class Builder {
        public Builder appId(String appId) { return this; }
        public Builder data(String data) { return this; }
        public TTAdConfig build() { return new TTAdConfig(); }
    }
}
