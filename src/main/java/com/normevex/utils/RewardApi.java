/*
 * Sends the app's account, configuration, task and reward requests to the API, auth and score
 * hosts, and returns each outcome through ResultCallback. Each public method builds a GET query or
 * POST form from stored values: the user id, the current_entrance string, the stored hascoin
 * value, the device IMEI and the product id. It hands an HttpRequest to the RequestManager2
 * singleton and parses the JSON reply in an anonymous HttpCallback. UserPrefs is the shared state:
 * fetchImeiUserId stores the user id that most other requests send, and fetchConfig stores
 * hascoin, project_valid and the task-filter timestamps. checkVideoCanAward, claimVideoAward,
 * fetchTaskStatus and claimTaskCenterAward read those values, so config should be fetched before
 * them. Reward claims put a cs value in the request, computed by SignUtils.sign over the user id,
 * product id, IMEI, app key and an st timestamp.
 */
package com.normevex.utils;

import android.text.TextUtils;
import android.util.Log;

import com.normevex.a.RewardTask;
import com.normevex.b.AppConstants;
import com.normevex.c.AppConfig;
import com.normevex.c.UserPrefs;
import com.normevex.d.HttpCallback;
import com.normevex.d.HttpRequest;
import com.normevex.d.RequestManager2;
import com.normevex.d.SignUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RewardApi {
    /**
     * Every call in this class ignores the boolean that onResult returns. id is the request id
     * passed to onComplete, or -1 when fetchImeiUserId answers without a request. code is 0 on
     * success and negative on local failure, except where a claim method passes the server's own
     * code through. The meaning of data and the ext values differs by method.
     */
    public interface ResultCallback {
        boolean onResult(int id, int code, Object data, Object... ext);
    }
    /**
     * 根据IMEI获取用户id
     */
    public static void fetchImeiUserId(ResultCallback callback) {
        // A positive stored user id means no lookup is needed, so the method reports success at
        // once with id -1 and sends no request.
        if (UserPrefs.getUserInfo().getUserId() > 0) {
            try {
                if (callback != null) {
                    callback.onResult(-1, 0, null);
                }
            } catch (Throwable e) {
            }
            return;
        }
        // Without an IMEI the lookup is skipped and the method reports code -1, again with id -1.
        if (StringUtils.isEmpty(DeviceUtils.getImei())) {
            try {
                if (callback != null) {
                    callback.onResult(-1, -1, null);
                }
            } catch (Throwable e) {
            }
            return;
        }
        StringBuilder url = new StringBuilder(AppConfig.getApiHost() + "/user/get_imei_user");
        HttpRequest httpRequest = new HttpRequest(-1, url.toString(), HttpRequest.HttpMethod.METHOD_GET, new HttpCallback() {
            @Override
            public void onProgress(int nID, int current, int total, Object tag) {

            }

            @Override
            public void onComplete(int nID, int status, Object data, Object ext) {
                // The outer try stops an exception thrown by the callback from leaving onComplete.
                try {
                    // needCallback stays true unless the success report is made, so a non-200
                    // status, unparsable JSON, a non-zero code or a missing data object all end in
                    // a single -1 report. It is cleared before the callback runs, so a callback
                    // that throws does not trigger a second, failing report.
                    boolean needCallback = true;
                    if (status == 200) {
                        try {
                            JSONObject jsonObject = new JSONObject((String) data);
                            int code = jsonObject.optInt("code", -1);
                            if (code == 0) {
                                // getJSONObject throws when data is missing, and the catch turns
                                // that into the -1 report.
                                JSONObject dataJson = jsonObject.getJSONObject("data");
                                long imeiUserId = dataJson.optLong("imei_user_id");
                                // The stored id is checked again at response time, so an id saved
                                // while the request was in flight is not replaced. Only a positive
                                // id from the server is saved.
                                if (UserPrefs.getUserInfo().getUserId() <= 0 && imeiUserId > 0) {
                                    UserPrefs.saveUserInfo(imeiUserId, null, null, null, null, false);
                                }
                                // Code 0 is reported even when imei_user_id was absent or zero and
                                // nothing was saved.
                                needCallback = false;
                                if (callback != null) {
                                    callback.onResult(nID, 0, null);
                                }
                            }
                        } catch (Throwable e) {
                        }
                    }
                    if (needCallback) {
                        if (callback != null) {
                            callback.onResult(nID, -1, null);
                        }
                    }
                } catch (Throwable e) {
                }
            }
        });
        httpRequest.setCacheEnabled(false);
        RequestManager2.getInstance().submit(httpRequest);
    }

    /**
     * 绑定第三方线上用户和 IMEI 用户
     */
    public static void bindSdkUser(String thirdAppUserId, ResultCallback callback) {
        StringBuilder url = new StringBuilder(AppConfig.getAuthHost() + "/authc/bind_sdk_user?");
        // The single-argument URLEncoder.encode uses the platform default charset. A null
        // thirdAppUserId throws here on the caller's thread, before any request exists.
        url.append("thirdAppUserId=").append(URLEncoder.encode(thirdAppUserId));
        // This sends whatever user id is stored at call time, which fetchImeiUserId fills in.
        url.append("&imeiUserId=").append(UserPrefs.getUserInfo().getUserId());
        HttpRequest httpRequest = new HttpRequest(url.toString(), new HttpCallback() {
            @Override
            public void onProgress(int nID, int current, int total, Object tag) {

            }

            @Override
            public void onComplete(int nID, int status, Object data, Object ext) {
                try {
                    boolean needCallback = true;
                    // Success needs both HTTP 200 and code 0, and nothing else in the reply is
                    // read. Every other outcome reaches the -1 report below.
                    if (status == 200) {
                        try {
                            JSONObject jsonObject = new JSONObject((String) data);
                            int code = jsonObject.optInt("code", -1);
                            if (code == 0) {
                                needCallback = false;
                                if (callback != null) {
                                    callback.onResult(nID, 0, null);
                                }
                            }
                        } catch (Throwable e) {
                        }
                    }
                    if (needCallback) {
                        if (callback != null) {
                            callback.onResult(nID, -1, null);
                        }
                    }
                } catch (Throwable e) {
                }
            }
        });
        httpRequest.setCacheEnabled(false);
        RequestManager2.getInstance().submit(httpRequest);
    }

    /**
     * 获取着陆页的URL
     */
    public static void fetchLandingPage(ResultCallback callback) {
        // The entrance is encoded once and used twice: as the type parameter and as the
        // lor_entrance value added to the returned URL.
        String currentEntrance = URLEncoder.encode(UserPrefs.getString("current_entrance", ""));
        StringBuilder url = new StringBuilder(AppConfig.getApiHost() + "/product_h5_setup/sdk_landing_page?");
        url.append("pid=").append(AppConstants.PRODUCT_ID);
        url.append("&minVersion=").append(102);
        url.append("&type=").append(currentEntrance);
        HttpRequest httpRequest = new HttpRequest(url.toString(), new HttpCallback() {
            @Override
            public void onProgress(int nID, int current, int total, Object tag) {

            }

            @Override
            public void onComplete(int nID, int status, Object data, Object ext) {
                try {
                    boolean needCallback = true;
                    if (status == 200) {
                        try {
                            JSONObject jsonObject = new JSONObject((String) data);
                            int code = jsonObject.optInt("code", -1);
                            if (code == 0) {
                                JSONObject resultJson = jsonObject.optJSONObject("data");
                                if (resultJson != null) {
                                    String landingUrl = resultJson.optString("landingUrl");
                                    if (StringUtils.isNotEmpty(landingUrl)) {
                                        // The parameter is added only when the text lor_entrance
                                        // appears nowhere in the URL. The separator depends on
                                        // whether a '?' is present: with entrance "shelf", "page"
                                        // becomes "page?lor_entrance=shelf" and "page?x=1" becomes
                                        // "page?x=1&lor_entrance=shelf".
                                        if (landingUrl.indexOf("lor_entrance") == -1) {
                                            landingUrl += (landingUrl.indexOf('?') == -1 ? "?lor_entrance=" : "&lor_entrance=") + currentEntrance;
                                        }
                                        // needCallback is cleared only after a non-null callback
                                        // has run. With a null callback the failure branch below
                                        // also does nothing. A missing data object or an empty
                                        // landingUrl leads to the -1 report.
                                        if (callback != null) {
                                            callback.onResult(nID, 0, landingUrl);
                                            needCallback = false;
                                        }
                                    }
                                }
                            }
                        } catch (Throwable e) {
                        }
                    }
                    if (needCallback) {
                        if (callback != null) {
                            callback.onResult(nID, -1, null);
                        }
                    }
                } catch (Throwable e) {
                }
            }
        });
        httpRequest.setCacheEnabled(false);
        RequestManager2.getInstance().submit(httpRequest);
    }

    /**
     * 获取产品配置并保存到本地
     */
    public static void fetchConfig(ResultCallback callback) {
        // Only calls without a callback are throttled. If the last submission, stamped in
        // config_setup below, was under 5000 ms ago in either direction, the call returns: 3000 ms
        // ago skips, 6000 ms ago sends. Calls with a callback are always sent, so their callback
        // is always reached.
        if (callback == null) {
            long configSetupTime = UserPrefs.getLong(AppConfig.configKey("config_setup"), 0L);
            if (Math.abs(System.currentTimeMillis() - configSetupTime) < 5 * 1000) {
                return;
            }
        }
        // isFilter asks the server to filter tasks only when the last saved config is older than
        // the stored interval in days. With interval 7 the limit is 7*24*3600*1000 = 604,800,000
        // ms, so a config saved two days ago (172,800,000 ms) sends isFilter=0. With nothing
        // stored the interval is 0, so normally isFilter=1.
        boolean isFilter = true;
        try {
            long coinTaskFilterTime = UserPrefs.getLong("coin_task_filter_time", 0L);
            int coinTaskFilterInterval = UserPrefs.getInt("coin_task_filter_interval", 0);
            if ((System.currentTimeMillis() - coinTaskFilterTime) < coinTaskFilterInterval * 24L * 3600L * 1000L) {
                isFilter = false;
            }
        } catch (Throwable e) {
            // Any exception while reading these preferences turns filtering off for this request.
            isFilter = false;
        }
        StringBuilder url = new StringBuilder(AppConfig.getApiHost() + "/product_h5_setup/config?");
        url.append("pid=" + AppConstants.PRODUCT_ID);
        url.append("&isClient=1");
        url.append("&isFilter=" + (isFilter ? 1 : 0));
        url.append("&city=").append(URLEncoder.encode(""));
        url.append("&entrance=").append(URLEncoder.encode(UserPrefs.getString("current_entrance", "")));
        HttpRequest httpRequest = new HttpRequest(-1, url.toString(), HttpRequest.HttpMethod.METHOD_GET, new HttpCallback() {
            @Override
            public void onProgress(int nID, int current, int total, Object tag) {

            }

            @Override
            public void onComplete(int nID, int status, Object data, Object ext) {
                // A non-200 status leaves every stored config value untouched, but the callback
                // below still gets code 0.
                if (status == 200) {
                    // These defaults are what the finally block saves for any field that was not
                    // parsed. A 200 reply whose body is not JSON therefore stores hascoin -1,
                    // project_valid false, filter interval 7 and the default reward unit.
                    String signinUrl = AppConfig.getAuthHost();
                    int titleBarTextColor = 0;
                    int titleBarBgColor = 0;
                    boolean taskOnDlgWithContinueRead = false;
                    float secondJumpRate = 0.7f;
                    int isTaskFilter = 1;
                    int realPay = 1;
                    String rewardUnit = "金币";
                    int taskFilterInterval = 7;
                    int adTaskFailHandle = 0;
                    int useMonitorControl = 0;
                    int hasCoin = -1;
                    String putInUrl = null;
                    try {
                        try {
                            // If parsing stops partway, for example because onlineparam is invalid
                            // JSON, fields read before the failure keep their parsed values and
                            // later ones keep their defaults.
                            JSONObject jsonObject = new JSONObject(data.toString());
                            hasCoin = jsonObject.optInt("hascoin", -1);
                            // optString returns an empty string when the key is missing, and the
                            // isNotEmpty check later then keeps the previously stored URL.
                            putInUrl = jsonObject.optString("clientH5Domian");
                            secondJumpRate = (float) jsonObject.optDouble("secondJumpRate", 0.7d);
                            isTaskFilter = jsonObject.optInt("isTaskFilter", 1);
                            realPay = jsonObject.optInt("realPay", 1);
                            rewardUnit = jsonObject.optString("unitDesc", "金币");
                            signinUrl = jsonObject.optString("signinUrl", AppConfig.getAuthHost());
                            // onlineparam holds a JSON document encoded as a string, so it is
                            // parsed a second time.
                            String onlineParamJsonStr = jsonObject.optString("onlineparam");
                            boolean hasOnlineParam = StringUtils.isNotEmpty(onlineParamJsonStr);
                            if (hasOnlineParam) {
                                JSONObject onlineJson = new JSONObject(onlineParamJsonStr);
                                titleBarTextColor = onlineJson.optInt("titlebartextcolor", 0);
                                titleBarBgColor = onlineJson.optInt("titlebarbgcolor", 0);
                                taskOnDlgWithContinueRead = onlineJson.optBoolean("taskOnDlgWithContinueRead", false);
                                taskFilterInterval = onlineJson.optInt("taskFilterInterval", 7);
                                adTaskFailHandle = onlineJson.optInt("adTaskFailHandle", 0);
                                useMonitorControl = onlineJson.optInt("useMonitorControl", 0);
                            }
                            // A new positive hascoin that differs from the stored one clears the
                            // two task keys, so task state saved under the old value is not
                            // reused. This must run before the finally block writes the new
                            // hascoin, or the comparison would always match.
                            if (hasCoin > 0 && hasCoin != UserPrefs.getInt(AppConfig.configKey("hascoin"), -1)) {
                                UserPrefs.removeKeys(new String[]{AppConfig.taskKey("task_status_time"), AppConfig.taskKey("continue_read")});
                            }
                            // The raw body is stored only when all parsing above succeeded.
                            UserPrefs.saveConfig(data.toString());
                        } catch (Exception e) {
                            Log.e("xxxxxxxxxxxxxxx", "setup config fail", e);
                        }
                    } finally {
                        // 无论解析是否成功都保存已取得的配置
                        try {
                            // The value is stored even when it is -1. Later requests read it back
                            // as projectId or proId.
                            UserPrefs.putInt(AppConfig.configKey("hascoin"), hasCoin);
                            if (StringUtils.isNotEmpty(putInUrl)) {
                                UserPrefs.putString(AppConfig.configKey("putinurl"), putInUrl);
                            }
                            // Title bar colours are kept only when the text colour is non-zero;
                            // the background colour is then saved even if it is zero. Otherwise
                            // both keys are removed.
                            if (titleBarTextColor != 0) {
                                UserPrefs.putInt("config_titlebar_text_color", titleBarTextColor);
                                UserPrefs.putInt("config_titlebar_bg_color", titleBarBgColor);
                            } else {
                                UserPrefs.removeKeys(new String[]{"config_titlebar_text_color", "config_titlebar_bg_color"});
                            }
                            UserPrefs.putBoolean(AppConfig.taskKey("taskOnDlgWithContinueRead"), taskOnDlgWithContinueRead);
                            UserPrefs.putFloat(AppConfig.taskKey("second_jump_rate"), secondJumpRate);
                            // project_valid needs both a positive hascoin and realPay 1.
                            // claimTaskCenterAward reads it to choose which message to return.
                            UserPrefs.putBoolean(AppConfig.taskKey("project_valid"), hasCoin > 0 && realPay == 1);
                            UserPrefs.putBoolean("coin_task_filter", isTaskFilter == 1);
                            // This timestamp and the interval on the next lines feed the isFilter
                            // calculation of the next call.
                            UserPrefs.putLong("coin_task_filter_time", System.currentTimeMillis());
                            UserPrefs.putInt("coin_task_filter_interval", taskFilterInterval);
                            UserPrefs.putInt("ad_task_fail_handle", adTaskFailHandle);
                            UserPrefs.putString("reward_unit", rewardUnit);
                            UserPrefs.putString("signin_url", signinUrl);
                            UserPrefs.putBoolean("use_monitor_control", useMonitorControl == 1);
                        } catch (Exception e2) {
                        }
                    }
                }
                // The callback always gets code 0, whatever the HTTP status or parse result, so
                // callers cannot detect failure from the code. They read the stored values
                // instead.
                try {
                    if (callback != null) {
                        callback.onResult(nID, 0, null);
                    }
                } catch (Throwable e4) {
                }
            }
        });
        httpRequest.setCacheEnabled(false);
        RequestManager2.getInstance().submit(httpRequest);
        // The throttle time is stamped when the request is submitted, not when it completes, so a
        // request that later fails still blocks callback-less calls for 5 seconds.
        UserPrefs.putLong(AppConfig.configKey("config_setup"), System.currentTimeMillis());
    }

    /**
     * 领取任务中心的奖励
     */
    public static void claimTaskCenterAward(final ResultCallback callback, long taskId, int rewardType) {
        // The same st string must appear both in the signed input and in the query.
        String st = System.currentTimeMillis() + "";
        // The signed input is a plain concatenation of user id, product id, IMEI, app key, st and
        // taskId, in that order. The app key is signed but not sent. Changing the order or any
        // part changes cs.
        String cs = SignUtils.sign(UserPrefs.getUserInfo().getUserId() + AppConstants.PRODUCT_ID + DeviceUtils.getImei() + AppInfo.getAppKey() + st + taskId);
        StringBuilder url = new StringBuilder(AppConfig.getScoreHost() + "/rpads/score/taskCenterAward?");
        url.append("userId=" + UserPrefs.getUserInfo().getUserId());
        url.append("&taskId=" + taskId);
        url.append("&cs=" + cs);
        url.append("&st=" + st);
        url.append("&imei=" + DeviceUtils.getImei());
        url.append("&productId=" + AppConstants.PRODUCT_ID);
        url.append("&rewardType=" + rewardType);
        url.append("&entrance=" + URLEncoder.encode(UserPrefs.getString("current_entrance", "")));
        HttpRequest httpRequest = new HttpRequest(url.toString(), new HttpCallback() {
            @Override
            public void onProgress(int nID, int current, int total, Object tag) {

            }

            @Override
            public void onComplete(int nID, int status, Object data, Object ext) {
                // When the body parses and contains a data object, the server's code and message
                // are passed on even if the code is non-zero. The raw body goes in ext[0].
                if (status == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(data.toString());
                        int code = jsonObject.optInt("code", -1);
                        // A missing data object throws here, so the caller gets the -1000 report
                        // rather than the server code.
                        JSONObject dataJson = jsonObject.getJSONObject("data");
                        String msg = dataJson.optString("msg");
                        // project_valid comes from fetchConfig; when it is false or unset,
                        // third_msg replaces msg.
                        if (!UserPrefs.getBoolean(AppConfig.taskKey("project_valid"), false)) {
                            msg = dataJson.optString("third_msg");
                        }
                        if (callback != null) {
                            callback.onResult(nID, code, msg, data.toString());
                        }
                        // Returning here skips the -1000 network report below.
                        return;
                    } catch (Throwable e) {
                    }
                }
                try {
                    if (callback != null) {
                        // -1000 with this fixed message covers a non-200 status, an unparsable
                        // body and a missing data object alike.
                        callback.onResult(nID, -1000, "请检查网络配置");
                    }
                } catch (Throwable e) {
                }
            }
        });
        httpRequest.setCacheEnabled(false);
        RequestManager2.getInstance().submit(httpRequest);
    }

    /**
     * 领取点击广告的奖励
     */
    public static void claimExtraAdsAward(final ResultCallback callback, String bookId, int chapterId, int projectId,
                                          String adClickCounts, String adDurations,
                                          String bookName, int bookType, int bookChannel, String doTask) {
        String st = System.currentTimeMillis() + "";
        // Unlike claimTaskCenterAward, the signed input ends at st and has no task id.
        String cs = SignUtils.sign(UserPrefs.getUserInfo().getUserId() + AppConstants.PRODUCT_ID + DeviceUtils.getImei() + AppInfo.getAppKey() + st);
        StringBuilder url = new StringBuilder(AppConfig.getScoreHost() + "/rpads/score/extraAdsAward");
        HttpRequest httpRequest = new HttpRequest(-1, url.toString(), HttpRequest.HttpMethod.METHOD_POST, new HttpCallback() {
            @Override
            public void onProgress(int nID, int current, int total, Object tag) {

            }

            @Override
            public void onComplete(int nID, int status, Object data, Object ext) {
                try {
                    // With a null callback the response is not read at all.
                    if (callback == null) {
                        return;
                    }
                    boolean needCallback = true;
                    if (status == 200) {
                        // An empty body skips parsing and falls through to the -1 report.
                        if (StringUtils.isNotEmpty((String) data)) {
                            try {
                                String dataString = (String) data;
                                JSONObject jsonObject = new JSONObject(dataString);
                                JSONObject dataJson = jsonObject.getJSONObject("data");
                                int code = jsonObject.optInt("code", -1);
                                String msg = dataJson.optString("msg");
                                String thirdMsg = dataJson.optString("third_msg");
                                dataJson.optInt("score");
                                // data is msg and ext[0] is third_msg. The server code is passed
                                // unchanged, so a non-zero code here still means the server
                                // answered.
                                callback.onResult(nID, code, msg, thirdMsg);
                                needCallback = false;
                            } catch (Throwable e) {
                            }
                        }
                    }
                    if (needCallback) {
                        callback.onResult(nID, -1, null);
                    }
                } catch (Throwable e) {
                }
            }
        });
        Map<String, String> forms = new HashMap<>();
        forms.put("userId", "" + UserPrefs.getUserInfo().getUserId());
        forms.put("productId", AppConstants.PRODUCT_ID);
        forms.put("bookId", bookId);
        forms.put("chapterId", String.valueOf(chapterId));
        forms.put("cs", cs);
        forms.put("st", st);
        forms.put("imei", DeviceUtils.getImei());
        forms.put("projectId", String.valueOf(projectId));
        forms.put("bookName", bookName);
        forms.put("bookType", String.valueOf(bookType));
        forms.put("bookChannel", String.valueOf(bookChannel));
        // The optional fields are added only when non-empty, so null or empty values are left out
        // of the form.
        if (!TextUtils.isEmpty(adClickCounts)) {
            forms.put("adClickCounts", adClickCounts);
        }
        if (!TextUtils.isEmpty(adDurations)) {
            forms.put("adDurations", adDurations);
        }
        if (!TextUtils.isEmpty(doTask)) {
            forms.put("doTask", doTask);
        }
        // If setting params or submitting throws, the exception is dropped and the callback is
        // never called.
        try {
            httpRequest.setParams(forms);
            httpRequest.setCacheEnabled(false);
            RequestManager2.getInstance().submit(httpRequest);
        } catch (Throwable e) {
        }
    }

    /**
     * 领取奖励
     */
    public static void claimAward(final ResultCallback callback, String bookId, int chapterId, int projectId,
                                  String adClickCounts, String adDurations,
                                  String bookName, int bookType, int bookChannel, String doTask, String adSource) {
        String st = System.currentTimeMillis() + "";
        // The signature is built the same way as in claimExtraAdsAward.
        String cs = SignUtils.sign(UserPrefs.getUserInfo().getUserId() + AppConstants.PRODUCT_ID + DeviceUtils.getImei() + AppInfo.getAppKey() + st);
        StringBuilder url = new StringBuilder(AppConfig.getScoreHost() + "/rpads/score/award");
        HttpRequest httpRequest = new HttpRequest(-1, url.toString(), HttpRequest.HttpMethod.METHOD_POST, new HttpCallback() {
            @Override
            public void onProgress(int nID, int current, int total, Object tag) {

            }

            @Override
            public void onComplete(int nID, int status, Object data, Object ext) {
                try {
                    if (callback == null) {
                        return;
                    }
                    boolean needCallback = true;
                    if (status == 200) {
                        // An empty body skips parsing and falls through to the -1 report.
                        if (StringUtils.isNotEmpty((String) data)) {
                            try {
                                String dataString = (String) data;
                                JSONObject jsonObject = new JSONObject(dataString);
                                JSONObject dataJson = jsonObject.getJSONObject("data");
                                int code = jsonObject.optInt("code", -1);
                                String msg = dataJson.optString("msg");
                                String scoreString = dataJson.optString("score");
                                String taskJsonStr = dataJson.optString("preTask");
                                // An empty preTask is turned into null, so callers see either a
                                // task JSON string or null.
                                if (TextUtils.isEmpty(taskJsonStr)) {
                                    taskJsonStr = null;
                                }
                                // The extra-reward data is saved into task preferences with the
                                // time it arrived. A failure here is swallowed separately, so it
                                // does not stop the callback below.
                                try {
                                    // 提额金币
                                    if (dataJson.has("extra_reward_opportunity")) {
                                        JSONObject json = dataJson.optJSONObject("extra_reward_opportunity");
                                        if (json != null) {
                                            UserPrefs.putInt(AppConfig.taskKey("extra_reward_count"), json.optInt("extra_reward_count"));
                                            UserPrefs.putString(AppConfig.taskKey("extra_reward_tips"), json.optString("tip"));
                                            UserPrefs.putLong(AppConfig.taskKey("extra_reward_time"), System.currentTimeMillis());
                                        }
                                    }
                                } catch (Exception e) {
                                }
                                // Both flags default to 1 when the server leaves them out.
                                int isRewardOpend = dataJson.optInt("isRewardOpend", 1);
                                int continueRead = dataJson.optInt("continueRead", 1);
                                JSONArray notDisplayAdSources = dataJson.optJSONArray("not_display_ad_source");
                                String thirdMsg = dataJson.optString("third_msg");
                                // The position of each ext value is the contract: ext[0] preTask
                                // string or null, ext[1] isRewardOpend, ext[2] score string,
                                // ext[3] continueRead, ext[4] not_display_ad_source array or null,
                                // ext[5] third_msg, ext[6] raw body. Reordering these breaks every
                                // caller.
                                callback.onResult(nID, code, msg, taskJsonStr, isRewardOpend, scoreString, continueRead, notDisplayAdSources, thirdMsg, dataString);
                                needCallback = false;
                            } catch (Throwable e) {
                            }
                        }
                    }
                    if (needCallback) {
                        callback.onResult(nID, -1, null);
                    }
                } catch (Throwable e) {
                }
            }
        });
        Map<String, String> forms = new HashMap<>();
        forms.put("userId", "" + UserPrefs.getUserInfo().getUserId());
        forms.put("productId", AppConstants.PRODUCT_ID);
        forms.put("bookId", bookId);
        forms.put("chapterId", String.valueOf(chapterId));
        forms.put("cs", cs);
        forms.put("st", st);
        forms.put("imei", DeviceUtils.getImei());
        forms.put("projectId", String.valueOf(projectId));
        forms.put("bookName", bookName);
        forms.put("bookType", String.valueOf(bookType));
        forms.put("bookChannel", String.valueOf(bookChannel));
        // Unlike the GET methods, entrance is put into the form without URLEncoder.
        forms.put("entrance", UserPrefs.getString("current_entrance", ""));
        if (!TextUtils.isEmpty(adClickCounts)) {
            forms.put("adClickCounts", adClickCounts);
        }
        if (!TextUtils.isEmpty(adDurations)) {
            forms.put("adDurations", adDurations);
        }
        if (!TextUtils.isEmpty(doTask)) {
            forms.put("doTask", doTask);
        }
        // adSource is sent only by this method and only when non-empty.
        if (!TextUtils.isEmpty(adSource)) {
            forms.put("adSource", adSource);
        }
        try {
            httpRequest.setParams(forms);
            httpRequest.setCacheEnabled(false);
            RequestManager2.getInstance().submit(httpRequest);
        } catch (Throwable e) {
        }
    }

    /**
     * 上报进入阅读页面
     */
    public static void reportBeginRead(String bookId, int chapterId) {
        StringBuilder url = new StringBuilder(AppConfig.getScoreHost() + "/rpads/score/beginRead");
        // With no callback the request is sent and its response ignored, and a failure while
        // submitting is dropped silently.
        HttpRequest httpRequest = new HttpRequest(-1, url.toString(), HttpRequest.HttpMethod.METHOD_POST, null);
        Map<String, String> forms = new HashMap();
        forms.put("userId", UserPrefs.getUserInfo().getUserId() + "");
        forms.put("productId", AppConstants.PRODUCT_ID + "");
        forms.put("bookId", bookId);
        forms.put("chapterId", chapterId + "");
        try {
            httpRequest.setParams(forms);
            httpRequest.setCacheEnabled(false);
            RequestManager2.getInstance().submit(httpRequest);
        } catch (Throwable e) {
        }
    }

    /**
     * 上报补偿领取的广告信息
     */
    public static void reportPassAwardFailed(int projectId, String adClickCounts, String adDurations, int errorType) {
        // Only the entrance value goes through URLEncoder; adClickCounts and adDurations are
        // appended exactly as given.
        StringBuilder url = new StringBuilder(AppConfig.getScoreHost() + "/rpads/score/passAwardFailed?");
        url.append("userId=").append(UserPrefs.getUserInfo().getUserId());
        url.append("&productId=").append(AppConstants.PRODUCT_ID);
        url.append("&projectId=").append(projectId);
        url.append("&adClickCounts=").append(adClickCounts);
        url.append("&adDurations=").append(adDurations);
        url.append("&errorType=").append(errorType);
        url.append("&entrance=").append(URLEncoder.encode(UserPrefs.getString("current_entrance", "")));

        // There is no callback, and caching is not turned off as it is elsewhere, so it stays at
        // the HttpRequest default.
        HttpRequest httpRequest = new HttpRequest(url.toString(), null);
        RequestManager2.getInstance().submit(httpRequest);
    }

    /**
     * 获取任务的列表
     */
    public static void fetchTaskList(ResultCallback callback) {
        long now = System.currentTimeMillis();
        // When no install time is stored, now is used, so du is 0 and doi is sent as 0.
        long appInstallTime = UserPrefs.getLong("app_install_time", now);
        long du = now - appInstallTime;
        StringBuilder url = new StringBuilder(AppConfig.getScoreHost() + "/rpads/score_task/list?userId=");
        url.append(UserPrefs.getUserInfo().getUserId());
        url.append("&product=").append(AppConstants.PRODUCT_ID);
        // Integer division gives whole days since install: 2.5 days (216,000,000 ms) becomes
        // doi=2.
        url.append("&doi=").append(du / (24L * 60L * 60L * 1000L));
        url.append("&entrance=").append(URLEncoder.encode(UserPrefs.getString("current_entrance", "")));
        HttpRequest httpRequest = new HttpRequest(url.toString(), new HttpCallback() {
            @Override
            public void onProgress(int nID, int current, int total, Object tag) {

            }

            @Override
            public void onComplete(int nID, int status, Object data, Object ext) {
                try {
                    if (status == 200) {
                        try {
                            JSONObject jsonObject = new JSONObject(data.toString());
                            int code = jsonObject.optInt("code", -1);
                            if (code == 0) {
                                List<RewardTask> tasks = new ArrayList<RewardTask>();
                                JSONObject dataJson = jsonObject.optJSONObject("data");
                                // A missing data object throws a NullPointerException here, which
                                // is swallowed; the saved list is left unchanged and the callback
                                // still gets 0.
                                JSONArray jsonArray = dataJson.optJSONArray("tasks");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i ++) {
                                        JSONObject json = jsonArray.getJSONObject(i);
                                        int skipType = json.optInt("skipType", 0);
                                        // Only entries with skipType 1 or 6 are kept, and all
                                        // others are dropped.
                                        if (skipType == 1 || skipType == 6) {
                                            RewardTask task = new RewardTask();
                                            task.setSkipType(skipType);
                                            task.setId(json.optLong("id", 0));
                                            task.setAdClickDeep(json.optInt("adClickDeep", 2));
                                            task.setAdDuration(json.optInt("adDuration", 30));
                                            task.setRewardCount(json.optString("rewardCountByThirdUnit", "0"));
                                            task.setTaskCount(json.optInt("taskCount", 0));
                                            task.setTotalTaskCount(json.optInt("totalTaskCount", 0));
                                            task.setName(json.optString("name"));
                                            task.setDescription(json.optString("description"));
                                            task.setLinkUrl(json.optString("linkUrl"));
                                            task.setComplete(json.optBoolean("complete") ? 1 : 0);
                                            // The Android-specific channel code wins; the generic
                                            // channelCode is used only when it is empty.
                                            String channelCode = json.optString("channelCode_android");
                                            if (StringUtils.isEmpty(channelCode)) {
                                                channelCode = json.optString("channelCode");
                                            }
                                            task.setChannelCode(channelCode);
                                            task.setTaskRate(json.optString("taskRate", "80%"));
                                            task.setBigGiftPack(0);
                                            task.setRawJson(json);
                                            tasks.add(task);
                                        }
                                    }
                                }
                                // The gift pack is considered, and the list saved, only when at
                                // least one task was kept. An empty or fully filtered list leaves
                                // the previously saved list in place.
                                if (tasks.size() > 0) {
                                    JSONObject json = dataJson.optJSONObject("big_gift_pack");
                                    if (json != null) {
                                        RewardTask giftPack = new RewardTask();
                                        giftPack.setComplete(json.optBoolean("complete") ? 1 : 0);
                                        // A completed gift pack is dropped. An incomplete one is
                                        // added last with no skipType filter, and its default rate
                                        // is 85% instead of 80%.
                                        if (giftPack.getComplete() == 0) {
                                            giftPack.setSkipType(json.optInt("skipType", 0));
                                            giftPack.setId(json.optLong("id", 0));
                                            giftPack.setAdClickDeep(json.optInt("adClickDeep", 2));
                                            giftPack.setAdDuration(json.optInt("adDuration", 30));
                                            giftPack.setRewardCount(json.optString("rewardCountByThirdUnit", "0"));
                                            giftPack.setTaskCount(json.optInt("taskCount", 0));
                                            giftPack.setTotalTaskCount(json.optInt("totalTaskCount", 0));
                                            giftPack.setName(json.optString("name"));
                                            giftPack.setDescription(json.optString("description"));
                                            giftPack.setLinkUrl(json.optString("linkUrl"));
                                            String channelCode = json.optString("channelCode_android");
                                            if (StringUtils.isEmpty(channelCode)) {
                                                channelCode = json.optString("channelCode");
                                            }
                                            giftPack.setChannelCode(channelCode);
                                            giftPack.setTaskRate(json.optString("taskRate", "85%"));
                                            giftPack.setBigGiftPack(1);
                                            giftPack.setRawJson(json);
                                            tasks.add(giftPack);
                                        }
                                    }
                                    UserPrefs.saveTaskList(tasks);
                                }
                            }
                        } catch (Throwable e) {
                        }
                    }
                    // The callback always gets code 0 with no data. Callers read the saved list
                    // from UserPrefs to see what arrived.
                    if (callback != null) {
                        callback.onResult(nID, 0, null);
                    }
                } catch (Throwable e) {
                }
            }
        });
        httpRequest.setCacheEnabled(false);
        RequestManager2.getInstance().submit(httpRequest);
    }

    /**
     * 获取书币的书币数值
     */
    public static void fetchBookCoin(ResultCallback callback) {
        StringBuilder url = new StringBuilder(AppConfig.getScoreHost() + "/rpads/book_coin/view?userId=");
        url.append(UserPrefs.getUserInfo().getUserId());
        HttpRequest httpRequest = new HttpRequest(url.toString(), new HttpCallback() {
            @Override
            public void onProgress(int nID, int current, int total, Object tag) {

            }

            @Override
            public void onComplete(int nID, int status, Object data, Object ext) {
                try {
                    if (status == 200) {
                        try {
                            JSONObject jsonObject = new JSONObject((String) data);
                            int code = jsonObject.optInt("code", -1);
                            if (code == 0) {
                                JSONObject dataJson = jsonObject.optJSONObject("data");
                                // amount defaults to 0 when absent, but a missing data object
                                // throws a NullPointerException that leads to the failure report.
                                int coin = dataJson.optInt("amount");
                                if (callback != null) {
                                    // On success data is the coin count as an Integer.
                                    callback.onResult(nID, 0, coin);
                                }
                                // The CoinEvent is posted after the callback, and even when
                                // callback is null.
                                EventBus.getInstance().post(new CoinEvent(coin));
                                return;
                            }
                        } catch (Throwable e) {
                        }
                    }
                    if (callback != null) {
                        // Failure passes 0 as data, not null.
                        callback.onResult(nID, -1, 0);
                    }
                } catch (Throwable e) {
                }
            }
        });
        httpRequest.setCacheEnabled(false);
        RequestManager2.getInstance().submit(httpRequest);
    }

    /**
     * 检查视频能否领奖
     */
    public static void checkVideoCanAward(ResultCallback callback) {
        StringBuilder url = new StringBuilder(AppConfig.getScoreHost() + "/rpads/score_task/videoCanAward?");
        url.append("userId=" + UserPrefs.getUserInfo().getUserId());
        // projectId is the stored hascoin from fetchConfig, or -1 if no config was ever saved.
        url.append("&projectId=" + UserPrefs.getInt(AppConfig.configKey("hascoin"), -1));
        url.append("&entrance=" + URLEncoder.encode(UserPrefs.getString("current_entrance", "")));
        HttpRequest httpRequest = new HttpRequest(url.toString(), new HttpCallback() {
            @Override
            public void onProgress(int nID, int current, int total, Object tag) {

            }

            @Override
            public void onComplete(int nID, int status, Object data, Object ext) {
                try {
                    // These values are what the callback receives on any failure: code -1,
                    // canAward false, null title and desc, and a count of "0".
                    int code = -1;
                    boolean canAward = false;
                    String title = null;
                    String desc = null;
                    String rewardCountByThirdUnit = "0";
                    if (status == 200) {
                        try {
                            JSONObject jsonObject = new JSONObject(data.toString());
                            // The data object is read before the code, so a reply with code 0 but
                            // no data still reports code -1.
                            JSONObject dataJson = jsonObject.getJSONObject("data");
                            code = jsonObject.optInt("code", -1);
                            if (code == 0) {
                                canAward = dataJson.optBoolean("canAward", false);
                                // title, desc and the reward count are filled in only when
                                // canAward is true.
                                if (canAward) {
                                    title = dataJson.optString("title", "");
                                    desc = dataJson.optString("desc", "");
                                    rewardCountByThirdUnit = dataJson.optString("rewardCountByThirdUnit", "0");
                                }
                            }
                        } catch (Throwable e) {
                        }
                    }
                    if (callback != null) {
                        // data is canAward as a Boolean, and ext holds title, desc and the reward
                        // count in that order.
                        callback.onResult(nID, code, canAward, title, desc, rewardCountByThirdUnit);
                    }
                } catch (Throwable e) {
                }
            }
        });
        httpRequest.setCacheEnabled(false);
        RequestManager2.getInstance().submit(httpRequest);
    }

    /**
     * 领取视频奖励
     */
    public static void claimVideoAward(ResultCallback callback) {
        String st = System.currentTimeMillis() + "";
        // The signature uses the same order as claimAward, with no task id.
        String cs = SignUtils.sign(UserPrefs.getUserInfo().getUserId() + AppConstants.PRODUCT_ID + DeviceUtils.getImei() + AppInfo.getAppKey() + st);
        StringBuilder url = new StringBuilder(AppConfig.getScoreHost() + "/rpads/score/videoAward?");
        url.append("userId=" + UserPrefs.getUserInfo().getUserId());
        url.append("&cs=" + cs);
        url.append("&st=" + st);
        url.append("&imei=" + DeviceUtils.getImei());
        url.append("&productId=" + AppConstants.PRODUCT_ID);
        url.append("&projectId=" + UserPrefs.getInt(AppConfig.configKey("hascoin"), -1));
        url.append("&entrance=" + URLEncoder.encode(UserPrefs.getString("current_entrance", "")));
        HttpRequest httpRequest = new HttpRequest(url.toString(), new HttpCallback() {
            @Override
            public void onProgress(int nID, int current, int total, Object tag) {

            }

            @Override
            public void onComplete(int nID, int status, Object data, Object ext) {
                try {
                    // A non-zero server code is passed through with a null message; msg is read
                    // only when the code is 0.
                    int code = -1;
                    String msg = null;
                    if (status == 200) {
                        try {
                            JSONObject jsonObject = new JSONObject(data.toString());
                            code = jsonObject.optInt("code", -1);
                            if (code == 0) {
                                JSONObject dataJson = jsonObject.getJSONObject("data");
                                msg = dataJson.optString("msg");
                            }
                        } catch (Throwable e) {
                        }
                    }
                    if (callback != null) {
                        callback.onResult(nID, code, msg);
                    }
                } catch (Throwable e) {
                }
            }
        });
        httpRequest.setCacheEnabled(false);
        RequestManager2.getInstance().submit(httpRequest);
    }

    /**
     * 检查任务状态的
     */
    public static void fetchTaskStatus(ResultCallback callback) {
        StringBuilder url = new StringBuilder(AppConfig.getScoreHost() + "/rpads/book_coin/cur_task_status?");
        url.append("userId=").append("" + UserPrefs.getUserInfo().getUserId());
        url.append("&productId=").append("" + AppConstants.PRODUCT_ID);
        // proId is the stored hascoin from fetchConfig, or -1 if no config was ever saved.
        url.append("&proId=").append(UserPrefs.getInt(AppConfig.configKey("hascoin"), -1));
        HttpRequest httpRequest = new HttpRequest(-1, url.toString(), HttpRequest.HttpMethod.METHOD_GET, new HttpCallback() {
            @Override
            public void onProgress(int nID, int current, int total, Object tag) {

            }

            @Override
            public void onComplete(int nID, int status, Object data, Object ext) {
                try {
                    if (status == 200) {
                        try {
                            JSONObject jsonObject = new JSONObject((String) data);
                            int code = jsonObject.optInt("code", -1);
                            if (code == 0) {
                                // A missing data or task_status object, or a missing state (getInt
                                // throws), ends in the -1 report.
                                JSONObject dataJson = jsonObject.optJSONObject("data");
                                dataJson = dataJson.optJSONObject("task_status");
                                int state = dataJson.getInt("state");
                                int continueRead = dataJson.optInt("continueRead", 1);
                                if (callback != null) {
                                    // data is state as an Integer and ext[0] is continueRead,
                                    // which defaults to 1.
                                    callback.onResult(nID, 0, state, continueRead);
                                }
                                return;
                            }
                        } catch (Throwable e) {
                        }
                    }
                    if (callback != null) {
                        callback.onResult(nID, -1, null);
                    }
                } catch (Throwable e) {
                }
            }
        });
        httpRequest.setCacheEnabled(false);
        RequestManager2.getInstance().submit(httpRequest);
    }
}
