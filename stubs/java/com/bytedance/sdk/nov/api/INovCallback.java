// Stand-in for the Pangle story reader SDK (com.bytedance.sdk.nov); written from the app's callers. No content or ad service is rebuilt: stories come from /catalog.json and no reader screen is drawn.
package com.bytedance.sdk.nov.api;

import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;

public interface INovCallback<T> {
    void onSuccess(T data, DJXOthers others);

    void onError(DJXError error);
}
