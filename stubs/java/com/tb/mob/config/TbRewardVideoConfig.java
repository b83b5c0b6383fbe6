// Stand-in for the TB ad aggregator SDK (com.tb.mob); written from the app's callers. No ad service is rebuilt: no ad is shown.
package com.tb.mob.config;

import com.tb.mob.TbManager;

/** Reward video settings; the stand-in reads none of them. */
public class TbRewardVideoConfig {
    public static class Builder {
        public Builder codeId(String codeId) { return this; }
        public Builder userId(String userId) { return this; }
        public Builder callExtraData(String extraData) { return this; }
        public Builder orientation(TbManager.Orientation orientation) { return this; }
        public TbRewardVideoConfig build() { return new TbRewardVideoConfig(); }
    }
}
