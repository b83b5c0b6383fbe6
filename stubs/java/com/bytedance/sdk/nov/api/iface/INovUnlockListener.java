// Stand-in for the Pangle story reader SDK (com.bytedance.sdk.nov); written from the app's callers. No content or ad service is rebuilt: stories come from /catalog.json and no reader screen is drawn.
package com.bytedance.sdk.nov.api.iface;

import com.bytedance.sdk.nov.api.NovRewardAdResult;
import com.bytedance.sdk.nov.api.model.NovPage;
import com.bytedance.sdk.nov.api.model.NovStory;

/** Unlock flow of a locked chapter: start, the app's reward ad, end (status null when unlocked). */
public interface INovUnlockListener {
    void onUnlockStart(NovStory story, NovPage page);

    void onUnlockEnd(boolean isSuccess, UnlockErrorStatus errorStatus, NovStory story, NovPage page);

    void onShowCustomAd(CustomAdCallback callback);

    interface CustomAdCallback {
        void onShow(String adId);

        void onRewardVerify(NovRewardAdResult result);
    }

    enum UnlockErrorStatus { USER_SKIP_AD, DEV_RETURN_VERIFY_FAILED }
}
