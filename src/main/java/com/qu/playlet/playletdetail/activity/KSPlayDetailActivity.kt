/*
 * Hosts a Kuaishou short-drama player with a detail panel. Once the app info arrives, it
 * initialises the Kuaishou SDK, loads a tube page and puts its content fragment in the container,
 * then wires page, video and interaction listeners. Each content item the SDK reports rebuilds a
 * PlayletDetailView and requests the video detail from PlayletDetailViewModel. Separate flows for
 * detail, like and collect results all mutate the shared _videoDetail and refresh both the detail
 * view and the collect button. A SlidingUpPanelLayout holds an introduction/episodes ViewPager2
 * that is opened anchored on request and hidden again whenever it collapses.
 */
package com.qu.playlet.playletdetail.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsTubePage
import com.kwad.sdk.api.tube.KSTubeChannelData
import com.kwad.sdk.api.tube.KSTubeParam
import com.qu.core.base.BaseActivity
import com.qu.core.http.Result
import com.qu.core.utils.Live
import com.qu.core.utils.RxBus
import com.qu.core.utils.getScreenWidth
import com.qu.core.utils.px2dp
import com.qu.playlet.App
import com.qu.playlet.R
import com.qu.playlet.collect.TabLayoutView
import com.qu.playlet.databinding.ActivityKsplayDetailBinding
import com.qu.playlet.home.model.VideoDetail
import com.qu.playlet.playletdetail.fragment.IntroductionFragment
import com.qu.playlet.playletdetail.fragment.KSWorksFragment
import com.qu.playlet.playletdetail.view.KSViewPagerViewHelper
import com.qu.playlet.playletdetail.view.PlayletDetailView
import com.qu.playlet.playletdetail.viewmodel.PlayletDetailViewModel
import com.qu.playlet.utils.LoadAdUtils
import com.qu.playlet.utils.ks.KSSdkInitUtil
import com.qu.playlet.utils.showToast
import com.qu.playlet.weal.model.UserReceiveGoldBody
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.talrivel.playlet.utils.EventUtils
import kotlinx.coroutines.launch
import rx.android.schedulers.AndroidSchedulers

class KSPlayDetailActivity: BaseActivity<ActivityKsplayDetailBinding>() {

    private val viewModel: PlayletDetailViewModel by viewModels<PlayletDetailViewModel>()

    var _introductionFragment = IntroductionFragment.create()
    /**
     * Picking an episode plays that page in the tube page and collapses the panel, which also
     * hides the sliding layout through the COLLAPSED branch of the panel listener.
     */
    var _worksFragment = KSWorksFragment.create {
        mKSTubePage?.playSelectPage(it)
        binding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
    }

    /**
     * Starts at 1, so the episodes tab is shown first. The tab click listener, the ViewPager2
     * callback and the show-detail callback all write it; KSViewPagerViewHelper only copies it at
     * construction.
     */
    private var _currentPage: Int = 1
    /**
     * Read once from the user data, with 0 when it is absent. It must be set before
     * initContentPageListener runs, because the value is captured when the page listener is built.
     */
    private var _slideNumShowAd: Int = 0

    /**
     * Null until the first content item arrives; each later item replaces it in
     * createCustomNewView.
     */
    internal var _playletDetailView: PlayletDetailView?=null

    /**
     * 视频信息
     */
     var _videoDetail: VideoDetail?= null
    private var adapter: FragmentStateAdapter? = null
    private var viewPagerViewHelper: KSViewPagerViewHelper? = null
    /**
     * 快手分集id和集数等信息
     */
    private var _playData: KsContentPage.ContentItem?= null

    var mTubeChannelData: KSTubeChannelData? = null
    var mKSTubePage: KsTubePage?= null
    var mKsContentPage: KsContentPage? = null
    var mKSTubeParam: KSTubeParam? = null

