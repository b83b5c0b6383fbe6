/*
 * Shows the short-drama swipe feed from the DJX SDK in a child fragment and lays a custom detail
 * view over each video showing like and binge-watch state. When a video starts playing, the SDK
 * listener picks the overlay built for that drama id, links its like, collect and detail callbacks
 * to HomeViewModel, and requests the video detail. Results from the view model's flows and from
 * RxBus events come back through setVideoData into the current overlay. The widget is built once
 * by init, either at once if the SDK has started, after the init callback, or on a
 * PLAYLET_CSJ_INIT event. Playback and pause state are mirrored to the parent's wealStart and
 * wealPause calls, and the current drama id is saved so a recreated feed starts at it.
 */
package com.qu.playlet.home.fragment

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams
import com.qu.core.base.BaseFragment
import com.qu.core.http.Result
import com.qu.core.utils.Live
import com.qu.core.utils.RxBus
import com.qu.playlet.App
import com.qu.playlet.R
import com.qu.playlet.databinding.FragmentRecommendBinding
import com.qu.playlet.home.HomeFragment
import com.qu.playlet.home.model.VideoDetail
import com.qu.playlet.home.viewmodel.HomeViewModel
import com.qu.playlet.playletdetail.activity.CSJPlayDetailActivity
import com.qu.playlet.playletdetail.view.PlayletDetailView
import com.qu.playlet.utils.csj.DJXHolder
import com.talrivel.playlet.utils.EventUtils
import com.talrivel.playlet.utils.csj.DefaultAdListener
import com.talrivel.playlet.utils.csj.DefaultDramaListener
import com.talrivel.playlet.utils.csj.DefaultDramaUnlockListener
import com.talrivel.playlet.utils.csj.DefaultDrawListener
import kotlinx.coroutines.launch
import rx.android.schedulers.AndroidSchedulers

/**
 * Relies on being hosted inside HomeFragment; onViewCreated casts parentFragment to that type and
 * the cast throws otherwise.
 */
