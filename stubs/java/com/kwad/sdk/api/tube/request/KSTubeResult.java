// Stand-in for the Kuaishou content SDK (com.kwad.sdk.api); written from the app's callers. No content or ad service is rebuilt: dramas come from /catalog.json and no video plays.
package com.kwad.sdk.api.tube.request;

import com.kwad.sdk.api.tube.KSTubeChannelData;

import java.util.List;

/** One page of dramas and whether more pages follow. */
public class KSTubeResult {
    public List<KSTubeChannelData> tubeList;
    public boolean hasMore;

    public KSTubeResult(List<KSTubeChannelData> tubeList, boolean hasMore) {
        this.tubeList = tubeList;
        this.hasMore = hasMore;
    }
}