    override fun onCreateView(): ActivityKsplayDetailBinding =
        ActivityKsplayDetailBinding.inflate(layoutInflater)

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(savedInstanceState: Bundle?) {

        _slideNumShowAd = viewModel.userData?.slideNumShowAd ?: 0

        initView()

        loadBannerAd()

        // Posted so the title bar has been laid out; before layout its height would still be 0.
        binding.homeWealView?.post {
            binding.homeWealView.setTopHeight(binding.titleBar.height)
        }

        //设置首页金币数据
        binding.homeWealView.setGoldData()
            binding.homeWealView.setShowCallBack {
                binding.homeWealView.loadGif()
                binding.homeWealView.showAddGold()
            }
            binding.homeWealView.setHintCallBack {
                binding.homeWealView.hintAddGold()
            }

        // Built after initView and seeded with _currentPage. From here on, page changes reach it
        // through changePager in onPageSelected; before this the safe call there skips it.
        viewPagerViewHelper = KSViewPagerViewHelper(_currentPage, _introductionFragment, _worksFragment)
        binding.slidingLayout.setScrollableViewHelper(viewPagerViewHelper)

        binding.btnOutView.setOnClickListener {
            binding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        }

        binding.slidingLayout.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener{
            override fun onPanelSlide(panel: View?, slideOffset: Float) {
                Log.i(TAG, "onPanelSlide, offset $slideOffset")

                // Above 0.6 the up view fades linearly. An offset of 0.8 gives alpha 0.2, and at
                // 1.0 it is fully transparent while the down arrow shows.
                if (slideOffset > 0.6){
                    binding.upView.alpha = 1 - slideOffset
                    binding.ivDown.visibility = View.VISIBLE
                }else{
                    binding.upView.alpha = 1f
                    binding.ivDown.visibility = View.INVISIBLE
                }


                // Only when the sheet is almost fully expanded does it get top padding equal to
                // the status bar height; any lower offset removes the padding again.
                if (slideOffset > 0.95){
                    binding.bottomSheet.setPadding(0,getStatusBarHeight(),0,0)
                }else{
                    binding.bottomSheet.setPadding(0,0,0,0)
                }
            }

            override fun onPanelStateChanged(
                panel: View?,
                previousState: SlidingUpPanelLayout.PanelState?,
                newState: SlidingUpPanelLayout.PanelState?
            ) {
                Log.i(TAG, "onPanelStateChanged $newState")
                // COLLAPSED marks the tube fragment visible and removes the panel with GONE, so
                // whatever reopens it must set it VISIBLE first. EXPANDED hides the tube fragment
                // and moves the anchor to the top. Any other state, ANCHORED included, resumes the
                // fragment and marks it visible.
                when (newState) {
                    SlidingUpPanelLayout.PanelState.COLLAPSED -> {
                        mKSTubePage?.fragment?.userVisibleHint = true
                        binding.slidingLayout.visibility = View.GONE
                    }
                    SlidingUpPanelLayout.PanelState.EXPANDED -> {
                        mKSTubePage?.fragment?.userVisibleHint = false
                        binding.slidingLayout.setAnchorPoint(1f)
                    }
                    else -> {
                        mKSTubePage?.fragment?.onResume()
                        mKSTubePage?.fragment?.userVisibleHint = true
                    }
                }

            }

        })

        //剧集频道数据
        mTubeChannelData = intent.getSerializableExtra(KEY_PARAM) as KSTubeChannelData?
        //剧集参数
        mKSTubeParam = intent.getSerializableExtra(KEY_PARAM_2) as KSTubeParam?
        mKSTubeParam?.setDisableShowTubePanelEntry(true)

