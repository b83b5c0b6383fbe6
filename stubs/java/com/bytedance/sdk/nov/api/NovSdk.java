// Stand-in for the Pangle story reader SDK (com.bytedance.sdk.nov); written from the app's callers. No content or ad service is rebuilt: stories come from /catalog.json and no reader screen is drawn.
package com.bytedance.sdk.nov.api;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.nov.api.iface.INovReaderListener;
import com.bytedance.sdk.nov.api.iface.INovUnlockListener;
import com.bytedance.sdk.nov.api.model.NovCategory;
import com.bytedance.sdk.nov.api.model.NovPage;
import com.bytedance.sdk.nov.api.model.NovStory;
import com.bytedance.sdk.nov.api.params.NovReaderConfig;
import com.bytedance.sdk.nov.api.params.NovWidgetReaderParams;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The story service lists the stories and categories of /catalog.json and keeps the shelf
 *  (favourites) in memory; the reader reports entering the story's current chapter and runs the
 *  unlock flow when that chapter is past the free ones. Answers come on the main looper. */
public class NovSdk {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Service SERVICE = new Service();
    private static final Factory FACTORY = new Factory();
    private static JSONObject catalog;
    private static Set<Integer> favorites;

    public static Service service() {
        return SERVICE;
    }

    public static Factory factory() {
        return FACTORY;
    }

    public static class Service {
        public void requestCategoryList(INovCallback<List<NovCategory>> callback) {
            List<NovCategory> list = new ArrayList<>();
            JSONArray categories = catalog().optJSONArray("storyCategories");
            for (int i = 0; categories != null && i < categories.length(); i++) {
                JSONObject category = categories.optJSONObject(i);
                List<NovCategory> children = new ArrayList<>();
                JSONArray childArray = category.optJSONArray("children");
                for (int j = 0; childArray != null && j < childArray.length(); j++) {
                    JSONObject child = childArray.optJSONObject(j);
                    children.add(new NovCategory(child.optInt("id"), child.optString("name"), new ArrayList<>()));
                }
                list.add(new NovCategory(category.optInt("id"), category.optString("name"), children));
            }
            MAIN.post(() -> callback.onSuccess(list, new DJXOthers(false)));
        }

        /** Page is 1-based. */
        public void requestStoryByCategory(int categoryId, int sortType, int page, int pageSize, INovCallback<List<NovStory>> callback) {
            List<NovStory> matching = new ArrayList<>();
            for (JSONObject story : stories()) {
                if (story.optInt("categoryId") == categoryId) matching.add(story(story));
            }
            answerPage(matching, page, pageSize, callback);
        }

        public void requestStoryByIds(List<Integer> ids, int page, int pageSize, INovCallback<List<NovStory>> callback) {
            List<NovStory> found = new ArrayList<>();
            for (Integer id : ids) {
                JSONObject story = id == null ? null : storyJson(id);
                if (story != null) found.add(story(story));
            }
            if (found.isEmpty()) {
                MAIN.post(() -> callback.onError(new DJXError(404, "story not found")));
            } else {
                MAIN.post(() -> callback.onSuccess(found, new DJXOthers(false)));
            }
        }

        public void getStoryFavorite(int page, int pageSize, INovCallback<List<NovStory>> callback) {
            List<NovStory> shelf = new ArrayList<>();
            for (Integer id : favorites()) shelf.add(story(storyJson(id)));
            answerPage(shelf, page, pageSize, callback);
        }

        public void storyFavoriteCancel(int id, INovCallback<Boolean> callback) {
            boolean removed = favorites().remove(id);
            MAIN.post(() -> callback.onSuccess(removed, new DJXOthers(false)));
        }

        private void answerPage(List<NovStory> all, int page, int pageSize, INovCallback<List<NovStory>> callback) {
            int from = Math.min(all.size(), Math.max(0, (page - 1) * pageSize));
            int to = Math.min(all.size(), from + Math.max(0, pageSize));
            List<NovStory> pageList = new ArrayList<>(all.subList(from, to));
            MAIN.post(() -> callback.onSuccess(pageList, new DJXOthers(to < all.size())));
        }
    }

    public static class Factory {
        public void openReader(NovWidgetReaderParams params) {
            NovStory story = params.story;
            NovReaderConfig config = params.config;
            NovPage page = new NovPage(story.index);
            Map<String, Object> map = new HashMap<>();
            map.put("story_id", story.id);
            map.put("title", story.title);
            map.put("chapter", story.index);
            JSONObject json = storyJson(story.id);
            boolean locked = json != null && story.index > json.optInt("free");
            MAIN.post(() -> {
                INovReaderListener reader = config.getReaderListener();
                if (reader != null) {
                    reader.onEnter(map);
                    reader.onPageSelected(map);
                }
                INovUnlockListener unlock = config.getUnlockListener();
                if (!locked || unlock == null) return;
                unlock.onUnlockStart(story, page);
                if (config.getRewardAdMode() != NovReaderConfig.NovRewardAdMode.MODE_CUSTOM) return;
                unlock.onShowCustomAd(new INovUnlockListener.CustomAdCallback() {
                    private boolean adShown;

                    @Override
                    public void onShow(String adId) {
                        adShown = true;
                    }

                    @Override
                    public void onRewardVerify(NovRewardAdResult result) {
                        boolean verified = result != null && result.verified;
                        unlock.onUnlockEnd(verified, verified ? null : adShown
                                ? INovUnlockListener.UnlockErrorStatus.USER_SKIP_AD
                                : INovUnlockListener.UnlockErrorStatus.DEV_RETURN_VERIFY_FAILED, story, page);
                    }
                });
            });
        }
    }

    private static NovStory story(JSONObject json) {
        NovStory story = new NovStory();
        story.id = json.optInt("id");
        story.title = json.optString("title");
        story.index = json.optInt("index");
        story.total = json.optInt("total");
        story.coverImage = json.optString("cover");
        story.isFavorite = favorites().contains(story.id);
        return story;
    }

    private static JSONObject storyJson(int id) {
        for (JSONObject story : stories()) {
            if (story.optInt("id") == id) return story;
        }
        return null;
    }

    private static List<JSONObject> stories() {
        List<JSONObject> list = new ArrayList<>();
        JSONArray stories = catalog().optJSONArray("stories");
        for (int i = 0; stories != null && i < stories.length(); i++) list.add(stories.optJSONObject(i));
        return list;
    }

    private static synchronized Set<Integer> favorites() {
        if (favorites == null) {
            favorites = new LinkedHashSet<>();
            for (JSONObject story : stories()) {
                if (story.optBoolean("favorite")) favorites.add(story.optInt("id"));
            }
        }
        return favorites;
    }

    private static synchronized JSONObject catalog() {
        if (catalog == null) {
            try (InputStream in = NovSdk.class.getResourceAsStream("/catalog.json")) {
                catalog = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (Exception e) {
                throw new IllegalStateException("catalog.json unreadable", e);
            }
        }
        return catalog;
    }
}
