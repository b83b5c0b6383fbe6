/*
 * Shows a two-page ViewPager2 with a TabLayout, a search button and a floating animation view,
 * which is visible only when the view model's audit flag is false. On view creation it restores
 * the saved page index, makes the status bar transparent, builds the adapter and registers RxBus
 * listeners for day/night changes, playback start/pause and playback completion. Selecting a page
 * or receiving a pause event stops the animation and clears keep-screen-on, while a start event
 * sets both. The animation view can lock or unlock swiping through its callback, and the selected
 * page is saved and restored across recreation.
 */
package com.qu.playlet.home

import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.qu.core.base.BaseFragment
import com.qu.core.utils.Live
import com.qu.core.utils.RxBus
import com.qu.playlet.R
import com.qu.playlet.databinding.FragmentHomeBinding
import com.qu.playlet.home.fragment.FollowFragment
import com.qu.playlet.home.fragment.KSRecommendFragment
import com.qu.playlet.home.fragment.RecommendFragment
import com.qu.playlet.home.view.HomeLookPlayletView
import com.qu.playlet.home.viewmodel.HomeViewModel
import com.qu.playlet.search.SearchPlayletActivity
import com.qu.playlet.utils.NoDoubleClickListener
import rx.android.schedulers.AndroidSchedulers