class RecommendFragment :
    BaseFragment<FragmentRecommendBinding>(R.layout.fragment_recommend) {
    /**
     * Scoped to this fragment through viewModels(), so its like, collect and detail flows belong
     * to this screen only.
     */
    private val homeViewModel: HomeViewModel by viewModels()

    // 当前播放进度
    var _current = 0L
    /**
     * Assigned at the start of onViewCreated; the SDK listener callbacks read it, so they must not
     * run before the view is created.
     */
    lateinit var parent: HomeFragment
    override fun onBindView(view: View): FragmentRecommendBinding {
        return FragmentRecommendBinding.bind(view)
    }

    /**
     * 视频信息
     */
    var _videoDetail: VideoDetail? = null


    /**
     * Guards init, which can be reached from three paths (direct start, the initCSJ callback and
     * the RxBus init event), so the widget is built and attached only once.
     */
    private var isInited = false
    /**
     * Set true by onDJXVideoPause and cleared on play or continue; onResume reads it so a video
     * the user paused stays paused when the fragment comes back.
     */
    private var _pause = false

    override fun onViewCreated(savedInstanceState: Bundle?) {
        Log.e("HomeFragment", "RecommendFragment--重新绘制")
        parent = parentFragment as HomeFragment
        // Restores the id written by onSaveInstanceState; this must happen before init because
        // initDrawWidget passes it as topDramaId.
        if (savedInstanceState != null) {
            drama_id = savedInstanceState.getString("drama_id") ?: "0"
        }
        // Read before init for the same reason: initDrawWidget hands this value to
        // DefaultDrawListener. With no user data it becomes 0.
        _slideNumShowAd = homeViewModel.userData?.slideNumShowAd ?: 0
        if (App.initCSJSuccess) {
            Log.e("DJXHolder", DJXSdk.isStartSuccess().toString())
            if (DJXSdk.isStartSuccess()) {
                Log.e("DJXHolder", "开始加载")
                init()
            }
        } else {
            // The SDK was not ready yet, so the flag is updated from the callback and the feed is
            // built only if the SDK then reports a successful start.
            App.instance.initCSJ { b ->
                App.initCSJSuccess = b
                Log.e("DJXHolder", DJXSdk.isStartSuccess().toString())
                if (DJXSdk.isStartSuccess()) {
                    Log.e("DJXHolder", "开始加载")
                    init()
                }
            }
        }
        // Each collector runs in its own child coroutine so one flow does not block the others;
        // all stop when the view lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                // 视频详情
                homeViewModel.videoDetail.collect { result ->
                    when (result) {
                        is Result.Success -> {
                            result.data?.let {
                                // Passes the detail id to the parent, with an empty string when
                                // the id is null, before the overlay is refreshed.
                                parent.setWealVideoId(it.id ?: "")
                                setVideoData(it)
                            }
                        }

                        else -> {}
                    }
                }
            }
            launch {
                // 点赞结果
                homeViewModel.addLike.collect { result ->
                    when (result) {
                        is Result.Success -> {
                            // The local object is changed only when the server answers true; a
                            // null count is treated as 0, so null becomes 1 and 4 becomes 5.
                            if (result.data == true) {
                                _videoDetail?.let {
                                    it.like = true
                                    it.likeNum = (it.likeNum ?: 0) + 1
                                    setVideoData(it)
                                }
                            }
                        }

                        else -> {}
                    }
                }
            }
            launch {
                // 取消点赞结果
                homeViewModel.cancelLike.collect { result ->
                    when (result) {
                        is Result.Success -> {
                            if (result.data == true) {
                                _videoDetail?.let {
                                    it.like = false
                                    // The decrement is guarded so the count never goes below zero:
                                    // 3 becomes 2, while 0 or null stays unchanged.
                                    if ((it.likeNum ?: 0) > 0) {
                                        it.likeNum = (it.likeNum ?: 0) - 1
                                    }
                                    setVideoData(it)
                                }
                            }
                        }

                        else -> {}
                    }
                }
            }
            launch {
                // 追剧结果
                homeViewModel.collect.collect { result ->
                    when (result) {
                        is Result.Success -> {
                            if (result.data == true) {
                                _videoDetail?.let {
                                    it.bingeWatching = true
                                    setVideoData(it)
                                    // The collect change is passed on through EventUtils after the
                                    // overlay is updated.
                                    EventUtils.addCollect(it)
                                }
                            }
                        }

                        else -> {}
                    }
                }
            }
            launch {
                // 取消追剧结果
                homeViewModel.cancelCollect.collect { result ->
                    when (result) {
                        is Result.Success -> {
                            if (result.data == true) {
                                _videoDetail?.let {
                                    it.bingeWatching = false
                                    setVideoData(it)
                                    EventUtils.removeCollect(it)
                                }
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
        // Like and collect changes made on other screens arrive here; they are applied only when
        // the event's id matches the video shown now, so a stale event for another drama is
        // ignored.
        RxBus.toObservable(VideoDetail::class.java, RxBus.PLAYLET_COLLECT_CHANGE)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(Live.bindLifecycle(this))
            .subscribe {
                if (it != null) {
                    val current = _videoDetail
                    if (current != null && current.id == it.id) {
                        // 是这个界面的视频
                        setVideoData(it)
                    }
                }
            }.let { addSubscription(it) }

        RxBus.toObservable(VideoDetail::class.java, RxBus.PLAYLET_LIKE_CHANGE)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(Live.bindLifecycle(this))
            .subscribe {
                if (it != null) {
                    val current = _videoDetail
                    if (current != null && current.id == it.id) {
                        // 是这个界面的视频
                        setVideoData(it)
                    }
                }
            }.let { addSubscription(it) }

        // Lets the SDK initialization finishing elsewhere trigger the feed build; isInited keeps a
        // repeated event harmless.
        RxBus.toObservable(Boolean::class.javaObjectType, RxBus.PLAYLET_CSJ_INIT)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(Live.bindLifecycle(this))
            .subscribe {
                if (it) {
                    init()
                }
            }.let { addSubscription(it) }

        // The event carries a list of removed collection ids; if the current video is among them
        // its binge-watch flag is cleared and the overlay redrawn.
        RxBus.toObservable(List::class.java, RxBus.PLAYLET_DELETE_COLLECT)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(Live.bindLifecycle(this))
            .subscribe {
                if (it != null && !it.isEmpty()) {
                    _videoDetail?.let { videoDetail ->
                        for (s in it as List<String>) {
                            if (videoDetail.id == s) {
                                videoDetail.bingeWatching = false
                                setVideoData(videoDetail)
                            }
                        }
                    }
                }
            }
            .let { addSubscription(it) }
    }

    /**
     * Stores the detail and forwards it to the overlay of the playing video; before the first play
     * there is no overlay, so the detail is only stored.
     */
    fun setVideoData(videoDetail: VideoDetail) {
        _videoDetail = videoDetail
        _playletDetailView?.setVideoData(videoDetail)
    }

    // 初始化短剧滑滑流
    fun init() {
        if (isInited) {
            return
        }
        Log.e("RecommendFragment", "短剧滑滑流初始化")
        djxWidget = initDrawWidget()
        // Copies this fragment's visibility hint so the SDK fragment starts with the same
        // visibility.
        djxWidget?.fragment?.userVisibleHint = userVisibleHint
        djxWidget?.let {
            // commitNow attaches the SDK fragment at once, and the AllowingStateLoss variant
            // tolerates being called after state was saved, as can happen from the asynchronous
            // init paths.
            childFragmentManager.beginTransaction()
                .replace(R.id.fl_container, it.fragment)
                .commitNowAllowingStateLoss()
            isInited = true
        }
    }

    /**
     * The SDK fragment's resume and pause are forwarded by hand; when the user had paused the
     * video, resuming calls onPause on it instead, so playback does not restart.
     */
    override fun onResume() {
        super.onResume()
        if (!_pause) {
            djxWidget?.fragment?.onResume()
        } else {
            djxWidget?.fragment?.onPause()
        }
    }

    override fun onPause() {
        super.onPause()
        djxWidget?.fragment?.onPause()
    }

    /**
     * 短剧滑滑流组件
     */
    private var djxWidget: IDJXWidget? = null

    private var drama_id: String = "0"

    /**
     * Builds the feed widget with a listener that links the SDK's playback events to this
     * fragment's fields, the overlays and the parent.
     */
    fun initDrawWidget(): IDJXWidget {
        // 短剧解锁回调
        val widgetDramaUnlockListener = DefaultDramaUnlockListener(2, null)
        // 短剧回调监听
        val widgetDramaListener = DefaultDramaListener(null)
        // 短剧详情广告监听
        val widgetDramaAdListener = DefaultAdListener(null)
        val drawListener: IDJXDrawListener = object : IDJXDrawListener() {
            // 自定义创建覆盖在视频上的ui
            override fun createCustomView(
                container: ViewGroup?,
                map: MutableMap<String, Any>?
            ): View? {
                // The SDK may pass null arguments; in that case no overlay is created for the
                // video.
                return if (container == null || map == null) {
                    null
                } else {
                    createCustomNewView(container, map)
                }
            }

            /**
             * 视频播放
             */
            override fun onDJXVideoPlay(map: MutableMap<String, Any>?) {
                // Progress and detail are reset first so values from the previous video are not
                // shown or sent for the new one.
                super.onDJXVideoPlay(map)
                _current = 0L
                _videoDetail = null
                _pause = false // 取消暂停
                parent.wealStart()
                Log.d("DefaultDrawListener", "onDJXVideoPlay: $map")
                if (map != null) {
                    //记录播放的视频详细
                    _playletMap = map
                    // Looks up the overlay that createCustomNewView registered under the same
                    // drama id; it stays null if none was registered.
                    _playletDetailView = mapView[map["drama_id"]?.toString() ?: ""]
                    // The like toggle reads the current detail, so taps before the detail has
                    // loaded do nothing.
                    _playletDetailView?.setLikeCallBack {
                        // 点赞
                        _videoDetail?.let {
                            if (it.like == true) {
                                homeViewModel.cancelLike(it.id ?: "")
                            } else {
                                homeViewModel.addLike(it.id ?: "")
                            }
                        }
                    }
                    _playletDetailView?.setCollectCallBack {
                        _videoDetail?.let {
                            if (it.bingeWatching == true) {
                                homeViewModel.cancelCollect(it.id ?: "")
                            } else {
                                homeViewModel.addCollect(it.id ?: "")
                            }
                        }
                    }
                    // Opens the detail screen and passes the last progress reported by
                    // onDurationChange.
                    _playletDetailView?.setShowDetailCallBack {
                        DJXHolder.requestDrama(
                            (map["drama_id"]?.toString() ?: "").toLong()
                        ) { djxDrama ->
                            CSJPlayDetailActivity.startActivity(
                                requireActivity(),
                                djxDrama.id,
                                djxDrama.index,
                                10,
                                _current
                            )
                        }
                    }
                    // The response arrives through the videoDetail collector, which then fills
                    // _videoDetail and the overlay.
                    homeViewModel.getVideoDetail(map["drama_id"]?.toString() ?: "", 1)
                }
            }

            // 视频暂停
            override fun onDJXVideoPause(map: MutableMap<String, Any>?) {
                // The parent's pause is called only while the parent's current page is 1.
                _pause = true
                super.onDJXVideoPause(map)
                if (parent._currentPage == 1) {
                    parent.wealPause()
                }
            }

            override fun onDJXVideoContinue(map: MutableMap<String, Any>?) {
                _pause = false
                super.onDJXVideoContinue(map)
                parent.wealStart()
            }

            // Keeps the latest progress so the detail screen can be opened at the same point.
            override fun onDurationChange(current: Long) {
                super.onDurationChange(current)
                _current = current
            }

            // Swiping to another page pauses the parent; the next onDJXVideoPlay starts it again.
            override fun onDJXPageChange(position: Int, map: MutableMap<String, Any>?) {
                super.onDJXPageChange(position, map)
                parent.wealPause()
            }

            override fun onDJXRequestFail(errorCode: Int, errorMsg: String?, map: MutableMap<String, Any>?) {
                super.onDJXRequestFail(errorCode, errorMsg, map)
            }
        }

        // topDramaId comes from drama_id, which is "0" unless restored from saved state.
        val widget = DJXSdk.factory().createDraw(
            DJXWidgetDrawParams.obtain()
                .bottomOffset(10)
                .titleTopMargin(100)
                .adOffset(50)
                .topDramaId(drama_id.toLong())
                .dramaFree(10)
                .drawContentType(1)
                .drawChannelType(1)
                //关闭按钮
                .hideClose(true, null)
                .hideChannelName(true)
                //点赞按钮
                .hideLikeButton(true)
                //收藏按钮
                .hideFavorButton(true)
                //短剧信息
                .hideDramaInfo(true)
                //下拉刷新
                .enableRefresh(false)
                .showGuide(false)
                .hideDramaEnter(true)
                //详情页配置
                .detailConfig(
                    DJXDramaDetailConfig.obtain(
                        DJXDramaUnlockAdMode.MODE_COMMON, 5,
                        widgetDramaUnlockListener
                    )
                        .listener(widgetDramaListener)
                        .adListener(widgetDramaAdListener)
                )
                .listener(
                    DefaultDrawListener(
                        requireActivity(), _slideNumShowAd,
                        drawListener, { }, { })
                )
                .adListener(null)
        )
        return widget
    }

    /**
     * Creates one overlay per video the SDK asks for and registers it in mapView, so
     * onDJXVideoPlay can find it later by drama id.
     */
    fun createCustomNewView(container: ViewGroup, map: Map<String, Any>): View {
        //创建自定义view
        val playletDetailView = PlayletDetailView(requireActivity())
        playletDetailView.setCSJData(map)
        // 设置位置为底部
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply { gravity = Gravity.BOTTOM }
        // A later overlay for the same drama id replaces the earlier entry.
        mapView.put(map["drama_id"]?.toString() ?: "0", playletDetailView)
        playletDetailView.layoutParams = layoutParams
        // 把自定义view添加到一个新的父容器中
        val parentContainer = FrameLayout(container.context)
        parentContainer.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        parentContainer.addView(playletDetailView)
        // 将新的父容器返回
        return parentContainer
    }

    private var _slideNumShowAd = 0

    /**
     * The SDK map of the video playing now; onSaveInstanceState reads its drama id.
     */
    private var _playletMap : Map<String, Any>? = null

    /**
     * Overlay of the video playing now; setVideoData writes to it.
     */
    private var _playletDetailView : PlayletDetailView? = null

    /**
     * Keyed by drama id; entries are added as overlays are created and are never removed.
     */
    private val mapView: HashMap<String, PlayletDetailView> = HashMap<String, PlayletDetailView>()

    /**
     * Saves the current drama id so a recreated fragment passes it as topDramaId; with no video
     * played yet nothing is saved and the default "0" is used.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        _playletMap?.let {
            outState.putString("drama_id", it["drama_id"]?.toString() ?: "0")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun create(): RecommendFragment {
            return RecommendFragment()
        }

    }
}
