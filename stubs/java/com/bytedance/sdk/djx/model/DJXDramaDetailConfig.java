// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx); written from the app's callers. No content or ad service is rebuilt: dramas come from /catalog.json and no video plays.
package com.bytedance.sdk.djx.model;

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;

/** Detail player settings: episodes after freeSet are locked until the unlock flow succeeds. The
 *  hide and offset settings are accepted and not used, the stand-in player draws only text. */
public class DJXDramaDetailConfig {
    public final DJXDramaUnlockAdMode adMode;
    public final int freeSet;
    public final IDJXDramaUnlockListener unlockListener;
    public IDJXDramaListener dramaListener;
    public IDJXAdListener dramaAdListener;
    public boolean infiniteScroll;

    private DJXDramaDetailConfig(DJXDramaUnlockAdMode adMode, int freeSet, IDJXDramaUnlockListener unlockListener) {
        this.adMode = adMode;
        this.freeSet = freeSet;
        this.unlockListener = unlockListener;
    }

    public static DJXDramaDetailConfig obtain(DJXDramaUnlockAdMode adMode, int freeSet, IDJXDramaUnlockListener unlockListener) {
        return new DJXDramaDetailConfig(adMode, freeSet, unlockListener);
    }

    public DJXDramaDetailConfig listener(IDJXDramaListener listener) { this.dramaListener = listener; return this; }
    public DJXDramaDetailConfig adListener(IDJXAdListener adListener) { this.dramaAdListener = adListener; return this; }
    public DJXDramaDetailConfig infiniteScrollEnabled(boolean enabled) { this.infiniteScroll = enabled; return this; }
    public DJXDramaDetailConfig hideLikeButton(boolean hide) { return this; }
    public DJXDramaDetailConfig hideFavorButton(boolean hide) { return this; }
    public DJXDramaDetailConfig hideRewardDialog(boolean hide) { return this; }
    public DJXDramaDetailConfig hideBack(boolean hide, android.view.View.OnClickListener listener) { return this; }
    public DJXDramaDetailConfig hideTopInfo(boolean hide) { return this; }
    public DJXDramaDetailConfig hideBottomInfo(boolean hide) { return this; }
    public DJXDramaDetailConfig hideMore(boolean hide) { return this; }
    public DJXDramaDetailConfig hideCellularToast(boolean hide) { return this; }
    public DJXDramaDetailConfig setIcpTipsBottomMargin(int margin) { return this; }
    public DJXDramaDetailConfig setTopOffset(int offset) { return this; }
    public DJXDramaDetailConfig setBottomOffset(int offset) { return this; }
}
