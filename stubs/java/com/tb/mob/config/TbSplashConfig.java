// Stand-in for the TB ad aggregator SDK (com.tb.mob); written from the app's callers. No ad service is rebuilt: no ad is shown.
package com.tb.mob.config;

import android.view.ViewGroup;

/** Splash settings; the stand-in reads none of them and adds nothing to the container. */
public class TbSplashConfig {
    public static class Builder {
        public Builder codeId(String codeId) { return this; }
        public Builder container(ViewGroup container) { return this; }
        public Builder viewHigh(int high) { return this; }
        public TbSplashConfig build() { return new TbSplashConfig(); }
    }
}
