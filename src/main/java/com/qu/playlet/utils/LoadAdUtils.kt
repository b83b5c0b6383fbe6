/*
 * Loads full-screen, rewarded-video and banner ads through TbManager, and decides when paging
 * between videos should trigger a full-screen ad. Each load method first asks
 * EventUtils.getAppInfoData for settings. When the result's first value is false, it shows a toast
 * instead of loading. Otherwise it takes the ad code id from the result's second value, or a
 * built-in fallback when that is null. The full-screen and rewarded loaders show a loading
 * indicator, which ad callbacks or a 5-second main-looper timer hide, and they report results
 * through the caller's lambdas.
 */
package com.qu.playlet.utils

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import com.qu.playlet.weal.utils.WealEventUtils
import com.tb.mob.TbManager
import com.tb.mob.bean.Position
import com.tb.mob.config.TbBannerConfig
import com.tb.mob.config.TbInteractionConfig
import com.tb.mob.config.TbRewardVideoConfig
import com.ads.admob.bean.RewardPosition
import com.talrivel.playlet.utils.EventUtils

object LoadAdUtils {
    /**
     * 全局缓存
     */
    private var videoIdHashSet: HashSet<String> = HashSet()
    /**
     * Records each count of distinct ids at which a full-screen ad was already triggered, so the
     * same count never triggers twice.
     */
    private var changeVideoMap: HashMap<Int, HashSet<String>> = HashMap()


    /**
     * 切换视频的时候，进行插屏广告投放
     * @param _slideToScreen Int 滑动多少次切换插屏广告
     * @param id String 剧id
     * @param showloadFullAd Function0<Unit> 进行广告投放回调
     */
    fun changePagerVideo(_slideToScreen: Int = 0, id: String, showloadFullAd: () -> Unit) {
        // Zero turns the feature off, and returning here also keeps the modulo below from dividing
        // by zero.
        if (_slideToScreen == 0) {
            return
        }
        try {
            videoIdHashSet.add(id)
            // Ids only accumulate, and a repeated id leaves the size unchanged. With
            // _slideToScreen 3, ids a, b and c make size 3 and fire the callback. Returning to a
            // keeps the size at 3, which is already in changeVideoMap, so nothing fires until d, e
            // and f bring it to 6.
            if (videoIdHashSet.size % _slideToScreen == 0 && changeVideoMap[videoIdHashSet.size] == null) {
                changeVideoMap[videoIdHashSet.size] = videoIdHashSet
                showloadFullAd()
            }
        } catch (ex: Exception) {

        }
    }

    /**
     * 开屏广告
     */
    fun loadSplashAd() {
    }

    /**
     * 插屏广告
     */
    fun loadinsertScreenFullAd(context: Activity,showLoading:()->Unit,
                               hindLoading:()->Unit,showAd:()->Unit,close:()->Unit) {
        EventUtils.getAppInfoData{
            if (it.first) {
                val second = it.second
                showLoading()
                // 最多显示5秒加载框
                val handler = Handler(Looper.getMainLooper())
                // This hide runs after 5 seconds even if an ad callback already hid the indicator,
                // so hindLoading must tolerate repeated calls.
                handler.postDelayed(Runnable {
                    hindLoading()
                }, 5000)
                TbManager.loadInteraction(
                    TbInteractionConfig.Builder()
                        .codeId(second?.fullscreenAdId ?: "1871470883000832079")
                        .build(), context,
                    object : TbManager.InteractionLoadListener {

                        override fun getSDKID(p0: Int?, p1: String?) {

                        }

                        override fun onFail(p0: String?) {
                            hindLoading()
                        }

                        // Exposure means the ad is on screen. It is counted through
                        // EventUtils.addAdTableScreen before showAd runs and the indicator is
                        // hidden.
                        override fun onExposure(p0: Position?) {
                            EventUtils.addAdTableScreen()
                            showAd()
                            hindLoading()
                        }

                        override fun onClicked() {
                        }

                        // close runs only on dismissal. A failed load calls just hindLoading, so
                        // close never runs in that case.
                        override fun onDismiss() {
                            close()
                        }

                        override fun onVideoReady() {

                        }

                        override fun onVideoComplete() {

                        }
                    })
            } else {
                showToast("广告加载失败请稍后重试")

            }
        }
    }

