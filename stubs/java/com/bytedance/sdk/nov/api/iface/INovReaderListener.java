// Stand-in for the Pangle story reader SDK (com.bytedance.sdk.nov); written from the app's callers. No content or ad service is rebuilt: stories come from /catalog.json and no reader screen is drawn.
package com.bytedance.sdk.nov.api.iface;

import android.app.Activity;

import com.bytedance.sdk.nov.api.model.NovStory;

import java.util.Map;

/** Reader events. Maps carry story_id, title and chapter. */
public interface INovReaderListener {
    void onEnter(Map<String, Object> map);

    void onExit(Map<String, Object> map);

    void onPageSelected(Map<String, Object> map);

    kotlin.Pair<Boolean, String> onChapterSelected(Map<String, Object> map);

    void onBookEnd(Map<String, Object> map);

    void onBackPressed(Activity activity, NovStory story, INovBackCallback callback);

    boolean isDelegateBackPressed();

    interface INovBackCallback {
        void onShelf();

        void onFinished();
    }
}
