// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx); written from the app's callers. No content or ad service is rebuilt: dramas come from /catalog.json and no video plays.
package com.bytedance.sdk.djx.model;

/** The app's answer to an unlock request: unlock count episodes of a drama by method, unless cancelled. */
public class DJXDramaUnlockInfo {
    public final long dramaId;
    public final int count;
    public final DJXDramaUnlockMethod method;
    public final boolean cancel;

    public DJXDramaUnlockInfo(long dramaId, int count, DJXDramaUnlockMethod method, boolean cancel) {
        this.dramaId = dramaId;
        this.count = count;
        this.method = method;
        this.cancel = cancel;
    }
}
