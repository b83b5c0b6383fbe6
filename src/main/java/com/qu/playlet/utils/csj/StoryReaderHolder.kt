/*
 * Fetches one short story by id from the novel SDK and opens it in the SDK reader. requestReader
 * hands the first returned story to openReader, which builds a reader config with a custom
 * reward-ad mode, an unlock listener and a reader listener. The unlock listener passes the SDK's
 * CustomAdCallback to the caller's lockAdCallback, which shows the ad and reports the result back
 * through that callback. The reader listener logs reader events and, on back press, offers to
 * shelve a story that is not yet a favorite. A separate builder makes a 50dp banner view and loads
 * a banner ad into it.
 */
package com.qu.playlet.utils.csj

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.bytedance.sdk.djx.utils.UIUtil
import com.bytedance.sdk.nov.api.INovCallback
import com.bytedance.sdk.nov.api.NovSdk
import com.bytedance.sdk.nov.api.iface.INovReaderListener
import com.bytedance.sdk.nov.api.iface.INovUnlockListener
import com.bytedance.sdk.nov.api.model.NovPage
import com.bytedance.sdk.nov.api.model.NovStory
import com.bytedance.sdk.nov.api.params.NovReaderConfig
import com.bytedance.sdk.nov.api.params.NovWidgetReaderParams
import com.bytedance.sdk.nov.api.widget.AbsNovBannerView
import com.qu.core.utils.getScreenWidth
import com.qu.core.utils.logE
import com.qu.playlet.R
import com.qu.playlet.utils.LoadAdUtils
import com.qu.playlet.utils.showToast

/**
 * @describe 短故事阅读器
 */
object StoryReaderHolder {
    /**
     * Log tag used by every logE call in this object.
     */
    private const val TAG = "StoryReaderHolder"

    fun requestReader(
        context: Context,
        storyId: Int,
        lockAdCallback: ((callback: INovUnlockListener.CustomAdCallback) -> Unit)
    ) {
        // The id goes in as a one-element list, so at most one story is expected back.
        NovSdk.service()?.requestStoryByIds(listOf(storyId), 1, 20, object : INovCallback<List<NovStory>> {
            // An empty result list returns here without opening anything and without any toast.
            override fun onSuccess(data: List<NovStory>, others: DJXOthers?) {
                // 请求成功，列表里是短故事，取列表第一条
                val novStoryLoadResult: NovStory = data.firstOrNull() ?: return
                // 打开短故事阅读器
                openReader(context, novStoryLoadResult, lockAdCallback)
            }

            // A failed request shows the error code to the user and logs both the code and the
            // message.
            override fun onError(error: DJXError) {
                // 请求失败，error.code 是错误码，error.msg 是错误信息
                showToast("短故事请求失败，code=${error.code}")
                logE(TAG, "requestStoryByIds error code=${error.code}, msg=${error.msg}")
            }
        })
    }

    fun openReader(
        context: Context,
        story: NovStory,
        lockAdCallback: ((callback: INovUnlockListener.CustomAdCallback) -> Unit)
    ) {
        // 阅读方式：左右平移
        val readerMode = NovReaderConfig.NovPageTurnMode.TURN_LEFT_RIGHT_SLIP
        // MODE_CUSTOM works with the unlock listener below, whose onShowCustomAd is how the ad
        // request reaches lockAdCallback.
        val readerConfig = NovReaderConfig().apply {
            //自定义激励视频广告
            rewardAdMode = NovReaderConfig.NovRewardAdMode.MODE_CUSTOM
            unlockListener = createUnlockListener(lockAdCallback)
            readerListener = createReaderListener(context)
        }
        // The safe call means that if factory() returns null, nothing opens and no error is
        // reported.
        NovSdk.factory()
            ?.openReader(NovWidgetReaderParams(story, readerConfig))
    }

