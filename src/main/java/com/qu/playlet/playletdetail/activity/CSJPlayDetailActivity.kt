/*
 * Hosts a short-drama player from the DJX SDK, with a slide-up panel that holds an introduction
 * page and an episode list. onViewCreated restores the episode index and playback position, builds
 * the SDK config and player fragment if the SDK has started, then wires the panel, tabs and pager
 * and begins collecting video-detail and collect/like results. SDK callbacks feed state back into
 * the activity: play events update _playIndex, _playData and _playPostion and drive the reward
 * timer view. Each custom overlay view is stored in mapView by episode index, so onDJXVideoPlay
 * can bind its callbacks to the overlay on screen. Locked episodes go through showCustomAd, which
 * keeps the SDK callback in _callback so that loadRewardAd can report the rewarded-ad result to
 * it.
 */
package com.qu.playlet.playletdetail.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bytedance.sdk.djx.DJXRewardAdResult
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.qu.core.base.BaseActivity
import com.qu.core.utils.Live
import com.qu.core.utils.RxBus
import com.qu.core.utils.getScreenWidth
import com.qu.core.utils.px2dp
import com.qu.playlet.R
import com.qu.playlet.collect.TabLayoutView
import com.qu.playlet.databinding.ActivityCsjplayDetailBinding
import com.qu.playlet.home.model.VideoDetail
import com.qu.playlet.playletdetail.fragment.IntroductionFragment
import com.qu.playlet.playletdetail.fragment.WorksFragment
import com.qu.playlet.playletdetail.view.PlayletDetailView
import com.qu.playlet.playletdetail.view.ViewPagerViewHelper
import com.qu.playlet.playletdetail.viewmodel.PlayletDetailViewModel
import com.qu.playlet.utils.LoadAdUtils
import com.qu.playlet.utils.showToast
import com.qu.playlet.weal.model.UserReceiveGoldBody
import com.qu.playlet.weal.utils.WealEventUtils
import com.sothree.slidinguppanel.ScrollableViewHelper
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState
import com.talrivel.playlet.utils.csj.DefaultAdListener
import kotlinx.coroutines.launch
import rx.android.schedulers.AndroidSchedulers

class CSJPlayDetailActivity: BaseActivity<ActivityCsjplayDetailBinding>() {

    /**
     * Keys for the launch intent; POSITION and PLAY_POSITION are also the keys used in saved
     * instance state.
     */
    companion object {
        private val TAG = "CSJPlayDetailActivity"

        private val DRAMA_ID = "DRAMA_ID"  //剧目Id
        private val POSITION = "POSITION"  //剧目position
        private val PLAY_POSITION = "PLAY_POSITION"  //剧目播放position
        private val WEAL_DOURTION = "WEAL_DOURTION"  //福利任务时间
        private val FREESET = "FREESET"  //免费集数
        /**
         * Launches the player with the drama id, starting episode index, number of free episodes
         * and a resume position, which init passes to the SDK as currentDuration.
         */
        fun startActivity(context: Context, dramaId: Long, position: Int, freeSet: Int, playPosition: Long = 0) {
            val intent = Intent(context, CSJPlayDetailActivity::class.java)
            intent.putExtra(DRAMA_ID, dramaId)
            intent.putExtra(POSITION, position)
            intent.putExtra(FREESET, freeSet)
            intent.putExtra(PLAY_POSITION, playPosition)
            context.startActivity(intent)
        }
    }

    /**
     * Stays null unless init ran, which only happens when DJXSdk.isStartSuccess() is true at
     * creation; every use goes through ?. so those calls do nothing without it.
     */
    private var dpWidget: IDJXWidget? = null
    private var detailConfig: DJXDramaDetailConfig? = null
    /**
     * Picking an episode jumps the player to that index and collapses the panel, and the COLLAPSED
     * handler then hides the whole sliding layout.
     */
    var _worksFragment = WorksFragment.create(changeIndex = {

        dpWidget?.setCurrentDramaIndex(it)
        binding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
    })
    /**
     * Overlay of the episode currently playing, looked up from mapView in onDJXVideoPlay; null if
     * no overlay was created for that index.
     */
    var _playletDetailView:PlayletDetailView? = null
    var _videoDetail:VideoDetail? = null

