// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx); written from the app's callers. No content or ad service is rebuilt: dramas come from /catalog.json and no video plays.
package com.bytedance.sdk.djx;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The feed and the detail player. It shows the current drama's title and episode as text and the
 * app's overlay from createCustomView; no video plays. Each shown page reports, on the main looper:
 * page change, then (a locked detail episode first runs the unlock flow) createCustomView, video
 * play, and one duration change per second; after EPISODE_MS the episode completes and the next one
 * (detail) or the next drama (feed) is shown. Pausing the fragment pauses, resuming continues.
 */
public class DJXPlayerFragment extends Fragment implements IDJXWidget {
    /**
     * Every episode here ends after this fixed 30 s of timer ticks, whereas in the real SDK an
     * episode ends when its video finishes playing.
     */
    static final long EPISODE_MS = 30_000;

    private List<JSONObject> dramas = new ArrayList<>();
    private IDJXDrawListener drawListener;
    private DJXDramaDetailConfig detailConfig;
    private int position;
    private int episode = 1;
    private long elapsedMs;
    private boolean active, shown, playStarted, playing, waitingUnlock, requestFailed;
    private final Set<Integer> unlocked = new HashSet<>();
    private FrameLayout overlay;
    private TextView label;
    private final Runnable tick = this::tick;

    public DJXPlayerFragment() {
    }

    static DJXPlayerFragment feed(List<JSONObject> dramas, IDJXDrawListener listener) {
        DJXPlayerFragment fragment = new DJXPlayerFragment();
        fragment.dramas = dramas;
        fragment.drawListener = listener;
        return fragment;
    }

    static DJXPlayerFragment detail(JSONObject drama, DJXWidgetDramaDetailParams params) {
        DJXPlayerFragment fragment = new DJXPlayerFragment();
        if (drama != null) fragment.dramas.add(drama);
        fragment.detailConfig = params.config;
        fragment.episode = Math.max(1, params.index);
        fragment.elapsedMs = params.startDuration;
        return fragment;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void setCurrentDramaIndex(int index) {
        if (detailConfig != null) episode = index;
        else position = index;
        elapsedMs = 0;
        shown = false;
        if (active && overlay != null) startPage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);
        label = new TextView(inflater.getContext());
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        root.addView(label, new FrameLayout.LayoutParams(-1, -1));
        overlay = new FrameLayout(inflater.getContext());
        root.addView(overlay, new FrameLayout.LayoutParams(-1, -1));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        active = true;
        DJXSdk.MAIN.post(this::resumePlay);
    }

