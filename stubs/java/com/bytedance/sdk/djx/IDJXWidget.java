// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx); written from the app's callers. No content or ad service is rebuilt: dramas come from /catalog.json and no video plays.
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

/** A player the app embeds as a fragment. */
public interface IDJXWidget {
    Fragment getFragment();

    /** Detail player: plays the given episode (1-based). Feed: shows the given drama position. */
    void setCurrentDramaIndex(int index);
}
