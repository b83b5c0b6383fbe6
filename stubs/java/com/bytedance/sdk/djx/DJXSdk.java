// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx); written from the app's callers. No content or ad service is rebuilt: dramas come from /catalog.json and no video plays.
package com.bytedance.sdk.djx;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXEpisodeStatus;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** SDK entry: start succeeds once init ran; the service and the players serve the platform-1
 *  dramas of /catalog.json. Answers come on the main looper. */
public class DJXSdk {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Last episode played per drama id, so a drama asked for by id resumes there. */
    static final Map<Long, Integer> LAST_INDEX = new HashMap<>();
    private static boolean initialised;
    private static boolean started;
    private static List<JSONObject> dramas;

    public interface StartListener {
        void onStartComplete(boolean isSuccess, String msg, Object loginCheckInfo);
    }

    /**
     * The settings asset and the config are ignored and nothing is set up, whereas the real SDK's
     * init reads its settings file and applies the config.
     */
    public static void init(Application application, String settingsAsset, DJXSdkConfig config) {
        initialised = true;
    }

    public static void start(StartListener listener) {
        MAIN.post(() -> {
            started = initialised;
            listener.onStartComplete(started, started ? "success" : "init not called", null);
        });
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static Factory factory() {
        return FACTORY;
    }

    public static IDJXService service() {
        return SERVICE;
    }

    public static class Factory {
        public IDJXWidget createDraw(DJXWidgetDrawParams params) {
            List<JSONObject> feed = new ArrayList<>(dramas());
            for (int i = 0; i < feed.size(); i++) {
                if (feed.get(i).optLong("id") == params.firstDramaId) feed.add(0, feed.remove(i));
            }
            return DJXPlayerFragment.feed(feed, params.drawListener);
        }

        public IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params) {
            return DJXPlayerFragment.detail(drama(params.dramaId), params);
        }
    }

    private static final Factory FACTORY = new Factory();

    private static final IDJXService SERVICE = new IDJXService() {
        @Override
        public void requestDrama(List<Long> ids, IDJXCallback<List<DJXDrama>> callback) {
            List<DJXDrama> found = new ArrayList<>();
            for (Long id : ids) {
                if (id != null && drama(id) != null) found.add(new DJXDrama(id, lastIndex(id)));
            }
            MAIN.post(() -> callback.onSuccess(found, new DJXOthers(false)));
        }

        @Override
        public void getEpisodesStatus(long dramaId, int freeSet, IDJXCallback<List<DJXEpisodeStatus>> callback) {
            JSONObject drama = drama(dramaId);
            if (drama == null) {
                MAIN.post(() -> callback.onError(new DJXError(404, "drama " + dramaId + " not found")));
                return;
            }
            List<DJXEpisodeStatus> episodes = new ArrayList<>();
            for (int i = 1; i <= drama.optInt("total"); i++) episodes.add(new DJXEpisodeStatus(i));
            MAIN.post(() -> callback.onSuccess(episodes, new DJXOthers(false)));
        }
    };

    static int lastIndex(long dramaId) {
        Integer index = LAST_INDEX.get(dramaId);
        return index == null ? 1 : index;
    }

    static JSONObject drama(long id) {
        for (JSONObject drama : dramas()) {
            if (drama.optLong("id") == id) return drama;
        }
        return null;
    }

    static synchronized List<JSONObject> dramas() {
        if (dramas == null) {
            dramas = new ArrayList<>();
            try (InputStream in = DJXSdk.class.getResourceAsStream("/catalog.json")) {
                JSONArray all = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("dramas");
                for (int i = 0; i < all.length(); i++) {
                    if (all.getJSONObject(i).optInt("platform") == 1) dramas.add(all.getJSONObject(i));
                }
            } catch (Exception e) {
                throw new IllegalStateException("catalog.json unreadable", e);
            }
        }
        return dramas;
    }
}
