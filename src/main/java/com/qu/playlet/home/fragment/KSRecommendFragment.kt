/*
 * Shows a vertically paged feed of short dramas from the KS source, with one item per page, and
 * keeps its like and collect state in step with the rest of the app. Pages are requested by number
 * through HomeViewModel, and its flows are collected in child coroutines that fill the adapter,
 * mount the SDK fragment, attach its page and video listeners, and update the detail view of the
 * active item. The item that snaps into view is activated through ItemVisibilityHelper, and the
 * parent HomeFragment's weal timer is paused or restarted as items change and playback starts,
 * pauses or ends. RxBus events from other screens refresh the shown detail only when their id
 * matches the current video.
 */
package com.qu.playlet.home.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.github.mminng.itemvisibility.ItemVisibilityHelper
import com.qu.core.base.BaseFragment
import com.qu.core.http.Result
import com.qu.core.utils.Live
import com.qu.core.utils.RxBus
import com.qu.playlet.R
import com.qu.playlet.databinding.FragmentKsRecommendBinding
import com.qu.playlet.home.HomeFragment
import com.qu.playlet.home.adapter.HomeKSRecommendAdapter
import com.qu.playlet.home.model.VideoDetail
import com.qu.playlet.home.viewmodel.HomeViewModel
import com.qu.playlet.playletdetail.view.PlayletDetailView
import com.qu.playlet.utils.ks.KSSdkInitUtil
import com.talrivel.playlet.utils.EventUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import rx.android.schedulers.AndroidSchedulers

/**
 * 快手
 */
