// Stand-in for the Kuaishou content SDK (com.kwad.sdk.api); written from the app's callers. No content or ad service is rebuilt: dramas come from /catalog.json and no video plays.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kwad.sdk.api.tube.KSTubeParam;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** SDK entry: start reports success to the last init's callback; the load manager builds tube pages
 *  over the platform-2 dramas of /catalog.json. Answers come on the main looper. */
public class KsAdSDK {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static SdkConfig config;
    private static List<JSONObject> dramas;

    public static void init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
    }

    public static void start() {
        KsInitCallback callback = config == null ? null : config.startCallback;
        if (callback != null) MAIN.post(callback::onSuccess);
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static class KsLoadManager {
        /** A tube page, or null before init. */
        public KsTubePage loadTubePage(KsScene scene, KSTubeParam param) {
            return config == null ? null : new KsTubePage(param);
        }
    }

    static synchronized List<JSONObject> dramas() {
        if (dramas == null) {
            dramas = new ArrayList<>();
            try (InputStream in = KsAdSDK.class.getResourceAsStream("/catalog.json")) {
                JSONArray all = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("dramas");
                for (int i = 0; i < all.length(); i++) {
                    if (all.getJSONObject(i).optInt("platform") == 2) dramas.add(all.getJSONObject(i));
                }
            } catch (Exception e) {
                throw new IllegalStateException("catalog.json unreadable", e);
            }
        }
        return dramas;
    }
}
