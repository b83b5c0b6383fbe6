// Stand-in for the Kuaishou content SDK (com.kwad.sdk.api); written from the app's callers. No content or ad service is rebuilt: dramas come from /catalog.json and no video plays.
package com.kwad.sdk.api;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;

/**
 * A drama player that shows its title and episode as text; no video plays. Showing an episode
 * reports, on the main looper, page enter, then (unless the app blocks a locked episode, which it is
 * then asked to unlock) page resume and video start; after EPISODE_MS the episode completes, the page
 * is left and the next episode is shown. Pausing the fragment pauses, resuming resumes.
 */
public class KsTubeContentFragment extends Fragment {
    static final long EPISODE_MS = 30_000;

    private KsTubePage tubePage;
    private JSONObject drama;
    private int episode = 1;
    private KsContentPage.ContentItem item;
    private boolean active, playing, blocked;
    private TextView label;
    private final Runnable complete = this::complete;

    public KsTubeContentFragment() {
    }

    static KsTubeContentFragment create(KsTubePage tubePage, JSONObject drama, int episode) {
        KsTubeContentFragment fragment = new KsTubeContentFragment();
        fragment.tubePage = tubePage;
        fragment.drama = drama;
        fragment.episode = episode;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        label = new TextView(inflater.getContext());
        label.setBackgroundColor(Color.BLACK);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        return label;
    }

    @Override
    public void onResume() {
        super.onResume();
        active = true;
        KsAdSDK.MAIN.post(this::resumePlay);
    }

    @Override
    public void onPause() {
        super.onPause();
        active = false;
        KsAdSDK.MAIN.removeCallbacks(complete);
        if (playing) {
            playing = false;
            if (tubePage.videoListener != null) tubePage.videoListener.onVideoPlayPaused(item);
            if (tubePage.pageListener != null) tubePage.pageListener.onPagePause(item);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        KsAdSDK.MAIN.removeCallbacks(complete);
        label = null;
    }

    void playEpisode(int episode) {
        KsAdSDK.MAIN.removeCallbacks(complete);
        if (item != null && tubePage.pageListener != null) tubePage.pageListener.onPageLeave(item);
        this.episode = episode;
        item = null;
        playing = false;
        if (active && label != null) show();
    }

    private void resumePlay() {
        if (!active || label == null || tubePage == null || playing || blocked) return;
        if (item == null) {
            show();
            return;
        }
        playing = true;
        if (tubePage.pageListener != null) tubePage.pageListener.onPageResume(item);
        if (tubePage.videoListener != null) tubePage.videoListener.onVideoPlayResume(item);
        KsAdSDK.MAIN.postDelayed(complete, EPISODE_MS);
    }

    private void show() {
        KsContentPage.TubeData data = new KsContentPage.TubeData();
        data.tubeId = drama.optLong("id");
        data.tubeName = drama.optString("title");
        data.episodeNumber = episode;
        data.videoDesc = drama.optString("desc");
        data.totalEpisodeCount = drama.optInt("total");
        data.coverUrl = drama.optString("cover");
        data.isLocked = episode > tubePage.param.getFreeEpisodeCount();
        item = new KsContentPage.ContentItem(data.tubeId + "_" + episode, data);
        label.setText(data.tubeName + "  第" + episode + "集");
        if (tubePage.pageListener != null) tubePage.pageListener.onPageEnter(item);
        KsTubePage.InteractListener interact = tubePage.interactListener;
        blocked = data.isLocked && interact != null && interact.isNeedBlock(item);
        if (blocked) {
            interact.showAdIfNeeded(requireActivity(), item, new KsTubePage.RewardCallback() { });
            return;
        }
        playing = true;
        if (tubePage.pageListener != null) tubePage.pageListener.onPageResume(item);
        if (tubePage.videoListener != null) tubePage.videoListener.onVideoPlayStart(item);
        KsAdSDK.MAIN.postDelayed(complete, EPISODE_MS);
    }

    private void complete() {
        if (!playing) return;
        playing = false;
        if (tubePage.videoListener != null) tubePage.videoListener.onVideoPlayCompleted(item);
        if (tubePage.pageListener != null) tubePage.pageListener.onPageLeave(item);
        item = null;
        if (episode < drama.optInt("total")) {
            episode++;
            show();
        }
    }
}
