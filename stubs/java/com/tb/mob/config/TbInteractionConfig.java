// Stand-in for the TB ad aggregator SDK (com.tb.mob); written from the app's callers. No ad service is rebuilt: no ad is shown.
package com.tb.mob.config;

/** Interstitial settings; the stand-in reads none of them. */
public class TbInteractionConfig {
    public static class Builder {
        public Builder codeId(String codeId) { return this; }
        public TbInteractionConfig build() { return new TbInteractionConfig(); }
    }
}
