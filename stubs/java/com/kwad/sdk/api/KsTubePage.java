// Stand-in for the Kuaishou content SDK (com.kwad.sdk.api); written from the app's callers. No content or ad service is rebuilt: dramas come from /catalog.json and no video plays.
package com.kwad.sdk.api;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.tube.KSTubeChannelData;
import com.kwad.sdk.api.tube.KSTubeParam;
import com.kwad.sdk.api.tube.detail.KSTubeEpisodeLoadListener;
import com.kwad.sdk.api.tube.detail.KSTubeEpisodeResult;
import com.kwad.sdk.api.tube.request.KSTubeLoadListener;
import com.kwad.sdk.api.tube.request.KSTubeResult;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Lists dramas page by page or by id, and builds their players; listeners set here serve the
 *  players it built. Answers come on the main looper. */
public class KsTubePage {
    final KSTubeParam param;
    KsContentPage.PageListener pageListener;
    KsContentPage.VideoListener videoListener;
    InteractListener interactListener;
    private KsContentPage contentPage;

    public interface InteractListener {
        void onTubeChannelClick(KSTubeChannelData channelData);

        boolean isNeedBlock(KsContentPage.ContentItem item);

        void showAdIfNeeded(Activity activity, KsContentPage.ContentItem item, RewardCallback callback);
    }

    /** Handed to the app with a blocked episode; the app never answers it. */
    public interface RewardCallback {
    }

    KsTubePage(KSTubeParam param) {
        this.param = param == null ? KSTubeParam.obtain() : param;
    }

    /** Page is 1-based. */
    public void requestTube(int page, int count, KSTubeLoadListener listener) {
        List<JSONObject> all = KsAdSDK.dramas();
        int from = Math.min(all.size(), Math.max(0, (page - 1) * count));
        int to = Math.min(all.size(), from + Math.max(0, count));
        List<KSTubeChannelData> list = new ArrayList<>();
        for (JSONObject drama : all.subList(from, to)) list.add(channel(drama));
        KsAdSDK.MAIN.post(() -> listener.onSuccess(new KSTubeResult(list, to < all.size())));
    }

    public void requestTube(List<Long> ids, KSTubeLoadListener listener) {
        List<KSTubeChannelData> list = new ArrayList<>();
        for (Long id : ids) {
            JSONObject drama = id == null ? null : drama(id);
            if (drama != null) list.add(channel(drama));
        }
        KsAdSDK.MAIN.post(() -> listener.onSuccess(new KSTubeResult(list, false)));
    }

    /** A player starting at the viewer's last episode, or null for an unknown drama. */
    public KsContentPage loadTubeContentPage(KSTubeChannelData channel) {
        JSONObject drama = channel == null ? null : drama(channel.getTubeId());
        if (drama == null) return null;
        contentPage = new KsContentPage(KsTubeContentFragment.create(this, drama, Math.max(1, channel.getWatchEpisodeNum())));
        return contentPage;
    }

    public void setPageListener(KsContentPage.PageListener listener) {
        pageListener = listener;
    }

    public void setVideoListener(KsContentPage.VideoListener listener) {
        videoListener = listener;
    }

    public void setPageInteractListener(InteractListener listener) {
        interactListener = listener;
    }

    /** Plays the given episode (1-based) in the last player built. */
    public void playSelectPage(int episode) {
        if (contentPage != null) contentPage.playEpisode(episode);
    }

    public void requestTubeEpisodeNumList(KSTubeChannelData channel, KSTubeEpisodeLoadListener listener) {
        JSONObject drama = channel == null ? null : drama(channel.getTubeId());
        if (drama == null) {
            KsAdSDK.MAIN.post(() -> listener.onError(404, "tube not found"));
            return;
        }
        List<Integer> episodes = new ArrayList<>();
        for (int i = 1; i <= drama.optInt("total"); i++) episodes.add(i);
        KsAdSDK.MAIN.post(() -> listener.onSuccess(new KSTubeEpisodeResult(episodes)));
    }

    public void destroy() {
        contentPage = null;
        pageListener = null;
        videoListener = null;
        interactListener = null;
    }

    /** The fragment of the last player built, or null. */
    public Fragment getFragment() {
        return contentPage == null ? null : contentPage.getFragment();
    }

    private static JSONObject drama(long id) {
        for (JSONObject drama : KsAdSDK.dramas()) {
            if (drama.optLong("id") == id) return drama;
        }
        return null;
    }

    private static KSTubeChannelData channel(JSONObject drama) {
        return new KSTubeChannelData(drama.optLong("id"), drama.optString("title"), drama.optInt("total"),
                drama.optString("cover"), drama.optBoolean("finished"), drama.optString("category"));
    }
}