        // The pair's first value is the success flag. On failure a toast is shown and the activity
        // finishes. On success the SDK is initialised, and everything below runs in its callback,
        // so mKSTubePage exists before the listeners are attached to it.
        EventUtils.getAppInfoData{
            if (it.first){
                val data = it.second
                App.instance.initKs(data?.ksAppId ?: "YOUR_KS_APP_ID"){
                    // 在需要播放视频时传入该场景，快手的某些数据
                    val mKSScene =
                        KSSdkInitUtil.createKSSceneBuilder((data?.ksVideoId?.trim()?.replace("L","") ?: "21310000005").toLong()).build()
                    mKSTubePage = KsAdSDK.getLoadManager().loadTubePage(mKSScene, mKSTubeParam)
                    mKsContentPage = mKSTubePage?.loadTubeContentPage(mTubeChannelData)
                    // commitAllowingStateLoss avoids the IllegalStateException a plain commit
                    // throws if this callback arrives after the state has been saved.
                    mKsContentPage?.fragment?.let { fragment ->
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.fl_container, fragment)
                            .commitAllowingStateLoss()
                    }

                    //设置回调，在回调里创建详情View
                    initContentPageListener()

                    // Initial detail request for the channel's tube. The page listener also
                    // requests detail for every content item, so the same tube can be fetched more
                    // than once.
                    mTubeChannelData?.let {
                        viewModel.getVideoDetail(it.tubeId.toString(),2)
                    }
                }
            }else{
                showToast("数据记载失败请稍后重试~")
                finish()
            }
        }

        // Each flow is collected in its own child coroutine because collect suspends without end.
        // Sequential collects would never reach the later flows.
        lifecycleScope.launch {
            launch {
                viewModel.videoDetail.collect {
                    when(it){
                        is Result.Success ->{
                            it.data?.let { data ->
                                binding.homeWealView?.setVideoId(data.id ?: "")

                                // Stored before setVideoData, which reads this field rather than
                                // data.
                                _videoDetail = data
                                _playletDetailView?.setVideoData(data)
                                setVideoData()
                            }
                        }
                        else ->{

                        }
                    }
                }
            }


            launch {
                viewModel.addLike.collect{
                    when(it){
                        is Result.Success ->{
                            // The local state is changed only after the server reports true. A
                            // null likeNum counts as 0, so it becomes 1. The mutated object is
                            // then broadcast on PLAYLET_LIKE_CHANGE.
                            if (it.data){
                                _videoDetail?.let {
                                    it.like = true
                                    it.likeNum = (it.likeNum ?: 0) + 1

                                    _playletDetailView?.setVideoData(it)
                                    setVideoData()

                                    RxBus.post(RxBus.PLAYLET_LIKE_CHANGE,it)
                                }
                            }
                        }
                        else ->{

                        }
                    }
                }
            }

            launch {
                viewModel.cancelLike.collect{
                    when(it){
                        is Result.Success ->{
                            if (it.data){

                                _videoDetail?.let {
                                    it.like = false
                                    // The count never drops below 0. A null count stays null,
                                    // because 0 > 0 is false.
                                    if ((it.likeNum ?: 0) > 0) {
                                        it.likeNum = (it.likeNum ?: 0) - 1
                                    }
                                    _playletDetailView?.setVideoData(it)
                                    setVideoData()

                                    RxBus.post(RxBus.PLAYLET_LIKE_CHANGE,it)
                                }
                            }
                        }
                        else ->{

                        }
                    }
                }
            }

            launch {
                viewModel.collect.collect{
                    when(it){
                        is Result.Success ->{
                            // The collect state is updated locally only on a true result, and then
                            // EventUtils.addCollect receives the same object.
                            if (it.data){
                                _videoDetail?.let {
                                    it.bingeWatching = true

                                    _playletDetailView?.setVideoData(it)
                                    setVideoData()

                                    EventUtils.addCollect(it)

                                }
                            }
                        }

                        else ->{

                        }
                    }
                }
            }

            launch {
                viewModel.cancelCollect.collect{
                    when(it){
                        is Result.Success ->{
                            if (it.data){
                                _videoDetail?.let {
                                    it.bingeWatching = false
                                    _playletDetailView?.setVideoData(it)
                                    setVideoData()

                                    EventUtils.removeCollect(it)

                                }
                            }
                        }

                        else ->{

                        }
                    }
                }
            }
        }

        // Each non-null UserReceiveGoldBody posted on WEAL_DRAW goes to registRewardVideo on the
        // main thread. The subscription is also handed to addSubscription.
        val subscription = RxBus.toObservable(UserReceiveGoldBody::class.java,RxBus.WEAL_DRAW)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(Live.bindLifecycle(this, keepWhileStopped = false))
            .subscribe {
                it?.let {
                    registRewardVideo(it)
                }
            }
        addSubscription(subscription)

    }

    @SuppressLint("SetTextI18n")
    fun initView() {
        //添加福利
        binding.homeWealView.visibility = if (viewModel.getIsAudit()) View.GONE else View.VISIBLE
        binding.titleBar.setWhiteBackTitle("",object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        });


        // Tab order is introduction at 0 and episodes at 1, matching createFragment and getItemId.
        binding.tabLayout.builder(
            TabLayoutView.Builder()
                .setSelectedColor(R.color.color_404040)
                .setUnselectedColor(R.color.color_989898)
                .setSelectedTextSize(16f)
                .setUnselectedTextSize(16f)
                .setSelectTab(_currentPage)
                .setIsNight(_isNight)
                .setViewPager(binding.homeViewpager)
                .setTabSpace(20f)
        )?.addItem(getString(R.string.playlet_detail_introduction))
            ?.addItem(getString(R.string.playlet_detail_selectedworks))
            ?.setItemClickListener {
                _currentPage = it
            }?.build()

        adapter = object :FragmentStateAdapter(this){
            override fun getItemCount(): Int =  binding.tabLayout.getTabCount()

            override fun createFragment(position: Int): Fragment {
                return if (position == 0) _introductionFragment
                else _worksFragment
            }

            // Ids follow the current fragment instances, so pages restored from saved state are
            // dropped and createFragment supplies the fields instead.
            override fun getItemId(position: Int): Long =
                System.identityHashCode(if (position == 0) _introductionFragment else _worksFragment).toLong()

            // Accepts only the ids of the two current instances, so stale fragments restored by
            // the adapter are dropped.
            override fun containsItem(itemId: Long): Boolean =
                itemId == getItemId(0) || itemId == getItemId(1)
        }
        binding.homeViewpager.adapter = this.adapter
        binding.homeViewpager.registerOnPageChangeCallback(object :ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                _currentPage = position

                // On switching to the introduction tab, it shows the last content item's episode
                // number and description, for example episode 3 as "第3集 | " plus the description.
                // Before any content item has arrived, nothing is set.
                _playData?.let {
                    it.tubeData?.let {
                        if (_currentPage == 0) {
                            _introductionFragment?.setData("第${it.episodeNumber}集 | "+it.videoDesc)
                        }
                    }
                }
                viewPagerViewHelper?.changePager(_currentPage)


            }
        })

        // Jumps to _currentPage (1) without animation.
        binding.homeViewpager.setCurrentItem(_currentPage,false)

        // Toggles the collect state. A null bingeWatching counts as false and leads to addCollect,
        // and a null id is sent as an empty string. Nothing happens until the detail has loaded.
        binding.btnCollect.setOnClickListener {
            _videoDetail?.let {
                if (it.bingeWatching ?: false){
                    viewModel.cancelCollect(it.id ?: "")
                }else{
                    viewModel.addCollect(it.id ?: "")
                }
            }
        }


    }

    /**
     * Keeps the collect button's selected state and label in step with _videoDetail; it does
     * nothing while no detail has loaded.
     */
    fun setVideoData(){
        _videoDetail?.let {

            binding.btnCollect.isSelected = it.bingeWatching ?: false
            binding.btnCollect.text = if (it.bingeWatching ?: false) "已追" else "追剧"
        }
    }

    /**
     * 设置回调，可获得剧集信息
     */
    internal fun initContentPageListener() {
        // Of the listener's callbacks, only the content-item one does work. It stores the item in
        // _playData, rebuilds the detail view and requests that tube's detail.
        mKSTubePage?.setPageListener(
            KSSdkInitUtil.getPageListener(this,_slideNumShowAd,{
            },{ contentItem ->
                _playData = contentItem
                createCustomNewView(contentItem)
                contentItem.tubeData?.tubeId?.let { viewModel.getVideoDetail(it.toString(), 2) }
            },{
            }){

            }
        )
        // The first and third video callbacks start the welfare timer and the second pauses it;
        // the last two do nothing.
        mKSTubePage?.setVideoListener(KSSdkInitUtil.getVideoListener({
            wealStart()
        },{
            wealPause()
        },{
            wealStart()
        },{

        }){})

        mKSTubePage?.setPageInteractListener(object : KsTubePage.InteractListener {
            override fun onTubeChannelClick(channelData: KSTubeChannelData) {
                Log.d("KSPlayDetailActivity", "onTubeChannelClick: $channelData")
                // 专栏点击回调

            }

            // Blocking follows the tube data's lock flag alone.
            override fun isNeedBlock(contentItem: KsContentPage.ContentItem): Boolean {
                return  contentItem.tubeData.isLocked
            }

            // Only logs; the RewardCallback is not invoked here.
            override fun showAdIfNeeded(activity: Activity, contentItem: KsContentPage.ContentItem, callback: KsTubePage.RewardCallback) {
                Log.d("KSPlayDetailActivity", "showAdIfNeeded: $contentItem")
            }

        })
    }

    fun wealStart(){
        binding.homeWealView?.start()
    }

    fun wealPause(){
        binding.homeWealView?.onStop()
    }

    /**
     * Creates a fresh detail view per content item. The old view is removed at the end, so
     * callbacks registered on it go with it. Header fields come from the item's tube data; for
     * example, a totalEpisodeCount of 80 shows "全剧80集".
     */
    fun createCustomNewView(item: KsContentPage.ContentItem) {
        _playletDetailView = PlayletDetailView(this)

        item.tubeData?.let {
            Glide.with(this).load(it.coverUrl).into(binding.ivPlayletIcon)
            binding.tvPlayletName.text = it.tubeName
            binding.tvPlayletCount.text = "全剧${it.totalEpisodeCount}集"
        }

        _playletDetailView?.setKSData(item)

        // Switches to the episodes tab and feeds the works fragment the tube page, the channel and
        // the current episode, defaulting to 1. The panel is then made visible, because a
        // COLLAPSED state leaves it GONE, and opened at the halfway anchor.
        _playletDetailView?.setShowDetailCallBack {
            _currentPage = 1
            binding.homeViewpager.setCurrentItem(_currentPage,false)

            mKSTubePage?.let {
                mTubeChannelData?.let { data ->
                    _worksFragment?.setData(it,data,(_playData?.tubeData?.episodeNumber ?: 1))
                }
            }

            binding.slidingLayout.visibility = View.VISIBLE
            // The anchor is reset to 0.5 on each open because expanding the panel moves it to 1.
            binding.slidingLayout.setAnchorPoint(0.5f)
            binding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.ANCHORED

        }

        // Same toggle as the collect button, with null bingeWatching treated as false and a null
        // id as an empty string.
        _playletDetailView?.setCollectCallBack {
            _videoDetail?.let {
                if (it.bingeWatching ?: false){
                    viewModel.cancelCollect(it.id ?: "")
                }else{
                    viewModel.addCollect(it.id ?: "")
                }
            }
        }

        // Like toggle; a null like counts as false, so the first tap calls addLike.
        _playletDetailView?.setLikeCallBack {
            _videoDetail?.let {
                if (it.like ?: false){
                    viewModel.cancelLike(it.id ?: "")
                }else{
                    viewModel.addLike(it.id ?: "")
                }
            }
        }

        binding.playletDetail.removeAllViews()
        binding.playletDetail.addView(_playletDetailView)
    }

    /**
     * 加载广告
     */
    fun loadBannerAd() {
        // Posted so the banner view has a measured height. The width is the screen width converted
        // from px to dp. The trailing callback clears and hides the banner.
        binding.bannerView.post {
            val adWidth = px2dp(getScreenWidth(this).toFloat(), this@KSPlayDetailActivity)
            px2dp(52f, this@KSPlayDetailActivity)

                LoadAdUtils.loadBannerAd(this@KSPlayDetailActivity,binding.bannerView,adWidth,binding.bannerView.height){
                    binding.bannerView.removeAllViews()
                    binding.bannerView.visibility = View.GONE
                }
        }
    }

    companion object {
        private const val TAG = "KSPlayDetailActivity"
        /**
         * Both values are put as serializable extras under KEY_PARAM and KEY_PARAM_2, which
         * onViewCreated reads back.
         */
        fun startActivity(context: Context,tubeChannelData: KSTubeChannelData,tubeParam: KSTubeParam){
            context.startActivity(
                Intent(context,KSPlayDetailActivity::class.java)
                    .putExtra(KEY_PARAM,tubeChannelData)
                    .putExtra(KEY_PARAM_2,tubeParam)
            )
        }

        val KEY_PARAM = "KEY_PARAM"
        val KEY_PARAM_2 = "KEY_PARAM_2"
    }

    override fun onDestroy() {
        // The tube page is released before the base class runs its own teardown.
        mKSTubePage?.destroy()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back closes an open panel first. Next, the content page may consume the press; only if
        // it returns false does the activity handle back itself.
        if (binding.slidingLayout.panelState != SlidingUpPanelLayout.PanelState.COLLAPSED){
            binding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
            return
        }

        if (mKsContentPage != null && (mKsContentPage?.onBackPressed() == true)) {
            return
        }
        super.onBackPressed()

    }

    /**
     * The banner is reloaded because its width is derived from the current screen width.
     */
    override fun onConfigurationChangedRefreshData() {
        loadBannerAd()
    }

}