class KSRecommendFragment :
    BaseFragment<FragmentKsRecommendBinding>(R.layout.fragment_ks_recommend) {

    /**
     * The view model is scoped to this fragment, so the page number sent to it and the flows read
     * back from it belong to this feed alone.
     */
    val homeViewModel by viewModels<HomeViewModel>()
    /**
     * Set in onViewCreated before any listener is attached, so every callback that calls
     * wealPause, wealStart or setWealVideoId can rely on it.
     */
    private lateinit var parent: HomeFragment
    /**
     * One-based page index. Page 1 replaces the adapter data and any other page appends to it.
     */
    private var _pageNum = 1
    var _position = 0
    var _videoDetail: VideoDetail? = null
    var _playletDetail: PlayletDetailView? = null
    var adapter: HomeKSRecommendAdapter? = null
    /**
     * Updated on each successful page. The scroll listener reads it to decide whether to show the
     * end-of-list tip.
     */
    var hasMore = false

    override fun onBindView(view: View): FragmentKsRecommendBinding {
        return FragmentKsRecommendBinding.bind(view)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        Log.e("HomeFragment", "KSRecommendFragment--重新绘制")
        parent = parentFragment as HomeFragment
        // Falls back to 0 when there is no user data. The value is passed to the SDK page listener
        // in initContentPageListener.
        _slideNumShowAd = homeViewModel.getUserData()?.slideNumShowAd ?: 0

        adapter = HomeKSRecommendAdapter()
        binding.rvList.adapter = adapter
        // The page number goes up before the request, so the result arrives with _pageNum greater
        // than 1 and getRecommendData appends it rather than replacing the list. For example, page
        // 1 loaded, then scrolling to the end requests page 2.
        adapter?.setOnLoadMoreListener({
            _pageNum += 1
            loadData()
        }, binding.rvList)

        // Snaps each fling to a single item, which makes the list behave as one full-screen page
        // per drama.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.rvList)

        // Activation stores the position that the detail lookup, auto-advance and saved state all
        // read, and pauses the parent's weal timer. Deactivation restarts the timer. Each then
        // hands the item view and its position to its own helper object.
        itemHelper.attachToRecyclerView(binding.rvList) {
            activateItem { view, position ->
                _position = position
                //暂停
                parent.wealPause()
                view?.let { RecommendItemBinder(this@KSRecommendFragment)(it, position) }
            }
            deactivateItem { view, position ->
                //播放
                parent.wealStart()
                view?.let { RecommendItemHider(this@KSRecommendFragment)(it, position) }
            }
        }

        // The check runs only once scrolling has come to rest, so the tip is not shown repeatedly
        // during a fling.
        binding.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerView.layoutManager.let {
                        it as LinearLayoutManager
                        val lastCompletelyVisibleItemPosition =
                            it.findLastCompletelyVisibleItemPosition()
                        // The tip shows when scrolling settles with the last loaded item fully
                        // visible and no further page exists.
                        if (lastCompletelyVisibleItemPosition >= it.itemCount - 1 && !hasMore) {
                            binding.tipsView.show("没有更多数据了呦~")
                        }
                    }
                }
            }
        })

        // Restores the active position before the first load. A non-zero value stops the
        // first-item activation that follows a successful page.
        savedInstanceState?.apply {
            _position = getInt("position")
        }
        loadData()

        // Each flow collection suspends until cancelled, so each needs its own child coroutine. A
        // single sequential body would never get past the first one. All of them end with the
        // view lifecycle scope.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                getRecommendData()
            }

            launch {
                getKsPlaylet()
            }

            launch {
                getPlayletDetail()
            }

            launch {
                addLike()
            }

            launch {
                cancelLike()
            }

            launch {
                collect()
            }

            launch {
                cancelCollect()
            }
        }

        RxBus.toObservable(VideoDetail::class.java, RxBus.PLAYLET_COLLECT_CHANGE)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(Live.bindLifecycle(this))
            .subscribe { data: VideoDetail? ->
                data?.let {
                    // Only the video currently shown is refreshed. Events for any other id are
                    // ignored.
                    if (_videoDetail != null) {
                        if (_videoDetail!!.id == data.id) {
                            setVideoData(it)
                        }
                    }

                }
            }.let { addSubscription(it) }

        RxBus.toObservable(VideoDetail::class.java, RxBus.PLAYLET_LIKE_CHANGE)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(Live.bindLifecycle(this))
            .subscribe { data: VideoDetail? ->
                data?.let {
                    if (_videoDetail != null) {
                        if (_videoDetail!!.id == it.id) {
                            setVideoData(it)
                        }
                    }

                }
            }.let { addSubscription(it) }

        // The payload is treated as a list of id strings. If any of them matches the current
        // video, it is marked as no longer collected and pushed back to the view.
        RxBus.toObservable(List::class.java, RxBus.PLAYLET_DELETE_COLLECT)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(Live.bindLifecycle(this))
            .subscribe { data: List<*>? ->
                data?.let {
                    if (it.isNotEmpty() && _videoDetail != null) {
                        (it as MutableList<String>).forEach { id ->
                            if (_videoDetail!!.id == id) {
                                _videoDetail!!.bingeWatching = false
                                setVideoData(_videoDetail!!)
                            }
                        }
                    }
                }
            }.let {
                addSubscription(it)
            }
    }

    /**
     * Keeps the fragment's copy and the detail view in step. The view is null until
     * getPlayletDetail has looked it up, and in that case only the stored copy changes.
     */
    fun setVideoData(videoDetail: VideoDetail) {
        _videoDetail = videoDetail
        _playletDetail?.setVideoData(videoDetail)
    }

    fun onPlayCompletedChange() {
        // Advances only when a later item exists. With 5 items, position 3 scrolls to 4, while
        // position 4 stays. An empty or null adapter gives a limit of -1, so nothing scrolls.
        if (_position < (adapter?.data?.size ?: 0) - 1) {
            binding.rvList.smoothScrollToPosition(_position + 1)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Activates the first item directly only when no other position is active. The call always
     * reports true.
     */
    override fun onLoadData(): Boolean {
        if (_position == 0) {
            itemHelper.activateItem(_position)
        }
        return true
    }

    override fun onReloadData() {
        super.onReloadData()
        // Resetting to page 1 makes the next success replace the list rather than append to it.
        _pageNum = 1
        loadData()
    }

    override fun setStateView(): View {
        return binding.mainView
    }

    fun loadData() {
        homeViewModel.getKsRecomment(_pageNum)
    }

    suspend fun getRecommendData() {
        homeViewModel.playletKSRecommendData.collect {
            when (it) {
                is Result.Loading -> {
                    // Loading shows the loading state for every page request, including load-more
                    // pages.
                    showLoading()
                }

                is Result.Success -> {
                    showContent()
                    if (_pageNum == 1) {
                        adapter?.setNewData(it.data.tubeList)
                    } else {
                        adapter?.addData(it.data.tubeList)
                    }

                    hasMore = it.data.hasMore
                    // When no more pages exist, loading more is ended so the adapter stops asking.
                    // Otherwise the pending load-more is marked complete.
                    if (!it.data.hasMore) {
                        adapter?.loadMoreEnd(true)
                    } else {
                        adapter?.loadMoreComplete()
                    }
                    // Activation waits for layout so the item views exist; the listener removes
                    // itself after the first pass, and is added only while the position is 0.
                    if (_position == 0) binding.rvList.viewTreeObserver.addOnGlobalLayoutListener(RecommendGlobalLayoutListener(this@KSRecommendFragment))
                }

                is Result.Failure -> {
                    // A failure without a message shows an empty text.
                    showError(it.exception.message ?: "")
                }

                else -> {
                    showError()
                }
            }
        }
    }

    suspend fun getKsPlaylet() {
        homeViewModel.playletKSDetailData.collect {
            when (it) {
                is Result.Loading -> {}

                is Result.Success -> {
                    it.data?.apply {
                        // Posting defers both steps until the list has handled its current work.
                        // The SDK fragment, when present, replaces the container first, and the
                        // page and video listeners are attached after that.
                        binding.rvList.post {
                            fragment?.let { fragment ->
                                requireActivity().supportFragmentManager
                                    .beginTransaction()
                                    .replace(R.id.fl_ks_container, fragment)
                                    .commitAllowingStateLoss()
                            }
                            initContentPageListener()
                        }
                    }
                }

                else -> {}
            }
        }
    }

    suspend fun getPlayletDetail() {
        homeViewModel.ksVideoDetail.collect {
            when (it) {
                is Result.Success -> {
                    it.data?.apply {
                        // Looks up the detail view inside the item at the active position, so it
                        // must run after that item is bound and activated. The pair's first value
                        // carries the video and its id, and the second is passed to the
                        // KS-specific setter.
                        _playletDetail =
                            adapter?.getViewByPosition(_position, R.id.playlet_detail) as PlayletDetailView?
                        _playletDetail?.visibility = View.VISIBLE
                        this.first?.let {
                            // A missing id is sent as an empty string.
                            parent.setWealVideoId(it.id ?: "")
                            setVideoData(it)
                        }
                        this.second?.let {
                            _playletDetail?.setKSData(it)
                        }
                    }
                }

                else -> {}
            }
        }
    }

    suspend fun addLike() {
        homeViewModel.addLike.collect {
            when (it) {
                is Result.Success -> {
                    if (it.data == true) {
                        _videoDetail?.apply {
                            like = true
                            // A null count counts as 0, so null becomes 1 and 4 becomes 5.
                            likeNum = (likeNum ?: 0) + 1
                            setVideoData(this)
                        }
                    }
                }

                else -> {}
            }
        }
    }

    suspend fun cancelLike() {
        homeViewModel.cancelLike.collect {
            when (it) {
                is Result.Success -> {
                    if (it.data == true) {
                        _videoDetail?.apply {
                            like = false
                            // The count never drops below 0. For example, 3 becomes 2, while 0
                            // stays 0.
                            if ((likeNum ?: 0) > 0) {
                                likeNum = (likeNum ?: 0) - 1
                            }
                            setVideoData(this)
                        }
                    }
                }

                else -> {}
            }
        }
    }

    suspend fun collect() {
        homeViewModel.collect.collect {
            when (it) {
                is Result.Success -> {
                    if (it.data == true) {
                        _videoDetail?.apply {
                            bingeWatching = true
                            setVideoData(this)
                            // The local view is updated before the collect event is sent through
                            // EventUtils.
                            EventUtils.addCollect(this)
                        }
                    }
                }

                else -> {}
            }
        }
    }

    suspend fun cancelCollect() {
        homeViewModel.cancelCollect.collect {
            when (it) {
                is Result.Success -> {
                    if (it.data == true) {
                        _videoDetail?.apply {
                            bingeWatching = false
                            setVideoData(this)
                            // Mirrors collect: the view is cleared first, then the removal event
                            // is sent.
                            EventUtils.removeCollect(this)
                        }
                    }
                }

                else -> {}
            }
        }
    }

    /*注册监听器*/
    private var _slideNumShowAd = 0
    /**
     * Attaches callbacks to the SDK page held by the view model, so it must run after getKsPlaylet
     * has received the page. Only the second page callback does anything here. When an item
     * carries a tube id, it requests that item's details, and the answer comes back through
     * ksVideoDetail to getPlayletDetail.
     */
    fun initContentPageListener() {
        homeViewModel.mKSTubePage?.setPageListener(
            KSSdkInitUtil.getPageListener(
                requireActivity(),
                _slideNumShowAd,
                { },
                {
                    it.tubeData?.tubeId?.let { tubeId ->
                        homeViewModel.getKSVideoDetail(
                            tubeId.toString(),
                            2,
                            it
                        )
                    }
                },
                { },
                { }
            )
        )
        // Two of the callbacks restart the parent's weal timer and one pauses it. The last two
        // both move the list to the next item through onPlayCompletedChange.
        homeViewModel.mKSTubePage?.setVideoListener(KSSdkInitUtil.getVideoListener(
            {
                Log.e("快手数据加载", "开始播放")
                parent.wealStart()
            },
            {
                Log.e("快手数据加载", "暂停播放")
                parent.wealPause()
            },
            {
                Log.e("快手数据加载", "开始播放")
                parent.wealStart()
            },
            {
                Log.e("快手数据加载", "播放完成")
                onPlayCompletedChange()
            },
            {
                onPlayCompletedChange()
            }
        ))
    }

    /**
     * Initialized when the fragment is constructed, so it already exists when onViewCreated
     * attaches it and when onLoadData activates an item.
     */
    val itemHelper: ItemVisibilityHelper = ItemVisibilityHelper()

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same key that onViewCreated reads back.
        outState.putInt("position", _position)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "KSRecommendFragment"
        /**
         * Takes no arguments, so no setup state is passed in from outside.
         */
        fun create(): KSRecommendFragment {
            return KSRecommendFragment()
        }
    }
}