    /**
     * Set by showCustomAd for each locked episode; loadRewardAd's callbacks report onShow and
     * onRewardVerify to whichever callback was stored last.
     */
    private var _callback: IDJXDramaUnlockListener.CustomAdCallback? = null
    private var _isLock:Boolean = false
    private var _isRewardArrived:Boolean = false
    /**
     * Last map from onDJXVideoPlay; its "index" and "desc" entries build the introduction text
     * when page 0 is selected.
     */
    private var _playData: Map<String, Any>? = null
    /**
     * Updated by onDurationChange and written to saved state, so a recreated activity resumes from
     * here.
     */
    private var _playPostion:Long = 0
    /**
     * Episode index passed to the SDK at start and restored after a failed or skipped unlock;
     * defaults to 1 when neither saved state nor intent holds it.
     */
    private var _playIndex:Int = 1
    val viewModel: PlayletDetailViewModel by viewModels()
    /**
     * Read from user data, falling back to 0 when the user data or the field is null.
     */
    private var _slideNumShowAd:Int = 0

    override fun onCreateView(): ActivityCsjplayDetailBinding = ActivityCsjplayDetailBinding.inflate(layoutInflater)

    override fun onViewCreated(savedInstanceState: Bundle?) {

        // Saved state wins over the intent, because after recreation the intent still holds the
        // original launch values and not the last episode played.
        if (savedInstanceState != null) {
            _playIndex = savedInstanceState.getInt(POSITION, 1)
            _playPostion = savedInstanceState.getLong(PLAY_POSITION, 0)
        } else {
            _playIndex = intent.getIntExtra(POSITION, 1)
            _playPostion = intent.getLongExtra(PLAY_POSITION, 0)
        }

        // The reward view is hidden while viewModel reports audit mode.
        binding.homeWealView.isVisible = !viewModel.getIsAudit()
        _slideNumShowAd = viewModel.userData?.slideNumShowAd?:0

        loadBannerAd()

        binding.titleBar.setWhiteBackTitle("", onClickListener = {
            finish()
        })

        // Posted so the title bar has been laid out; before layout its height would still be 0.
        binding.homeWealView.post {
            binding.homeWealView.setTopHeight(binding.titleBar.height)
        }

        binding.btnOutView.setOnClickListener {
            binding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        }

        // Above an offset of 0.6 the header fades (offset 0.8 gives alpha 0.2) and the down arrow
        // shows; above 0.95 the sheet gets status-bar top padding so its content sits below the
        // status bar when fully open.
        binding.slidingLayout.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
            override fun onPanelSlide(panel: View?,
                                      slideOffset: Float) {
                Log.i(TAG, "onPanelSlide, offset $slideOffset")
                if (slideOffset > 0.6) {
                    binding?.let {
                        it.upView.alpha = 1-slideOffset
                        it.ivDown.visibility = View.VISIBLE
                    }
                }else {
                    binding?.let {
                        it.upView.alpha = 1f
                        it.ivDown.visibility = View.INVISIBLE
                    }
                }
                if (slideOffset > 0.95) {
                    binding?.let {
                        it.bottomSheet.setPadding(0, getStatusBarHeight(), 0, 0)
                    }
                }else {
                    binding?.let {
                        it.bottomSheet.setPadding(0, 0, 0, 0)
                    }
                }
            }

            // EXPANDED marks the player fragment not visible to the user and pins the anchor at
            // 1.0; COLLAPSED makes it visible again and hides the whole panel, so the panel must
            // be set VISIBLE before it is expanded again.
            override fun onPanelStateChanged(panel: View?,
                                             previousState: PanelState?,
                                             newState: PanelState?) {
                Log.i(TAG, "onPanelStateChanged $newState")
                when (newState) {
                    PanelState.EXPANDED -> {
                        dpWidget?.fragment?.setUserVisibleHint(false)
                        binding?.let {
                            it.slidingLayout.anchorPoint = 1.0f
                        }
                    }

                    PanelState.COLLAPSED -> {
                        dpWidget?.fragment?.setUserVisibleHint(true)
                        binding?.let {
                            it.slidingLayout.visibility = View.GONE
                        }
                    }
                    else -> {
                        dpWidget?.fragment?.setUserVisibleHint(true)
                    }
                }
            }
        })

        binding.homeWealView.setGoldData()
        // The show callback starts the gif and the add-gold animation; the hint callback only
        // hides the add-gold display.
        binding.homeWealView.setShowCallBack {
            binding.homeWealView.loadGif()
            binding.homeWealView.showAddGold()
        }

        binding.homeWealView.setHintCallBack {
            binding.homeWealView.hintAddGold()

        }

        // Without a started SDK no player fragment is added and dpWidget stays null.
        if (DJXSdk.isStartSuccess()) {
            init()
        }

        initView()
        // Built after initView so it receives the current page index and the same fragment
        // instances the adapter serves; the panel asks it about scroll state when deciding whether
        // to drag.
        viewPagerViewHelper = ViewPagerViewHelper(_currentPage, _introductionFragment, _worksFragment)
        binding.slidingLayout.setScrollableViewHelper(viewPagerViewHelper)

        // A missing DRAMA_ID extra falls back to 0, so the request is sent with "0".
        viewModel.getVideoDetail("${intent.getLongExtra(DRAMA_ID, 0)}", 1)
        // Each collector is launched as its own child coroutine so they run side by side; all are
        // cancelled with lifecycleScope.
        lifecycleScope.launch {
            launch { collectVideoDetail(this@CSJPlayDetailActivity) }
            launch { observeCollect() }
            launch { observeCancelCollect() }
            launch { collectAddLike(this@CSJPlayDetailActivity) }
            launch { collectCancelLike(this@CSJPlayDetailActivity) }
        }

        // WEAL_DRAW events carrying a UserReceiveGoldBody go to registRewardVideo on the main
        // thread; the binding with keepWhileStopped = false ties delivery to the lifecycle, and
        // addSubscription keeps the subscription with the activity.
        RxBus.toObservable(UserReceiveGoldBody::class.java, RxBus.WEAL_DRAW)
            .observeOn(AndroidSchedulers.mainThread())
            .compose<UserReceiveGoldBody>(Live.bindLifecycle(this, keepWhileStopped = false))
            .subscribe {
                it?.let {
                    registRewardVideo(it)
                }
            }.let {
                addSubscription(it)
            }
    }

    private var viewPagerViewHelper: ViewPagerViewHelper? = null
    /**
     * Overlays keyed by episode index; a new overlay for the same index replaces the old entry,
     * and nothing in this class removes entries.
     */
    private val mapView = HashMap<Int, PlayletDetailView>()
    var _introductionFragment = IntroductionFragment.create()
    var _currentPage = 1 //0:简介，1:选集
    /**
     * Assigned in initView; touching it before initView runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: FragmentStateAdapter
    /**
     * Mirrors bingeWatching onto the collect button's selected state and label; a null value
     * counts as false.
     */
    fun setVideoData() {
        _videoDetail?.let { videoDetail ->

            binding.btnCollect.isSelected = videoDetail.bingeWatching?:false
            binding.btnCollect.text = if(videoDetail.bingeWatching?:false)"已追" else "追剧"
        }
    }

    fun initView() {

        // Tabs are bound to the pager and start on _currentPage; a tab click also records the
        // page.
        binding.tabLayout.builder(TabLayoutView.Builder().apply {
            setSelectedColor(R.color.color_404040)
            setUnselectedColor(R.color.color_989898)
            setSelectedTextSize(16f)
            setUnselectedTextSize(16f)
            setSelectTab(_currentPage)
            setIsNight(_isNight)
            setViewPager(binding.homeViewpager)
            setTabSpace(20f)

        })?.addItem(getString(R.string.playlet_detail_introduction))
            ?.addItem(getString(R.string.playlet_detail_selectedworks))
            ?.setItemClickListener { position ->
                _currentPage = position
            }?.build()


        // Always two pages: index 0 is the introduction, and any other index gives the episode
        // list.
        adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 2

            override fun createFragment(position: Int): Fragment =
                if (position == 0) _introductionFragment else _worksFragment

            // Ids follow the current fragment instances, so pages restored from saved state are
            // dropped and createFragment supplies the fields instead.
            override fun getItemId(position: Int): Long =
                System.identityHashCode(if (position == 0) _introductionFragment else _worksFragment).toLong()

            // Must agree with getItemId, because FragmentStateAdapter checks it to decide which
            // restored fragments to keep.
            override fun containsItem(itemId: Long): Boolean =
                itemId == getItemId(0) || itemId == getItemId(1)
        }
        binding.homeViewpager.adapter = adapter
        // Records the page, refreshes the introduction text when page 0 opens and play data
        // exists, and tells the scroll helper which page's list the panel should follow.
        binding.homeViewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                _currentPage = position

                _playData?.let {
                    if (_currentPage == 0) {
                        _introductionFragment.setData("第${it["index"]}集 | ${it["desc"]}")
                    }
                }

                viewPagerViewHelper?.changePager(_currentPage)
            }
        })

        // A limit of 2 keeps both pages created, so switching tabs does not rebuild either
        // fragment.
        binding.homeViewpager.offscreenPageLimit = 2
        binding.homeViewpager.setCurrentItem(_currentPage, false)

        // Sends cancel when already collected and add otherwise; a null id is sent as an empty
        // string.
        binding.btnCollect.setOnClickListener {
            _videoDetail?.let { videoDetail ->
                var isCollect:Boolean = videoDetail.bingeWatching ?: false
                if (isCollect) {
                    viewModel.cancelCollect(videoDetail.id?:"")
                }else {
                    viewModel.addCollect(videoDetail.id?:"")
                }
            }
        }
    }

    /**
     * Called on play and continue: keeps the screen on and starts the reward timer view; wealPause
     * reverses both on pause.
     */
    fun wealStart() {
        keepScreenLongLight(true)
        binding.homeWealView?.start()
    }

    fun wealPause() {
        keepScreenLongLight(false)
        binding.homeWealView?.onStop()
    }

    /**
     * initWidget must run first because it sets detailConfig; if that is null nothing is created.
     * The resume position is narrowed to Int for currentDuration, and the player fragment replaces
     * whatever is in fl_container.
     */
    private fun init() {
        initWidget()
        detailConfig?.let {
            val params =
                DJXWidgetDramaDetailParams.obtain(intent.getLongExtra(DRAMA_ID, 0), _playIndex, it)
                    .currentDuration(_playPostion.toInt())

            val widget = DJXSdk.factory().createDramaDetail(params)

            widget?.let {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_container, it.fragment)
                    .commit()
            }

            dpWidget = widget
        }

    }

    private fun initWidget() {

        // MODE_SPECIFIC with the free episode count from the intent, defaulting to 10 when the
        // extra is missing.
        detailConfig = DJXDramaDetailConfig.obtain(
            DJXDramaUnlockAdMode.MODE_SPECIFIC, intent.getIntExtra(FREESET, 10),
            object : IDJXDramaUnlockListener {
                // Confirms at once with an ad-method unlock for this drama, without asking the
                // user first.
                override fun unlockFlowStart(drama: DJXDrama, callback: IDJXDramaUnlockListener.UnlockCallback, map: Map<String, Any>?) {
                    val unlockInfo = DJXDramaUnlockInfo(drama.id, 10, DJXDramaUnlockMethod.METHOD_AD, false)
                    callback.onConfirm(unlockInfo)
                }

                // For USER_SKIP_AD and DEV_RETURN_VERIFY_FAILED the player goes back to the last
                // played episode and a tip is shown; any other code, including null, is only
                // logged.
                override fun unlockFlowEnd(drama: DJXDrama, errCode: IDJXDramaUnlockListener.UnlockErrorStatus?, map: Map<String, Any>?) {
                    Log.d(TAG, "unlockFlowEnd: $drama, code: ${errCode}, map: $map")
                    when(errCode?.name) {
                        "USER_SKIP_AD" -> {
                            //跳过广告
                            dpWidget?.setCurrentDramaIndex(_playIndex)
                            binding.tipsView.show("观看激励视频解锁下一集")
                        }
                        "DEV_RETURN_VERIFY_FAILED" -> {
                            //获取广告激励未达到
                            dpWidget?.setCurrentDramaIndex(_playIndex)
                            binding.tipsView.show("观看激励视频解锁下一集")
                        }
                    }
                }

                // The callback must be stored before the ad loads, since the ad callbacks in
                // loadRewardAd report through _callback.
                override fun showCustomAd(drama: DJXDrama, callback: IDJXDramaUnlockListener.CustomAdCallback) {
                    _callback = callback
                    Log.e("穿山甲详情页","激励视频解锁")
                    loadRewardAd()
                }
            })
        detailConfig?.infiniteScrollEnabled(true)
        detailConfig?.listener(object : IDJXDramaListener() {
            override fun onDJXSeekTo(position: Int, time: Long) {
                super.onDJXSeekTo(position, time)
                Log.d("DefaultDramaListener", "onDJXSeekTo: $position, $time")
            }

            // Any page change closes the panel so it never stays open over a different episode.
            override fun onDJXPageChange(index: Int, map: Map<String?, Any?>?) {
                super.onDJXPageChange(index, map)
                Log.d("DefaultDrawListener", "onDJXPageChange: $index, $map")
                if (binding.slidingLayout.panelState != PanelState.COLLAPSED) {
                    binding.slidingLayout.panelState = PanelState.COLLAPSED
                }
            }

            // Order matters here: _playIndex and _playData are updated first, then the overlay for
            // that index is fetched and its callbacks are bound again on every play.
            override fun onDJXVideoPlay(map: Map<String, Any>?) {
                super.onDJXVideoPlay(map)
                wealStart()

                map?.let {
                    _playData = map
                    // The index is read as text and parsed, so an index of 3 becomes "3" and then
                    // 3; a missing key gives "null", which toInt rejects with
                    // NumberFormatException.
                    _playIndex = it["index"].toString().toInt()
                    _playletDetailView = mapView[it["index"].toString().toInt()]
                    _playletDetailView?.setLikeCallBack {
                        _videoDetail?.let { detail ->
                            VideoLikeToggle(this@CSJPlayDetailActivity)(detail)
                        }
                    }
                    _playletDetailView?.setCollectCallBack {
                        _videoDetail?.let { detail ->
                            if (detail.bingeWatching ?: false) {
                                viewModel.cancelCollect(detail.id ?: "")
                            } else {
                                viewModel.addCollect(detail.id ?: "")
                            }
                        }
                    }
                    _playletDetailView?.setShowDetailCallBack {
                        // Loads the episode list for the playing episode and turns to it.
                        PlayDataReadyAction(this@CSJPlayDetailActivity, it)()
                        // The COLLAPSED handler left the panel GONE, so it is shown before the
                        // introduction text is set and the panel is expanded.
                        binding.slidingLayout.visibility = View.VISIBLE
                        _introductionFragment.setData("第${it["index"]}集 | ${it["desc"]}")
                        binding.slidingLayout.panelState = PanelState.EXPANDED
                    }
                    _videoDetail?.let {
                        _playletDetailView?.setVideoData(it)
                    }
                }

                Log.d("DefaultDramaListener", "onDJXVideoPlay: $map")
            }

            override fun onDJXVideoPause(map: Map<String, Any>?) {
                super.onDJXVideoPause(map)
                wealPause()
                Log.d("DefaultDramaListener", "onDJXVideoPause: $map")
            }

            override fun onDJXVideoContinue(map: Map<String?, Any?>?) {
                super.onDJXVideoContinue(map)
                wealStart()
                Log.d("DefaultDramaListener", "onDJXVideoContinue: $map")
            }

            override fun onDJXVideoCompletion(map: Map<String?, Any?>?) {
                super.onDJXVideoCompletion(map)
                Log.d("DefaultDramaListener", "onDJXVideoCompletion: $map")
            }

            override fun onDJXVideoOver(map: Map<String?, Any?>?) {
                super.onDJXVideoOver(map)
                Log.d("DefaultDramaListener", "onDJXVideoOver: $map")
            }

            override fun onDJXClose() {
                super.onDJXClose()
                Log.d("DefaultDramaListener", "onDJXClose: ")
            }

            override fun onDJXRequestStart(map: Map<String?, Any?>?) {
                super.onDJXRequestStart(map)
                Log.d("DefaultDramaListener", "onDJXRequestStart: $map")
            }

            override fun onDJXRequestFail(code: Int, msg: String?, map: Map<String?, Any?>?) {
                super.onDJXRequestFail(code, msg, map)
                Log.d("DefaultDramaListener", "onDJXRequestFail: $code, $msg, $map")
            }

            override fun onDJXRequestSuccess(list: List<Map<String?, Any?>?>?) {
                super.onDJXRequestSuccess(list)
                Log.d("DefaultDramaListener", "onDJXRequestSuccess: $list")
            }

            override fun onDramaSwitch(map: Map<String?, Any?>?) {
                super.onDramaSwitch(map)
                Log.d("DefaultDramaListener", "onDramaSwitch: $map")
            }

            override fun onDramaGalleryShow(map: Map<String?, Any?>?) {
                super.onDramaGalleryShow(map)
                Log.d("DefaultDramaListener", "onDramaGalleryShow: $map")
            }

            override fun onDramaGalleryClick(map: Map<String?, Any?>?) {
                super.onDramaGalleryClick(map)
                Log.d("DefaultDramaListener", "onDramaGalleryClick: $map")
            }

            override fun onRewardDialogShow(map: Map<String?, Any?>?) {
                super.onRewardDialogShow(map)
                Log.d("DefaultDramaListener", "onRewardDialogShow: $map")
            }

            override fun onUnlockDialogAction(action: String?, map: Map<String?, Any?>?) {
                super.onUnlockDialogAction(action, map)
                Log.d("DefaultDramaListener", "onUnlockDialogAction: $action, $map")
            }

            // When the SDK passes no parent or no map, no overlay is created for that episode, and
            // no mapView entry either.
            override fun createCustomView(parent: ViewGroup?, map: Map<String, Any>?): View? {
                Log.d("DefaultDramaListener", "createCustomView: $map")
                return if (parent != null && map != null) {
                    createCustomNewView(parent, map)
                }else null
            }

            // Keeps the latest position for onSaveInstanceState.
            override fun onDurationChange(current: Long) {
                super.onDurationChange(current)
                _playPostion = current
            }
        })

        var defaultAlphaListener: DefaultAdListener? = null
        // The wrapped IDJXAdListener overrides nothing, so ad events go only to DefaultAdListener.
        defaultAlphaListener = DefaultAdListener(object : IDJXAdListener() {})
        detailConfig?.adListener(defaultAlphaListener)
        // The SDK's own like, favourite, reward dialog, back button, info bars, more button and
        // cellular toast are turned off; the title bar and the PlayletDetailView overlay supply
        // the visible controls here.
        detailConfig?.hideLikeButton(true)
        detailConfig?.hideFavorButton(true)
        detailConfig?.hideRewardDialog(true)
        detailConfig?.hideBack(true, null)
        detailConfig?.hideTopInfo(true)
        detailConfig?.hideBottomInfo(true)
        detailConfig?.hideMore(true)
        detailConfig?.hideCellularToast(true)

        detailConfig?.setIcpTipsBottomMargin(3)
        detailConfig?.setTopOffset(17)
        detailConfig?.setBottomOffset(10)
    }

    /**
     * Builds the overlay for one episode and fills it from _videoDetail if that has loaded
     * already; onDJXVideoPlay fills it again later. It also updates the panel header from the same
     * map and registers the overlay in mapView under its index.
     */
    fun createCustomNewView(parent: ViewGroup, map: Map<String, Any>): View {

        val playletDetailView = PlayletDetailView(this)

        _videoDetail?.let {
            playletDetailView.setVideoData(it)
        }
        playletDetailView.setCSJData(map)

        // Header cover, title and episode total come from the SDK map; a null title shows as an
        // empty string.
        Glide.with(this).load(map["cover_image"].toString()).into(binding.ivPlayletIcon)
        binding.tvPlayletName.text = map["title"]?.toString() ?: ""

        binding.tvPlayletCount.text = "全剧${map["total"]}集"

        mapView.put(map["index"].toString().toInt(), playletDetailView)

        // The overlay spans the full width with its height fitted to its content and sits at the
        // bottom of a full-size FrameLayout that the SDK lays over the video.
        val layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.BOTTOM
        playletDetailView.layoutParams = layoutParams

        val layout = FrameLayout(parent.context)
        layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layout.addView(playletDetailView)

        return layout
    }

    private fun loadRewardAd() {
        // This is reset before each load so a reward from an earlier ad cannot carry over into
        // this unlock. rewardVerifyCallBack sets it, and adCloseCallBack reports it.
        _isRewardArrived = false

        // ordersCallBack counts the request and tells the SDK the ad is showing; on close the SDK
        // learns whether a reward arrived; a load failure hides the loader, shows the message and
        // reports no reward.
        LoadAdUtils.loadIncentiveVideoAd(this,
            showLoading = {
                showLoadingDialog()
            },
            hindLoading = {
                hideLoadingDialog()
            },
            adCloseCallBack = {
                _callback?.onRewardVerify(DJXRewardAdResult(_isRewardArrived))
            },
            ordersCallBack = { orderNo ->
                WealEventUtils.addAdRequestCount(orderNo)
                _callback?.onShow("")
            },
            rewardVerifyCallBack = {
                _isRewardArrived = it
            },
            onFailCallBack = {
                hideLoadingDialog()
                showToast(it)
                _callback?.onRewardVerify(DJXRewardAdResult(false))
            })
    }

    /**
     * Calls this activity's onPause when the full-screen ad shows and onResume when it closes; the
     * loading callbacks do nothing.
     */
    fun loadScreenAd() {
        LoadAdUtils.loadinsertScreenFullAd(this,
            showLoading = {
            },
            hindLoading = {
            },
            showAd = {
                this.onPause()
            },
            close = {
                this.onResume()
            })
    }

    /**
     * Posted so bannerView has a measured height; the width is the screen width converted from px
     * to dp. Closing the banner clears its views.
     */
    fun loadBannerAd() {
        binding.bannerView.post {
            val screenWidth = px2dp(getScreenWidth(this).toFloat(), this)
            val width= px2dp(52f,this)

            LoadAdUtils.loadBannerAd(this,
                view = binding.bannerView,
                width = screenWidth,
                height = binding.bannerView.height,
                adCloseCallBack = {
                    binding.bannerView.removeAllViews()
                })
        }
    }

    /**
     * Back first closes an open panel, and only leaves the activity when the panel is already
     * collapsed.
     */
    override fun onBackPressed() {
        if (binding.slidingLayout.panelState != PanelState.COLLAPSED) {
            binding.slidingLayout.panelState = PanelState.COLLAPSED
            return
        }
        super.onBackPressed()
    }

    /**
     * Only request code 100 with result code 100 is handled; a non-empty "tips" extra is shown in
     * tipsView, and a null or empty one is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100
            && resultCode == 100) {
            val tips = data?.getStringExtra("tips")
            if (!tips.isNullOrEmpty()) {
                binding.tipsView.show(tips)
           }
        }
    }

    /**
     * Reloads the banner so its width follows the new screen width.
     */
    override fun onConfigurationChangedRefreshData() {
        loadBannerAd()
    }

    /**
     * Stores the playing episode and position under the same keys that onViewCreated reads first
     * when recreating.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(POSITION, _playIndex)
        outState.putLong(PLAY_POSITION, _playPostion)
        Log.e("SearchPlayletActivity-LOG","存参数")
    }
}
