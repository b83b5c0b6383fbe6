// Stand-in for the Pangle story reader SDK (com.bytedance.sdk.nov); written from the app's callers. No content or ad service is rebuilt: stories come from /catalog.json and no reader screen is drawn.
package com.bytedance.sdk.nov.api.params;

import com.bytedance.sdk.nov.api.iface.INovReaderListener;
import com.bytedance.sdk.nov.api.iface.INovUnlockListener;

public class NovReaderConfig {
    public enum NovPageTurnMode { TURN_LEFT_RIGHT_SLIP }

    public enum NovRewardAdMode { MODE_CUSTOM }

    private NovRewardAdMode rewardAdMode;
    private INovUnlockListener unlockListener;
    private INovReaderListener readerListener;

    public NovRewardAdMode getRewardAdMode() { return rewardAdMode; }
    public void setRewardAdMode(NovRewardAdMode rewardAdMode) { this.rewardAdMode = rewardAdMode; }
    public INovUnlockListener getUnlockListener() { return unlockListener; }
    public void setUnlockListener(INovUnlockListener unlockListener) { this.unlockListener = unlockListener; }
    public INovReaderListener getReaderListener() { return readerListener; }
    public void setReaderListener(INovReaderListener readerListener) { this.readerListener = readerListener; }
}
