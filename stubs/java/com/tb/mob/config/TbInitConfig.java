// Stand-in for the TB ad aggregator SDK (com.tb.mob); written from the app's callers. No ad service is rebuilt: no ad is shown.
package com.tb.mob.config;

import com.bytedance.sdk.openadsdk.TTCustomController;
import com.kwad.sdk.api.KsCustomController;
import com.sigmob.windad.WindCustomController;

/** Init settings; the stand-in reads none of them. */
public class TbInitConfig {
    public static class Builder {
        public Builder appId(String appId) { return this; }
        public Builder csjCustomController(TTCustomController controller) { return this; }
        public Builder sigmobController(WindCustomController controller) { return this; }
        public Builder ksCustomController(KsCustomController controller) { return this; }
        public Builder toast2log(int toast2log) { return this; }
        public Builder supportMultiProcess(boolean support) { return this; }
        public TbInitConfig build() { return new TbInitConfig(); }
    }
}