    /**
     * 激励视频广告
     */
    fun loadIncentiveVideoAd(
        context: Activity, showLoading: () -> Unit,
        hindLoading: () -> Unit, adCloseCallBack: () -> Unit,
        ordersCallBack: (data: String) -> Unit,
        rewardVerifyCallBack: (Boolean) -> Unit,
        onFailCallBack: (String) -> Unit
    ) {

        EventUtils.getAppInfoData {
            if (it.first) {
                val second = it.second
                showLoading()
                // 最多显示5秒加载框
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(Runnable {
                    hindLoading()
                }, 5000)
                // The code id comes from incentivizedVideoAdId or the fallback. The user id and
                // extra data are fixed strings, and the orientation is vertical.
                TbManager.loadRewardVideo(
                    TbRewardVideoConfig.Builder()
                        .codeId(second?.incentivizedVideoAdId ?: "1831585615058063412")
                        .userId("userId")
                        .callExtraData("extraData")
                        .orientation(TbManager.Orientation.VIDEO_VERTICAL).build(), context,
                    object : TbManager.RewardVideoLoadListener {

                        override fun getSDKID(integer: Int, s: String) {

                        }

                        // Failure goes only to onFailCallBack, and the indicator is left to the
                        // 5-second timer.
                        override fun onFail(s: String) {
                            Log.d("激励视频", "onFail---" + s)
                            onFailCallBack(s)
                        }

                        override fun onClick() {

                        }

                        override fun onSkippedVideo() {
                            Log.d("激励视频", "onSkippedVideo---激励视频点击跳过")
                            hindLoading()
                        }

                        override fun onClose() {
                            hindLoading()
                            Log.d("激励视频", "onClose---视频关闭")
                            adCloseCallBack()
                        }

                        override fun onExposure(orderNo: String, position: Position) {
                            ordersCallBack(orderNo)
                        }

                        // rewardVerifyCallBack only ever receives true. A skip or close without
                        // this event produces no reward callback.
                        override fun onRewardVerify() {
                            Log.d(
                                "激励视频",
                                "onRewardVerify---激励视频触发激励（观看视频大于一定时长或者视频播放完毕"
                            )
                            hindLoading()
                            rewardVerifyCallBack(true)
                        }

                        override fun onRewardVideoCached(position: RewardPosition) {
                            Log.d("激励视频", "onRewardVideoCached")
                        }
                    })
            } else {
                showToast("广告加载失败请稍后重试")
            }
        }

    }

    /**
     * Banner广告
     */
    fun loadBannerAd(
        context: Activity,
        view: ViewGroup,
        width: Int,
        height: Int,
        adCloseCallBack: () -> Unit
    ) {

        EventUtils.getAppInfoData {
            if (it.first) {
                // Clears the container first, so a repeated call doesn't leave an earlier banner
                // in it.
                view.removeAllViews()
                val second = it.second
                TbManager.loadBanner(
                    TbBannerConfig.Builder()
                        .codeId(second?.bannerAdId ?: "1904754958738149445")
                        .container(view)//广告容器
                        .viewWidth(width)
                        .viewHight(height).build(), context, object : TbManager.BannerLoadListener {
                        // Exposure and failure are only logged. The caller hears back only through
                        // adCloseCallBack when the banner is dismissed.
                        override fun onExposure(p0: Position?) {
                            Log.d("Banner广告", "Banner加载成功")
                        }

                        override fun onFail(s: String?) {
                            Log.d("Banner广告", "onFail---" + s)
                        }

                        override fun onDismiss() {
                            adCloseCallBack()
                        }

                        override fun onClicked() {

                        }
                    })
            } else {
                showToast("广告加载失败请稍后重试")
            }
        }
    }
}
