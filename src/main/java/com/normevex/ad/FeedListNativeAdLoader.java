/*
 * Loads a list of feed-style native ads for a scene. It first checks that the SDK is initialised
 * and that both "ydtsdk" and "baidusdk" are loaded, then POSTs the position id and ad count. The
 * response is parsed into ad configs, and one load is started for each config whose SDK name ends
 * with "ydtsdk". Those loads share a result list and an atomic counter of outstanding loads, and
 * the callback that brings the counter to zero delivers either the collected ads or an error.
 * Every listener call is posted through EventBus with zero delay, and any exception the listener
 * throws is swallowed.
 */
package com.normevex.ad;

import com.normevex.YmFeedListNativeAd;
import com.normevex.YmLoadManager;
import com.normevex.YmScene;
import com.normevex.config.AppConfig;
import com.normevex.core.AppConstants;
import com.normevex.net.HttpCallback;
import com.normevex.net.HttpRequest;
import com.normevex.net.RequestManager2;
import com.normevex.utils.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 流动式原生广告加载器
 */
public class FeedListNativeAdLoader {

    /**
     * Reports a failure with an explicit code and message, such as the last upstream error; a null
     * listener is simply skipped.
     */
    private void notifyError(final YmLoadManager.FeedListNativeAdListener listener, final int errorCode, final String errorMsg) {
        EventBus.get().post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    try {
                        listener.onError(errorCode, errorMsg);
                    } catch (Throwable e) {
                    }
                }
            }
        }, 0L);
    }

    /**
     * Same as the other overload, but the code and message come from an AdErrorType constant.
     */
    private void notifyError(final YmLoadManager.FeedListNativeAdListener listener, final AdErrorType errorType) {
        EventBus.get().post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    try {
                        listener.onError(errorType.getCode(), errorType.getMessage());
                    } catch (Throwable e) {
                    }
                }
            }
        }, 0L);
    }

    /**
     * Hands over the same list instance that the load callbacks append to, not a snapshot of it.
     */
    private void notifyLoaded(final YmLoadManager.FeedListNativeAdListener listener, final List<YmFeedListNativeAd> ads) {
        EventBus.get().post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    try {
                        listener.onFeedListNativeAdLoad(ads);
                    } catch (Throwable e) {
                    }
                }
            }
        }, 0L);
    }

    /**
     * Eligible configs are counted before any load starts, so the counter begins at its full
     * value; counting inside the second loop would let an immediate callback reach zero early. For
     * example, with three configs of which two are ydtsdk, the counter starts at 2, one success
     * adds an ad (count 1), and one error brings it to 0, so the single collected ad is delivered.
     */
    private void parseAndLoad(String ret, YmScene scene, YmLoadManager.FeedListNativeAdListener listener) {
        List<AdConfig> adConfigs = AdSourceManager.getAdConfigs(ret, false);
        try {
            final List<YmFeedListNativeAd> ads = new ArrayList<>();
            int toLoad = 0;
            for (AdConfig adConfig : adConfigs) {
                if (adConfig.getSdkName().endsWith("ydtsdk")) {
                    toLoad++;
                }
            }
            final AtomicInteger pendingCount = new AtomicInteger(toLoad);
            for (AdConfig adConfig : adConfigs) {
                FeedAd feedAd = null;
                if (adConfig.getSdkName().endsWith("ydtsdk")) {
                    feedAd = new YdtFeedAd(adConfig);
                }
                if (feedAd != null) {
                    final YmLoadManager.FeedListNativeAdListener l = listener;
                    feedAd.load(new FeedAd.FeedAdListener() {
                        @Override
                        public void onError(int code, String msg) {
                            // Only the last callback to finish reports. An error is surfaced only
                            // when no ad succeeded, and it carries the code and message of that
                            // final failure.
                            if (pendingCount.decrementAndGet() == 0) {
                                if(ads.size() > 0) {
                                    notifyLoaded(l, ads);
                                } else {
                                    notifyError(l, code, msg);
                                }
                            }
                        }

                        @Override
                        public void onAdLoad(YmFeedListNativeAd ad) {
                            // The ad is added before the decrement, so the list is complete when
                            // the count reaches zero.
                            ads.add(ad);
                            if (pendingCount.decrementAndGet() == 0) {
                                notifyLoaded(l, ads);
                            }
                        }
                    });
                }
            }
            // When no config names a ydtsdk source, including an empty config list, nothing was
            // started, so this throw routes to the AD_NO_FILL report in the catch.
            if (toLoad == 0) {
                throw new Exception("没有合适的填充");
            }
        } catch (Throwable e) {
            notifyError(listener, AdErrorType.AD_NO_FILL);
        }
    }

    /**
     * Each precondition failure reports once and returns without a network call; both SDK names
     * must be present in loadedSdks.
     */
    public void loadFeedListNativeAd(final YmScene scene, final YmLoadManager.FeedListNativeAdListener listener) {
        if (!AppConstants.isSdkInit) {
            notifyError(listener, AdErrorType.AD_NO_INIT);
        } else if (!AppConstants.loadedSdks.contains("ydtsdk")
                || !AppConstants.loadedSdks.contains("baidusdk")) {
            notifyError(listener, AdErrorType.AD_UPSTREAM_NO_SDK);
        } else {
            try {
                String url = new StringBuilder(AppConfig.getBaseUrl()).append("/dspapi/ad/getFeedListNativeAd").toString();
                HttpRequest request = new HttpRequest(0, url, HttpRequest.HttpMethod.METHOD_POST, new HttpCallback() {
                    @Override
                    public void onProgress(int tag, int current, int total, Object userData) {

                    }

                    @Override
                    public void onResponse(int tag, int status, Object output, Object userData) {
                        // Only status 200 is parsed, and its output is treated as the response
                        // body string; any other status becomes a network error.
                        if (status == 200) {
                            parseAndLoad((String) output, scene, listener);
                        } else {
                            notifyError(listener, AdErrorType.AD_NETWORK_ERROR);
                        }
                    }

                });
                // num is the scene's requested ad count sent as a string, and the request is
                // marked cacheable.
                Map<String, String> params = new HashMap<String, String>();
                params.put("posId", scene.getPosId());
                params.put("num", String.valueOf(scene.getAdCount()));
                request.setParams(params);
                request.setShouldCache(true);
                RequestManager2.get().add(request);
            } catch (Throwable e) {
                // Any exception while building or queueing the request, for example from a null
                // scene, is reported as a request exception.
                notifyError(listener, AdErrorType.AD_REQUEST_EXCEPTION);
            }
        }
    }
}