class HomeFragment :
    BaseFragment<FragmentHomeBinding>(R.layout.fragment_home) {

    /**
     * Kept as a field so it can be released in onDestroyView.
     */
    private var adapter: FragmentStateAdapter? = null

    private val homeViewModel by viewModels<HomeViewModel>()

    companion object {
        fun create(): HomeFragment {
            return HomeFragment()
        }
    }
    override fun onBindView(view: View): FragmentHomeBinding {
        return FragmentHomeBinding.bind(view)
    }

    /**
     * Tab titles; its size is the adapter's page count, and each index matches a page position.
     */
    private val _titleList = mutableListOf<String>()
    private val _fllowFragment = FollowFragment.create()

    /**
     * Index of the selected page. It defaults to 1, so the _recommendFragment page opens first; it
     * is updated on every page selection and persisted under "currentPage".
     */
    var _currentPage = 1
    val currentPage: Int
        get() = _currentPage
    private var _recommendFragment = RecommendFragment.create()
    private var _ksrecommendFragment: KSRecommendFragment? = KSRecommendFragment.create()
    private var _isCanScrolling = true
    /**
     * Height of the title bar, or 0 when the binding is null; it is only non-zero after layout,
     * which is why it is read inside post.
     */
    val topNavHeight: Int
        get() = binding?.titleBar?.height ?: 0
    // 减慢 ViewPager2 滑动速度
    private val gestureDetector = GestureDetector(
        context, LessSensitiveGestureListener()
    )

    override fun onViewCreated(savedInstanceState: Bundle?) {

        // Restores the page saved by onSaveInstanceState; a missing key falls back to 1.
        savedInstanceState?.run {
            _currentPage = getInt("currentPage",1)
        }
        ImmersionBar.with(this)
            .reset()
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .autoStatusBarDarkModeEnable(true, 0.3f)
            .init()
        //橙子动画页面
        binding.homeWealView.visibility = if (!homeViewModel.getIsAudit()) View.VISIBLE else View.GONE

        // The status bar is transparent and content draws beneath it, so its height is added to
        // the title bar's top padding.
        binding.titleBar.setPadding(0, binding.titleBar.paddingTop + getStatusBarHeight(), 0, 0)
        // Posted so the title bar is laid out before its height is passed on; the remove flag goes
        // straight to canScrolling, so true enables paging and false locks it.
        binding.homeWealView?.post {
            binding.homeWealView.setTopHeight(topNavHeight, object : HomeLookPlayletView.RemoViewCallBack {
                override fun remove(isRemove: Boolean) {
                    canScrolling(isRemove)
                }

            })
        }
        initView()

        binding.btnHomeSearch.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                SearchPlayletActivity.startActivity(requireActivity())
            }
        })

        //解决橙子动画与viewpage滑动冲突问题
        binding.homeViewpager.setOnTouchListener { v, event ->
            val result = gestureDetector.onTouchEvent(event)
            // Returning the detector's result from the listener means the pager's own touch
            // handling runs only when the result is false; performClick is issued on ACTION_UP of
            // a consumed gesture.
            if (event.action == MotionEvent.ACTION_UP && result) {
                // 执行点击事件
                v.performClick()
            }
            result
        }
        // Exactly two titles are added, giving a two-page pager.
        _titleList.addAll(mutableListOf(getString(R.string.home_ks_tab),getString(R.string.home_recomend_tab)))
        adapter =object :
            FragmentStateAdapter(
                this
            ){
            override fun getItemCount(): Int {
                return _titleList.size
            }

            override fun createFragment(position: Int): Fragment {
                // Position 0 maps to _ksrecommendFragment and any other position to
                // _recommendFragment, so the held references are the page instances the pager
                // shows.
                return if (position == 0) _ksrecommendFragment!! else _recommendFragment;
            }

        }
        binding.homeViewpager.adapter =adapter

        // Keeps tabs and pages in sync; each tab's text is the title at the same index.
        TabLayoutMediator(binding.tabLayout, binding.homeViewpager
        ) { tab, position ->
            tab.text = _titleList[position]
        }.attach()
        // Applied without animation after the adapter is set, so a restored 0 or the default 1
        // opens directly.
        binding.homeViewpager.setCurrentItem(_currentPage,false)
        binding.homeViewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Leaving a page stops the animation and clears keep-screen-on before the new
                // index is recorded and the search icon is refreshed.
                wealPause()
                _currentPage = position
                setSearchImage()
                if(_currentPage == 1) {
                }
            }
        })

        // 切换日夜模式
        RxBus.toObservable(Int::class.javaObjectType,RxBus.UIMODEL_CHANGE)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(Live.bindLifecycle(this))
            .subscribe {
                // A value of 1 means day mode; null or any other value sets night mode, after
                // which initView reapplies the styling and callbacks.
                if (it != null && it == 1){
                    _isNight = false
                }else {
                    _isNight = true
                }
                initView()
            }.apply {
                // Handed to addSubscription alongside the lifecycle binding above.
                addSubscription(this!!)
            }

        // 橙子动画开始/暂停
        RxBus.toObservable(Boolean::class.javaObjectType,RxBus.KS_PLAY_START_OR_PAUSED)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(Live.bindLifecycle(this))
            .subscribe {
                // true starts the animation and keeps the screen on; false stops it and lets the
                // screen sleep.
                if (it){
                    wealStart()
                }else{
                    wealPause()
                }
            }.apply {
                addSubscription(this!!)
            }

        // 播放完成通知
        RxBus.toObservable(Boolean::class.javaObjectType,RxBus.KS_PLAY_COMPLETED)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(Live.bindLifecycle(this))
            .subscribe {
                // Only true completion events are forwarded, and only if the KS fragment reference
                // is still set.
                if (it){
                    _ksrecommendFragment?.onPlayCompletedChange()
                }
            }.apply {
                addSubscription(this!!)
            }
    }

    fun goPlaylet(){
        // Jumps straight to page 1, the _recommendFragment page, without animation.
        binding.homeViewpager.setCurrentItem(1,false)
    }
    fun initView() {
        // Sets the animation view's callbacks: showing it loads the gif and shows the gold badge,
        // and hiding it hides the badge.
        setSearchImage()

        binding.homeWealView.setShowCallBack {
            binding.homeWealView.loadGif()
            binding.homeWealView.showAddGold()
        }
        binding.homeWealView.setHintCallBack {
            binding.homeWealView.hintAddGold()
        }
    }
    fun setSearchImage(){
        // Applies the white tab style and the night search icon whatever the current page or mode.
        setTabWhieStyle()
        binding.btnHomeSearch.setImageResource(R.drawable.icon_home_night_search)
    }


    fun setTabWhieStyle(){
        binding.tabLayout.setTabTextColors(
            resources.getColor(R.color.color_white),
            resources.getColor(R.color.color_white)
        )
        binding.tabLayout.setSelectedTabIndicator(resources.getDrawable(R.drawable.home_tab_indicator_white_shape))
    }
    fun setTabBlackStyle(){
        binding.tabLayout.setTabTextColors(
            resources.getColor(R.color.color_000000),
            resources.getColor(R.color.color_000000)
        )
        binding.tabLayout.setSelectedTabIndicator(resources.getDrawable(R.drawable.home_tab_indicator_black_shape))
    }

    /**
     * 是否可以滚动 List
     */
    fun canScrolling(isCanScrolling: Boolean) {
        // Only user swipes are blocked; programmatic setCurrentItem calls such as goPlaylet still
        // change the page.
        _isCanScrolling = isCanScrolling
        binding.homeViewpager.isUserInputEnabled = _isCanScrolling
    }

    //开始动画
    fun wealStart(){
        keepScreenLongLight(true)
        binding.homeWealView?.start()
    }
    //关闭动画
    fun wealPause(){
        keepScreenLongLight(false)
        binding.homeWealView?.onStop()
    }
    //橙子设置屏幕常亮效果
    fun keepScreenLongLight(isKeep: Boolean) {
        // The flag is set on the host activity's window; requireActivity throws if the fragment is
        // not attached.
        if (isKeep) {
            requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    //视频id
    fun setWealVideoId(videoId:String){
        binding.homeWealView?.setVideoId(videoId)
    }

    override fun onLoadData(): Boolean {
        // Fills the animation view with gold data when the base class asks for data.
        binding.homeWealView.setGoldData()
        return true
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding or showing a fragment does not pause or resume its children, so the recommend
        // page is resumed or paused by hand, but only while it is the selected page (index 1).
        if(!hidden) {
            if(binding.homeViewpager.currentItem == 1) {
                _recommendFragment.onResume()
            }
        } else {
            if(binding.homeViewpager.currentItem == 1) {
                _recommendFragment.onPause()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the adapter reference is dropped with the view; the page fragments stay as fields
        // of this fragment.
        adapter = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the selected page so onViewCreated can restore it.
        outState.putInt("currentPage", _currentPage)
    }

    /**
     * Horizontal fling velocity and scroll distance are divided by 4 before reaching the base
     * listener; for example, a 2000 px/s fling arrives as 500 px/s. Vertical values pass through
     * unchanged.
     */
    private inner class LessSensitiveGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            return super.onFling(e1, e2, velocityX / 4, velocityY)
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            return super.onScroll(e1, e2, distanceX / 4, distanceY)
        }
    }

}
