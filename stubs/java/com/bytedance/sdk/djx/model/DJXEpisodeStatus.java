// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx); written from the app's callers. No content or ad service is rebuilt: dramas come from /catalog.json and no video plays.
package com.bytedance.sdk.djx.model;

/** One episode of a drama (1-based index). */
public class DJXEpisodeStatus {
    public int index;

    public DJXEpisodeStatus(int index) {
        this.index = index;
    }
}
