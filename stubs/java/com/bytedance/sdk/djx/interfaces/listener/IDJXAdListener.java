// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx); written from the app's callers. No content or ad service is rebuilt: dramas come from /catalog.json and no video plays.
package com.bytedance.sdk.djx.interfaces.listener;

import java.util.Map;

/** Ad events of the drama players; the stand-in shows no ads and raises none. */
public abstract class IDJXAdListener {
    public void onDJXAdRequestFail(int code, String msg, Map<String, Object> map) {
    }
}
