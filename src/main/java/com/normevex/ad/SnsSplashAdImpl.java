/*
 * Loads and shows a Pangolin (TT open ad SDK) splash ad. loadAd initialises the SDK holder with
 * the app key and app id, then requests a splash ad with deep-link support and a 1080x1920
 * accepted image size. Each outcome is reported to AdReporter (0 for a load, 1 for an error,
 * timeout or exception) and passed to the caller's listener directly. show adds the splash view to
 * a container and routes interaction events to the inherited splashAdListener. The stored splashAd
 * exists only after a successful load, and both show and isAdEnable depend on it.
 */
package com.normevex.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.normevex.YmLoadManager;
import com.normevex.core.AppConstants;
import com.normevex.utils.AdLogger;

/**
 * TT（PANGOLIN）开屏广告实现
 */
public class SnsSplashAdImpl extends BaseAd {
    private TTSplashAd splashAd;

    public SnsSplashAdImpl(AdConfig adConfig) {
        super(adConfig);
    }

    @Override
    void loadAd(Activity activity, final YmLoadManager.SplashAdListener listener) {
        try {
            TTAdManagerHolder.init(AppConstants.getAppKey(), adConfig.getAppId());
            TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adConfig.getCodeId())
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
            mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {

                @Override
                public void onError(int code, String message) {
                    // Upstream errors are reported as no-fill, with the SDK's code and message
                    // appended to the standard message.
                    String msg = String.format("[sns:code=%d,msg=%s]", code, message);
                    AdLogger.d("SnsSplashAdImpl", "ttttttttttttttttt, sns onError" + msg);
                    AdReporter.get().report(adConfig, 1);
                    if (listener != null) {
                        AdErrorType errorType = AdErrorType.AD_UPSTREAM_NO_FILL;
                        listener.onError(errorType.getCode(), errorType.getMessage() + msg);
                    }
                }

                @Override
                public void onTimeout() {
                    // A timeout is also reported as no-fill, with the suffix "[sns:timeout]" to
                    // tell it apart.
                    AdLogger.d("SnsSplashAdImpl", "ttttttttttttttttt, sns onTimeout[sns:timeout]");
                    AdReporter.get().report(adConfig, 1);
                    if (listener != null) {
                        AdErrorType errorType = AdErrorType.AD_UPSTREAM_NO_FILL;
                        listener.onError(errorType.getCode(), errorType.getMessage() + "[sns:timeout]");
                    }
                }

                @Override
                public void onSplashAdLoad(TTSplashAd ad) {
                    AdLogger.d("SnsSplashAdImpl", "ttttttttttttttttt, sns onSplashAdLoad");
                    // The ad is stored before the listener is called, so the listener can call
                    // show or isAdEnable right away.
                    splashAd = ad;
                    AdReporter.get().report(adConfig, 0);
                    if (listener != null) {
                        listener.onSplashAdLoad(SnsSplashAdImpl.this);
                    }
                }
            });
        } catch (Throwable e) {
            // An exception during setup or the request is reported as an upstream exception rather
            // than no-fill.
            AdLogger.e("SnsSplashAdImpl", "ttttttttttttttttt, sns exception", e);
            AdReporter.get().report(adConfig, 1);
            if (listener != null) {
                AdErrorType errorType = AdErrorType.AD_UPSTREAM_EXCEPTION;
                listener.onError(errorType.getCode(), errorType.getMessage());
            }
        }
    }

    @Override
    public void show(ViewGroup container) {
        try {
            // The view is added before the interaction listener is set. Any exception is
            // swallowed, so calling show without a loaded ad does nothing.
            container.addView(splashAd.getSplashView());
            splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {

                @Override
                public void onAdClicked(View view, int type) {
                    AdLogger.d("SnsSplashAdImpl", "ttttttttttttttttt, sns onAdClicked");
                    AdReporter.get().onClick(adConfig);
                    if (splashAdListener != null) {
                        splashAdListener.onAdClick();
                    }
                }

                @Override
                public void onAdShow(View view, int type) {
                    AdLogger.d("SnsSplashAdImpl", "ttttttttttttttttt, sns onAdShow");
                    AdReporter.get().onShow(adConfig);
                    if (splashAdListener != null) {
                        splashAdListener.onAdShow();
                    }
                }

                @Override
                public void onAdSkip() {
                    // A skip reports both skip and close, while a countdown ending reports only
                    // close, so onAdClose fires in both cases.
                    AdLogger.d("SnsSplashAdImpl", "ttttttttttttttttt, sns onAdSkip");
                    if (splashAdListener != null) {
                        splashAdListener.onAdSkip();
                        splashAdListener.onAdClose();
                    }
                }

                @Override
                public void onAdTimeOver() {
                    AdLogger.d("SnsSplashAdImpl", "ttttttttttttttttt, sns onAdTimeOver");
                    if (splashAdListener != null) {
                        splashAdListener.onAdClose();
                    }
                }
            });
        } catch (Throwable e) {
        }
    }

    @Override
    public void destroy() {
        // Only the reference is dropped; after this, isAdEnable returns false.
        splashAd = null;
    }

    @Override
    public boolean isAdEnable() {
        return super.isAdEnable() && splashAd != null;
    }
}
