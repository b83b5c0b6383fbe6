// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx); written from the app's callers. No content or ad service is rebuilt: dramas come from /catalog.json and no video plays.
package com.bytedance.sdk.djx.model;

/** A drama and the episode it is at (1-based). */
public class DJXDrama {
    public long id;
    public int index;

    public DJXDrama(long id, int index) {
        this.id = id;
        this.index = index;
    }

    @Override
    public String toString() {
        return "DJXDrama{id=" + id + ", index=" + index + "}";
    }
}
