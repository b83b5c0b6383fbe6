/*
 * Wraps Kuaishou content-page SDK setup: it makes a scene builder with a fixed back URL, and
 * listener objects that log each SDK callback and pass the item on to lambdas the caller supplies.
 * The page listener also calls LoadAdUtils.changePagerVideo on every page enter. It passes the
 * slide count and the item id, plus a block that opens a full-screen interstitial in the given
 * Activity. No state is kept between calls; each call builds a new listener.
 */
package com.qu.playlet.utils.ks

import android.app.Activity
import android.util.Log
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsScene
import com.qu.playlet.utils.LoadAdUtils

/**
 * 快手SDK初始化工具类
 * 用于封装快手SDK相关的工具方法
 */
object KSSdkInitUtil {
    
    /**
     * 创建默认的KS场景参数构建器
     * @param posId 广告位点ID
     * @return KsScene.Builder实例
     */
    fun createKSSceneBuilder(posId:Long): KsScene.Builder {
        // apply returns the builder itself, unbuilt, so callers can add more settings before
        // calling build.
        return KsScene.Builder(posId).apply {
                setBackUrl("ksad://returnback")
        }
    }
    
    /**
     * 获取页面监听器
     * @param context Activity上下文
     * @return PageListener实例
     */
    fun getPageListener(context: Activity,_slideNumShowAd:Int, onPageEnter: (KsContentPage.ContentItem) -> Unit,onPageResume: (KsContentPage.ContentItem) -> Unit,onPagePause: (KsContentPage.ContentItem) -> Unit,onPageLeave: (KsContentPage.ContentItem) -> Unit):KsContentPage.PageListener {
        // Each callback logs first and then calls the matching caller lambda, so the caller's code
        // always runs after the log line.
        return object : KsContentPage.PageListener {
            override fun onPageEnter(item: KsContentPage.ContentItem) {
                Log.d("KSPageListener", "页面进入: $item")
                onPageEnter(item)
                // This runs after the caller's onPageEnter lambda. The id is converted to a
                // string. The interstitial block runs only if changePagerVideo invokes it, and the
                // four empty lambdas leave the ad's callbacks unhandled.
                LoadAdUtils.changePagerVideo(_slideNumShowAd, item.id.toString()){
                    // 显示一个全屏插屏广告
                    LoadAdUtils.loadinsertScreenFullAd(context, {}, {}, {}, {})
                }
            }

            override fun onPageResume(item: KsContentPage.ContentItem) {
                Log.d("KSPageListener", "页面可见: $item")
                onPageResume(item)
            }

            override fun onPagePause(item: KsContentPage.ContentItem) {
                Log.d("KSPageListener", "页面不可见: $item")
                onPagePause(item)
            }

            override fun onPageLeave(item: KsContentPage.ContentItem) {
                Log.d("KSPageListener", "页面离开: $item")
                onPageLeave(item)
            }
        }
    }
    
    /**
     * 获取视频监听器
     * @return VideoListener实例
     */
    fun getVideoListener(onVideoPlayStart: (KsContentPage.ContentItem) -> Unit,onVideoPlayPaused: (KsContentPage.ContentItem) -> Unit,onVideoPlayResume: (KsContentPage.ContentItem) -> Unit,onVideoPlayCompleted: (KsContentPage.ContentItem) -> Unit,onVideoPlayError: (KsContentPage.ContentItem) -> Unit):KsContentPage.VideoListener {
        // Same pattern as the page listener: log under the KSVideoPlay tag, then forward the item
        // unchanged.
        return object : KsContentPage.VideoListener {
            override fun onVideoPlayStart(item: KsContentPage.ContentItem) {
                Log.d("KSVideoPlay", "播放开始: $item")
                onVideoPlayStart(item)
            }

            override fun onVideoPlayPaused(item: KsContentPage.ContentItem) {
                Log.d("KSVideoPlay", "播放暂停: $item")
                onVideoPlayPaused(item)
            }

            override fun onVideoPlayResume(item: KsContentPage.ContentItem) {
                Log.d("KSVideoPlay", "播放恢复: $item")
                onVideoPlayResume(item)
            }

            override fun onVideoPlayCompleted(item: KsContentPage.ContentItem) {
                Log.d("KSVideoPlay", "播放完成: $item")
                onVideoPlayCompleted(item)
            }

            /**
             * The SDK's what and extra error codes are neither logged nor forwarded; the caller's
             * lambda receives only the item.
             */
            override fun onVideoPlayError(item: KsContentPage.ContentItem, what: Int, extra: Int) {
                Log.d("KSVideoPlay", "播放出错: $item")
                onVideoPlayError(item)
            }
        }
    }
}
