// Stand-in for the Kuaishou content SDK (com.kwad.sdk.api); written from the app's callers. No content or ad service is rebuilt: dramas come from /catalog.json and no video plays.
package com.kwad.sdk.api.tube;

import java.io.Serializable;

/** Tube page settings: free and unlock episode counts are used; the display settings are kept and
 *  not used, the stand-in player draws only text. */
public class KSTubeParam implements Serializable {
    private int freeEpisodeCount = Integer.MAX_VALUE;
    private int unlockEpisodeCount = 1;
    private int detailPageMode;
    private boolean disableShowTubePanelEntry;

    public static KSTubeParam obtain() {
        return new KSTubeParam();
    }

    public int getFreeEpisodeCount() { return freeEpisodeCount; }
    public int getUnlockEpisodeCount() { return unlockEpisodeCount; }
    public int getDetailPageMode() { return detailPageMode; }
    public boolean getDisableShowTubePanelEntry() { return disableShowTubePanelEntry; }

    public KSTubeParam setFreeEpisodeCount(int count) { freeEpisodeCount = count; return this; }
    public KSTubeParam setUnlockEpisodeCount(int count) { unlockEpisodeCount = count; return this; }
    public KSTubeParam setShowTitleBar(boolean show) { return this; }
    public KSTubeParam setUserId(String userId) { return this; }
    public KSTubeParam setUserName(String userName) { return this; }
    public KSTubeParam setDisableUnLockTipDialog(boolean disable) { return this; }
    public KSTubeParam setUnLockTipDialogCloseNextStep(int step) { return this; }
    public KSTubeParam setDisableAutoOpenPlayPage(boolean disable) { return this; }
    public KSTubeParam setDisableShowTubePanelEntry(boolean disable) { disableShowTubePanelEntry = disable; return this; }
    public KSTubeParam setDetailPageMode(int mode) { detailPageMode = mode; return this; }
    public KSTubeParam setHideDetailTitleBar(boolean hide) { return this; }
    public KSTubeParam setHideDetailBottomTitle(boolean hide) { return this; }
    public KSTubeParam setHideDetailBottomDesc(boolean hide) { return this; }
    public KSTubeParam setHideDetailPlaySeekbar(boolean hide) { return this; }
}
