/*
 * Adapts the GDT unified interstitial ad to BaseInterstitialAd. loadAd initialises the GDT SDK,
 * builds the ad with a listener, attaches a media listener that only logs, turns off muting for
 * autoplay and the detail page, and loads either the full-screen or the normal form depending on
 * adStyle. show reads the same adStyle so that display matches the form that was loaded. loadState
 * records the first render result, so success or failure reaches the load listener once, and
 * isAdEnable gates showing on a successful render. Call loadAd before show; destroy releases the
 * ad and clears the reference.
 */
package com.normevex.ad;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.normevex.YmLoadManager;
import com.normevex.utils.AdLogger;

/**
 * 广点通插屏实现
 */
public class GdtInterstitialAdImpl extends BaseInterstitialAd {
    private UnifiedInterstitialAD interstitialAD;
    /**
     * Load outcome: 0 while pending, 1 after the first render success, -1 after a failure; it only
     * moves away from 0, once.
     */
    private int loadState = 0;

    public GdtInterstitialAdImpl(String scene, AdConfig adConfig) {
        super(scene, adConfig);
    }

    @Override
    void loadAd(final Activity activity, final YmLoadManager.InterstitialAdListener listener) {
        try {
            GdtSdkManager.init(activity.getApplicationContext(), adConfig.getAppId());
            interstitialAD = new UnifiedInterstitialAD(activity, adConfig.getCodeId(), new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    AdLogger.d("GdtInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onADReceive");
                }

                @Override
                public void onVideoCached() {
                    AdLogger.d("GdtInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onVideoCached");
                }

                @Override
                public void onNoAD(AdError adError) {
                    String msg = String.format("[gdt:code=%d,msg=%s]", adError.getErrorCode(), adError.getErrorMsg());
                    AdLogger.d("GdtInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onNoAD" + msg);
                    // A no-ad result while pending is a load failure. Once a result has already
                    // been recorded, the base class is asked to move to the next ad instead.
                    if (loadState == 0) {
                        notifyLoadFail(listener, msg);
                        loadState = -1;
                    } else {
                        notifyNextAd();
                    }
                }

                @Override
                public void onADOpened() {
                    AdLogger.d("GdtInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onADOpened");
                }

                @Override
                public void onADExposure() {
                    AdLogger.d("GdtInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onADExposure");
                    // Exposure, click and close are forwarded to the base class notifiers with the
                    // argument false.
                    notifyExposure(false);
                }

                @Override
                public void onADClicked() {
                    AdLogger.d("GdtInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onADClicked");
                    notifyClick(false);
                }

                @Override
                public void onADLeftApplication() {
                    AdLogger.d("GdtInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onADLeftApplication");
                }

                @Override
                public void onADClosed() {
                    AdLogger.d("GdtInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onADClosed");
                    notifyClose(false);
                }

                @Override
                public void onRenderSuccess() {
                    AdLogger.d("GdtInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onRenderSuccess");
                    // Success is announced on render success, not on onADReceive, so an ad that
                    // was received but never rendered is never reported as loaded.
                    if (loadState == 0) {
                        notifyLoadSuccess(listener);
                        loadState = 1;
                    }
                }

                @Override
                public void onRenderFail() {
                    AdLogger.d("GdtInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onRenderFail");
                    // A render failure after a success is ignored, which keeps loadState at 1.
                    if (loadState == 0) {
                        notifyLoadFail(listener, "[onRenderFail]");
                        loadState = -1;
                    }
                }
            });

            // Every video lifecycle callback only logs; none of them changes loadState or notifies
            // the listener.
            interstitialAD.setMediaListener(new UnifiedInterstitialMediaListener() {
                @Override
                public void onVideoInit() {
                    AdLogger.d("GdtInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onVideoInit");
                }

                @Override
                public void onVideoLoading() {
                    AdLogger.d("GdtInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onVideoLoading");
                }

                @Override
                public void onVideoReady(long duration) {
                    AdLogger.d("GdtInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onVideoReady");
                }

                @Override
                public void onVideoStart() {
                    AdLogger.d("GdtInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onVideoStart");
                }

                @Override
                public void onVideoPause() {
                    AdLogger.d("GdtInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onVideoPause");
                }

                @Override
                public void onVideoComplete() {
                    AdLogger.d("GdtInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onVideoComplete");
                }

                @Override
                public void onVideoError(AdError adError) {
                    AdLogger.d("GdtInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onVideoError, code"
                            + adError.getErrorCode() + ", msg=" + adError.getErrorMsg());
                }

                @Override
                public void onVideoPageOpen() {
                    AdLogger.d("GdtInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onVideoPageOpen");
                }

                @Override
                public void onVideoPageClose() {
                    AdLogger.d("GdtInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onVideoPageClose");
                }
            });

            VideoOption.Builder builder = new VideoOption.Builder();
            builder.setAutoPlayMuted(false); // 视频播放不静音
            builder.setDetailPageMuted(false); // 详情页不静音
            interstitialAD.setVideoOption(builder.build());

            // The "fullscreen" match ignores case, and show uses the same test, so a change to one
            // branch must be mirrored in the other.
            if ("fullscreen".equalsIgnoreCase(adConfig.getAdStyle())) {
                interstitialAD.loadFullScreenAD();
            } else {
                interstitialAD.loadAD();
            }
        } catch (Throwable e) {
            // A setup exception reports failure with an empty message and leaves loadState at 0.
            AdLogger.e("GdtInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>,loadAd exception", e);
            notifyLoadFail(listener, "");
        }
    }

    @Override
    public void show(Activity activity) {
        // Exceptions are swallowed, including the one thrown when interstitialAD is null before
        // loadAd or after destroy, so show then does nothing.
        try {
            if ("fullscreen".equalsIgnoreCase(adConfig.getAdStyle())) {
                interstitialAD.showFullScreenAD(activity);
            } else {
                interstitialAD.show(activity);
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void destroy() {
        // Base cleanup runs first. Nulling the field afterwards makes isAdEnable false and turns a
        // later show into a no-op.
        super.destroy();
        if (interstitialAD != null) {
            interstitialAD.destroy();
            interstitialAD = null;
        }
    }

    @Override
    public boolean isAdEnable() {
        // All four conditions must hold: the base check, a recorded render success, a live ad
        // object, and the SDK reporting the ad as still valid.
        return super.isAdEnable() && loadState == 1 && interstitialAD != null && interstitialAD.isValid();
    }
}
