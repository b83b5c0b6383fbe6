// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx); written from the app's callers. No content or ad service is rebuilt: dramas come from /catalog.json and no video plays.
package com.bytedance.sdk.djx.interfaces.listener;

import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

/** Events of the drama feed. Maps carry drama_id, index, title, desc, total and cover_image. */
public abstract class IDJXDrawListener {
    public View createCustomView(ViewGroup container, Map<String, Object> map) { return null; }
    public void onDJXPageChange(int position, Map<String, Object> map) { }
    public void onDJXVideoPlay(Map<String, Object> map) { }
    public void onDJXVideoPause(Map<String, Object> map) { }
    public void onDJXVideoContinue(Map<String, Object> map) { }
    public void onDurationChange(long current) { }
    public void onDJXRequestFail(int code, String msg, Map<String, Object> map) { }
}