    @Override
    public void onPause() {
        super.onPause();
        active = false;
        DJXSdk.MAIN.removeCallbacks(tick);
        if (playing) {
            playing = false;
            IDJXDramaListener dramaListener = dramaListener();
            if (dramaListener != null) dramaListener.onDJXVideoPause(map());
            else if (drawListener != null) drawListener.onDJXVideoPause(map());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DJXSdk.MAIN.removeCallbacks(tick);
        overlay = null;
    }

    private void resumePlay() {
        if (!active || overlay == null || playing || waitingUnlock) return;
        if (position >= dramas.size()) {
            IDJXDramaListener dramaListener = dramaListener();
            if (detailConfig != null && !requestFailed && dramaListener != null) {
                requestFailed = true;
                dramaListener.onDJXRequestFail(404, "drama not found", null);
            } else if (detailConfig == null && !requestFailed && drawListener != null) {
                requestFailed = true;
                drawListener.onDJXRequestFail(404, "no dramas", null);
            }
            return;
        }
        if (!shown || !playStarted) {
            startPage();
        } else {
            playing = true;
            IDJXDramaListener dramaListener = dramaListener();
            if (dramaListener != null) dramaListener.onDJXVideoContinue(map());
            else if (drawListener != null) drawListener.onDJXVideoContinue(map());
            DJXSdk.MAIN.postDelayed(tick, 1000);
        }
    }

    private void startPage() {
        DJXSdk.MAIN.removeCallbacks(tick);
        if (position >= dramas.size()) return;
        shown = true;
        playStarted = false;
        playing = false;
        Map<String, Object> map = map();
        label.setText(map.get("title") + "  第" + map.get("index") + "集");
        overlay.removeAllViews();
        IDJXDramaListener dramaListener = dramaListener();
        if (detailConfig != null) {
            DJXSdk.LAST_INDEX.put(dramas.get(0).optLong("id"), episode);
            if (dramaListener != null) dramaListener.onDJXPageChange(episode, map);
        } else if (drawListener != null) {
            drawListener.onDJXPageChange(position, map);
        }
        if (detailConfig != null && detailConfig.unlockListener != null
                && episode > detailConfig.freeSet && !unlocked.contains(episode)) {
            requestUnlock(map);
        } else {
            play();
        }
    }

    private void play() {
        Map<String, Object> map = map();
        IDJXDramaListener dramaListener = dramaListener();
        View custom = dramaListener != null ? dramaListener.createCustomView(overlay, map)
                : drawListener != null ? drawListener.createCustomView(overlay, map) : null;
        if (custom != null) overlay.addView(custom);
        playStarted = true;
        playing = true;
        if (dramaListener != null) dramaListener.onDJXVideoPlay(map);
        else if (drawListener != null) drawListener.onDJXVideoPlay(map);
        DJXSdk.MAIN.postDelayed(tick, 1000);
    }

    private void tick() {
        if (!playing) return;
        elapsedMs += 1000;
        IDJXDramaListener dramaListener = dramaListener();
        if (dramaListener != null) dramaListener.onDurationChange(elapsedMs);
        else if (drawListener != null) drawListener.onDurationChange(elapsedMs);
        if (elapsedMs < EPISODE_MS) {
            DJXSdk.MAIN.postDelayed(tick, 1000);
            return;
        }
        playing = false;
        elapsedMs = 0;
        if (detailConfig != null) {
            if (dramaListener != null) dramaListener.onDJXVideoCompletion(map());
            if (episode < dramas.get(0).optInt("total")) {
                episode++;
                startPage();
            } else if (dramaListener != null) {
                dramaListener.onDJXVideoOver(map());
            }
        } else if (position + 1 < dramas.size()) {
            position++;
            startPage();
        }
    }

    private void requestUnlock(Map<String, Object> map) {
        IDJXDramaUnlockListener unlockListener = detailConfig.unlockListener;
        DJXDrama drama = new DJXDrama(dramas.get(0).optLong("id"), episode);
        int lockedEpisode = episode;
        waitingUnlock = true;
        unlockListener.unlockFlowStart(drama, info -> {
            if (info.cancel) {
                waitingUnlock = false;
                unlockListener.unlockFlowEnd(drama, IDJXDramaUnlockListener.UnlockErrorStatus.USER_SKIP_AD, map);
                return;
            }
            unlockListener.showCustomAd(drama, new IDJXDramaUnlockListener.CustomAdCallback() {
                private boolean adShown;

                @Override
                public void onShow(String adId) {
                    adShown = true;
                }

                @Override
                public void onRewardVerify(DJXRewardAdResult result) {
                    waitingUnlock = false;
                    if (result == null || !result.verified) {
                        unlockListener.unlockFlowEnd(drama, adShown
                                ? IDJXDramaUnlockListener.UnlockErrorStatus.USER_SKIP_AD
                                : IDJXDramaUnlockListener.UnlockErrorStatus.DEV_RETURN_VERIFY_FAILED, map);
                        return;
                    }
                    for (int i = 0; i < Math.max(1, info.count); i++) unlocked.add(lockedEpisode + i);
                    unlockListener.unlockFlowEnd(drama, null, map);
                    if (episode == lockedEpisode && shown && !playStarted && active && overlay != null) play();
                }
            });
        }, map);
    }

    private IDJXDramaListener dramaListener() {
        return detailConfig != null ? detailConfig.dramaListener : null;
    }

    private Map<String, Object> map() {
        JSONObject drama = dramas.get(position);
        Map<String, Object> map = new HashMap<>();
        map.put("drama_id", drama.optLong("id"));
        map.put("index", detailConfig != null ? episode : 1);
        map.put("title", drama.optString("title"));
        map.put("desc", drama.optString("desc"));
        map.put("total", drama.optInt("total"));
        map.put("cover_image", drama.optString("cover"));
        return map;
    }
}
