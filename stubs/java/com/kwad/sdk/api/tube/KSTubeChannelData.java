// Stand-in for the Kuaishou content SDK (com.kwad.sdk.api); written from the app's callers. No content or ad service is rebuilt: dramas come from /catalog.json and no video plays.
package com.kwad.sdk.api.tube;

import java.io.Serializable;

/** One drama ("tube") of a list, with the viewer's progress in it. */
public class KSTubeChannelData implements Serializable {
    private long tubeId;
    private String tubeName;
    private int totalEpisodeCount;
    private String coverUrl;
    private boolean finished;
    private String secondChannelName;
    private int watchEpisodeNum;
    private long lastWatchTime;

    public KSTubeChannelData(long tubeId, String tubeName, int totalEpisodeCount, String coverUrl,
                             boolean finished, String secondChannelName) {
        this.tubeId = tubeId;
        this.tubeName = tubeName;
        this.totalEpisodeCount = totalEpisodeCount;
        this.coverUrl = coverUrl;
        this.finished = finished;
        this.secondChannelName = secondChannelName;
    }

    public long getTubeId() { return tubeId; }
    public String getTubeName() { return tubeName; }
    public int getTotalEpisodeCount() { return totalEpisodeCount; }
    public String getCoverUrl() { return coverUrl; }
    public boolean isFinished() { return finished; }
    public String getSecondChannelName() { return secondChannelName; }
    public int getWatchEpisodeNum() { return watchEpisodeNum; }
    public void setWatchEpisodeNum(int watchEpisodeNum) { this.watchEpisodeNum = watchEpisodeNum; }
    public long getLastWatchTime() { return lastWatchTime; }
    public void setLastWatchTime(long lastWatchTime) { this.lastWatchTime = lastWatchTime; }

    @Override
    public String toString() {
        return "KSTubeChannelData{tubeId=" + tubeId + ", tubeName=" + tubeName + "}";
    }
}
