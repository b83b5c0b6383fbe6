// Stand-in for the TB ad aggregator SDK (com.tb.mob); written from the app's callers. No ad service is rebuilt: no ad is shown.
package com.tb.mob.config;

import android.view.ViewGroup;

/** Banner settings; the stand-in reads none of them and adds nothing to the container. */
public class TbBannerConfig {
    public static class Builder {
        public Builder codeId(String codeId) { return this; }
        public Builder container(ViewGroup container) { return this; }
        public Builder viewWidth(int width) { return this; }
        public Builder viewHight(int height) { return this; }
        public TbBannerConfig build() { return new TbBannerConfig(); }
    }
}
