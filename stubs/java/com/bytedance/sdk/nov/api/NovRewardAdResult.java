// Stand-in for the Pangle story reader SDK (com.bytedance.sdk.nov); written from the app's callers. No content or ad service is rebuilt: stories come from /catalog.json and no reader screen is drawn.
package com.bytedance.sdk.nov.api;

/** Whether the reward ad shown for an unlock was earned. */
public class NovRewardAdResult {
    public final boolean verified;

    public NovRewardAdResult(boolean verified) {
        this.verified = verified;
    }
}