    /**
     * 短故事解锁
     */
    private fun createUnlockListener(lockAdCallback: ((callback: INovUnlockListener.CustomAdCallback) -> Unit)): INovUnlockListener {
        // onUnlockStart and onUnlockEnd only log; the unlock result is not acted on here.
        return object : INovUnlockListener {
            override fun onUnlockStart(storyInfo: NovStory, pageInfo: NovPage) {
                logE(TAG, "onUnlockStart story=$storyInfo, page=$pageInfo")
            }

            override fun onUnlockEnd(
                isSuccess: Boolean,
                errorStatus: INovUnlockListener.UnlockErrorStatus?,
                storyInfo: NovStory?,
                pageInfo: NovPage?
            ) {
                logE(TAG, "onUnlockEnd isSuccess=$isSuccess status=$errorStatus story=$storyInfo, page=$pageInfo")
            }

            /**
             * The SDK callback is forwarded unchanged, so the caller must report the ad outcome
             * through it or the unlock never finishes.
             */
            override fun onShowCustomAd(callback: INovUnlockListener.CustomAdCallback) {
                // 显示解锁激励视频
                lockAdCallback.invoke(callback)
            }

        }
    }

    /**
     * 监听阅读器的状态
     */
    private fun createReaderListener(context: Context): INovReaderListener {
        // The enter, exit, page, chapter and book-end hooks only log the SDK's map.
        return object : INovReaderListener {
            override fun onEnter(map: Map<String, Any>) {
                logE(TAG, "onEnter map=$map")
            }

            override fun onExit(map: Map<String, Any>) {
                logE(TAG, "onExit map=$map")
            }

            override fun onPageSelected(map: Map<String, Any>) {
                logE(TAG, "onPageSelected map=$map")
            }

            /**
             * Returns null for every chapter, so no chapter gets a custom result.
             */
            override fun onChapterSelected(map: Map<String, Any>): Pair<Boolean, String>? {
                logE(TAG, "onChapterSelected map=$map")
                return null
            }

            override fun onBookEnd(map: Map<String, Any>) {
                logE(TAG, "onBookEnd map=$map")
            }

            /**
             * Favorites close at once. Otherwise a dialog asks first: confirm calls onShelf and
             * then onFinished, so the story is shelved before the reader closes, while cancel only
             * closes it.
             */
            override fun onBackPressed(
                context: Activity,
                story: NovStory,
                callback: INovReaderListener.INovBackCallback
            ) {
                // 阅读器退出逻辑 可自定义
                if (!story.isFavorite) {
                    AlertDialog.Builder(context)
                        .setTitle("要加入书架吗")
                        .setMessage("加入书架，方便下次查看哦。")
                        .setPositiveButton("确认") { dialog, _ ->
                            dialog.dismiss()
                            // 收藏到书架
                            callback.onShelf()
                            // 关闭阅读器
                            callback.onFinished()
                        }
                        .setNegativeButton("取消") { dialog, _ ->
                            dialog.dismiss()
                            // 关闭阅读器
                            callback.onFinished()
                        }
                        .show()
                } else {
                    // 关闭阅读器
                    callback.onFinished()
                }
            }

            /**
             * Always returns true, which tells the SDK to delegate back presses so onBackPressed
             * above decides how the reader exits.
             */
            override fun isDelegateBackPressed(): Boolean {
                return true
            }

        }
    }

    /**
     * 阅读器横幅广告
     */
    private fun createReaderBanner(context: Context): AbsNovBannerView {
        // The container fills its parent, but it reports its height as 50dp through
        // setRealMeasureHeight below.
        val bannerContainer: StoryBannerView = StoryBannerView(context)
        val layoutParams: ViewGroup.LayoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        bannerContainer.layoutParams = layoutParams
        val view = View.inflate(context, R.layout.story_view_reader_banner, null)
        bannerContainer.addView(view)

        // 加载广告
        val adFrameLayout = view.findViewById<ViewGroup>(R.id.fl_banner_container)!!
        loadBannerAd(context, adFrameLayout)

        // 广告位高度 50dp
        bannerContainer.setRealMeasureHeight(UIUtil.dp2px(50f))
        return bannerContainer
    }


    fun loadBannerAd(context: Context, view: ViewGroup) {
        // The value from getScreenWidth goes through dp2px, and the height is fixed at 50dp.
        val screenWidth = UIUtil.dp2px(getScreenWidth(context).toFloat())
        val screenHeight = UIUtil.dp2px(50f)
        // context is cast to Activity, so a non-Activity context throws ClassCastException here.
        LoadAdUtils.loadBannerAd(context as Activity, view, screenWidth, screenHeight) {
            // 移除广告容器内容并隐藏
            view.removeAllViews()
            // GONE rather than INVISIBLE, so the empty container takes up no layout space.
            view.visibility = View.GONE
        }
    }
}
