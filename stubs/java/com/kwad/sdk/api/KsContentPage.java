// Stand-in for the Kuaishou content SDK (com.kwad.sdk.api); written from the app's callers. No content or ad service is rebuilt: dramas come from /catalog.json and no video plays.
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

/** The player of one drama, embedded by the app as a fragment. */
public class KsContentPage {
    private final KsTubeContentFragment fragment;

    KsContentPage(KsTubeContentFragment fragment) {
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }

    /** The player handles no back press of its own. */
    public boolean onBackPressed() {
        return false;
    }

    void playEpisode(int episode) {
        fragment.playEpisode(episode);
    }

    /** One episode of a drama. */
    public static class ContentItem {
        public String id;
        public TubeData tubeData;

        ContentItem(String id, TubeData tubeData) {
            this.id = id;
            this.tubeData = tubeData;
        }

        @Override
        public String toString() {
            return "ContentItem{id=" + id + "}";
        }
    }

    /** The drama an episode belongs to, and whether the episode is locked. */
    public static class TubeData {
        public long tubeId;
        public String tubeName;
        public int episodeNumber;
        public String videoDesc;
        public int totalEpisodeCount;
        public String coverUrl;
        public boolean isLocked;
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }
}
