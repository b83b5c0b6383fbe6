// Stand-in for the Kuaishou content SDK (com.kwad.sdk.api); written from the app's callers. No content or ad service is rebuilt: dramas come from /catalog.json and no video plays.
package com.kwad.sdk.api.tube.detail;

import java.util.List;

/** The episode numbers of a drama. */
public class KSTubeEpisodeResult {
    public List<Integer> tubeEpisodeNumList;

    public KSTubeEpisodeResult(List<Integer> tubeEpisodeNumList) {
        this.tubeEpisodeNumList = tubeEpisodeNumList;
    }
}
