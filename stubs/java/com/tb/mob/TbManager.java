// Stand-in for the TB ad aggregator SDK (com.tb.mob); written from the app's callers. No ad service is rebuilt: no ad is shown.
package com.tb.mob;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ads.admob.bean.RewardPosition;
import com.tb.mob.bean.Position;
import com.tb.mob.config.TbBannerConfig;
import com.tb.mob.config.TbInitConfig;
import com.tb.mob.config.TbInteractionConfig;
import com.tb.mob.config.TbRewardVideoConfig;
import com.tb.mob.config.TbSplashConfig;

import java.util.UUID;

/** Every call answers on the main looper: init succeeds, a splash ends by onDismiss, an interstitial
 *  is exposed then dismissed, a reward video is exposed (new order number), verified, then closed,
 *  a banner reports exposure and adds no view. */
public class TbManager {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public enum Orientation { VIDEO_VERTICAL }

    public interface IsInitListener {
        void onFail(String msg);
        void onSuccess();
        void onDpSuccess();
    }

    public interface SplashLoadListener {
        void onFail(String msg);
        void onDismiss();
        void onExposure(Position position);
        void onClicked();
        void onTick(long millisUntilFinished);
    }

    public interface InteractionLoadListener {
        void getSDKID(Integer sdkId, String name);
        void onFail(String msg);
        void onExposure(Position position);
        void onClicked();
        void onDismiss();
        void onVideoReady();
        void onVideoComplete();
    }

    public interface RewardVideoLoadListener {
        void getSDKID(int sdkId, String name);
        void onFail(String msg);
        void onClick();
        void onSkippedVideo();
        void onClose();
        void onExposure(String orderNo, Position position);
        void onRewardVerify();
        void onRewardVideoCached(RewardPosition position);
    }

    public interface BannerLoadListener {
        void onExposure(Position position);
        void onFail(String msg);
        void onDismiss();
        void onClicked();
    }

    public static void init(Context context, TbInitConfig config, IsInitListener listener) {
        MAIN.post(listener::onSuccess);
        MAIN.post(listener::onDpSuccess);
    }

    public static void loadSplash(TbSplashConfig config, Activity activity, SplashLoadListener listener) {
        MAIN.post(listener::onDismiss);
    }

    public static void loadInteraction(TbInteractionConfig config, Activity activity, InteractionLoadListener listener) {
        MAIN.post(() -> listener.onExposure(new Position()));
        MAIN.post(listener::onDismiss);
    }

    public static void loadRewardVideo(TbRewardVideoConfig config, Activity activity, RewardVideoLoadListener listener) {
        String orderNo = UUID.randomUUID().toString().replace("-", "");
        MAIN.post(() -> listener.onExposure(orderNo, new Position()));
        MAIN.post(listener::onRewardVerify);
        MAIN.post(listener::onClose);
    }

    public static void loadBanner(TbBannerConfig config, Activity activity, BannerLoadListener listener) {
        MAIN.post(() -> listener.onExposure(new Position()));
    }
}
