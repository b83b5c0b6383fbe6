/*
 * Builds a home screen from four HomePlayletViewModel streams: hot and new lists, recommendations,
 * categories and the user's gold. getData fires three of the loads, and onLoadData fires the gold
 * load. Flows collected in the view lifecycle scope then fill the two adapters and rebuild a tab
 * strip plus a ViewPager2 with one PlayletClassFragment per category. _currentPage ties the tabs,
 * the pager and the saved state together, and _hotMissing carries the hot-list result to the row
 * click handler. The saved page is read before getData runs, so the first category result can
 * select it.
 */
package com.qu.playlet.playlet

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qu.core.base.BaseFragment
import com.qu.core.http.Result
import com.qu.core.utils.Live
import com.qu.core.utils.RxBus
import com.qu.playlet.R
import com.qu.playlet.databinding.FragmentHomePlayletBinding
import com.qu.playlet.datasource.local.sharedpreferences.DataSP
import com.qu.playlet.login.LoginActivity
import com.qu.playlet.me.activity.WithCashActivity
import com.qu.playlet.playlet.activity.PlayletHotAndNewActivity
import com.qu.playlet.playlet.activity.PlyletRecomentActivity
import com.qu.playlet.playlet.adapter.PlayletListAdapter
import com.qu.playlet.playlet.adapter.PlayletRecommendAdapter
import com.qu.playlet.playlet.fragment.PlayletClassFragment
import com.qu.playlet.playlet.model.PlayletListData
import com.qu.playlet.playlet.view.HomePlayletTabLayoutView
import com.qu.playlet.playlet.viewmodel.HomePlayletViewModel
import com.qu.playlet.search.SearchPlayletActivity
import com.qu.playlet.utils.NoDoubleClickListener
import com.qu.playlet.utils.NoDoubleItemChildClickListener
import com.qu.playlet.utils.NoDoubleItemClickListener
import com.talrivel.playlet.utils.EventUtils
import kotlinx.coroutines.launch
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

class HomePlayletFragment :
        BaseFragment<FragmentHomePlayletBinding>(R.layout.fragment_home_playlet) {

    companion object {
        fun create(): HomePlayletFragment {
            return HomePlayletFragment()
        }
    }

    /**
     * Selected category page, starting at 0. The pager callback and tab clicks write it,
     * onSaveInstanceState stores it, and each category rebuild reads it.
     */
    var _currentPage = 0
    private val homePlayletViewModel: HomePlayletViewModel by viewModels()
    var playletListAdapter: PlayletListAdapter = PlayletListAdapter()

    var playletRecommendAdapter: PlayletRecommendAdapter = PlayletRecommendAdapter()

    private val _titleList = mutableListOf<String>()
    private val _fragmentList = mutableListOf<Fragment>()
    /**
     * True when the last hot result had no hot part, so the list holds only the new row.
     */
    private var _hotMissing = false

    override fun setStateView(): View {
        return binding.smartRefresh
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // Restored before getData so the category result reopens the same tab. For example, if
        // page 2 was showing before recreation, the tabs and pager both come back on 2.
        _currentPage = savedInstanceState?.getInt("currentPage",0) ?: 0
        binding.titleBar.setPadding(
            0,
            getStatusBarHeight() + binding.titleBar.paddingTop,
            0,
            binding.titleBar.paddingBottom
        )

        binding.smartRefresh.setOnRefreshListener {
            getData()
        }

        binding.btnUserGold.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Opens WithCashActivity when notLoggedIn() returns true, and LoginActivity
                // otherwise. getUserGold uses the same check to decide which button is shown.
                if (homePlayletViewModel.notLoggedIn()) {
                    WithCashActivity.startActivity(requireActivity())
                } else {
                    LoginActivity.startActivity(requireActivity())
                }
            }
        })

        binding.btnGoLogin.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                LoginActivity.startActivity(requireActivity())
            }
        })

        // Pull-to-refresh is allowed only while the app bar is fully expanded (offset 0). Any
        // upward scroll gives a negative offset and turns it off.
        binding.appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (verticalOffset >= 0)
                binding.smartRefresh.setEnableRefresh(true)
            else
                binding.smartRefresh.setEnableRefresh(false)
        }

        binding.btnSearch.setOnClickListener {
            SearchPlayletActivity.startActivity(requireActivity())
        }

        binding.rvList.adapter = playletListAdapter
        playletListAdapter.setOnItemChildClickListener(object : NoDoubleItemChildClickListener() {
            override fun onNoDoubleItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                if (view.id == R.id.btn_more) {
                    // The row position in playletListAdapter is shifted by one when the hot row
                    // is missing, so the new row still opens the new list.
                    PlayletHotAndNewActivity.startActivity(requireActivity(), if (_hotMissing) position + 1 else position)
                }
            }
        })

        binding.rvRecomendList.adapter = playletRecommendAdapter
        // Keeps one page on each side of the current category alive.
        binding.playletViewpager.offscreenPageLimit = 1
        playletRecommendAdapter.setOnItemClickListener(object : NoDoubleItemClickListener() {
            override fun onNoDoubleItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View,
                position: Int
            ) {
                // Taps on a position with no item are ignored.
                val item = playletRecommendAdapter.getItem(position) ?: return
                EventUtils.goPlayletDetail(requireActivity(), item)
            }
        })

        binding.btnMore.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                PlyletRecomentActivity.startActivity(requireActivity())
            }
        })

        binding.playletViewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                _currentPage = position
            }
        })
        // Applies the current night flag to the tab layout before any category data arrives.
        changeNight(_isNight)
        getData()

        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                // Only Success results are handled. Loading and error results leave the gold text
                // unchanged.
                homePlayletViewModel.userGoldAndCash.collect {
                    if (it is Result.Success) {
                        hideLoadingDialog()
                        it.data?.let { data ->
                            binding.tvUserGold.text = data.goldNum
                        }
                    }
                }
            }

            launch {
                homePlayletViewModel.playletHot.collect {
                    if (it is Result.Success) {
                        val hotList = mutableListOf<PlayletListData>()
                        // This is set before the rows are built, so the btn_more handler sees the
                        // current state. For example, with a null first and a non-null second, the
                        // list has one row at position 0, and its button passes 1.
                        _hotMissing = it.data.first == null
                        it.data.first?.let { _hot ->
                            hotList.add(PlayletListData("HOT","最热榜单",R.drawable.solid_corner8_f56426,R.color.color_f56426,_hot))
                        }
                        it.data.second?.let { _new ->
                            hotList.add(PlayletListData("NEW","最新榜单",R.drawable.solid_corner8_26aaf5,R.color.color_26aaf5,_new))
                        }

                        // Replaces both rows on each emission. If both parts are null, the list
                        // becomes empty.
                        playletListAdapter.setNewData(hotList)
                    }
                }
            }

            launch {
                homePlayletViewModel.playletRecommendData.collect {
                    if (it is Result.Success) {
                        playletRecommendAdapter.setNewData(it.data.list)
                    }
                }
            }
            launch {
                homePlayletViewModel.playletCategoty.collect {
                    // Runs on every emission, including Loading, so the refresh spinner stops as
                    // soon as a new category load begins.
                    binding.smartRefresh.finishRefresh()
                    if (it is Result.Loading) {
                        showLoading()
                    } else if (it is Result.Success) {
                        showContent()
                        // Both lists are cleared first so a refresh doesn't append duplicate tabs.
                        // A null name becomes an empty title, and a null id is passed on as an
                        // empty id.
                        _titleList.clear()
                        _fragmentList.clear()
                        it.data.forEach { data ->
                            _titleList.add(data.categoryName ?: "")
                            _fragmentList.add(PlayletClassFragment.create(data.id ?: ""))
                        }
                        binding.tabLayoutView.builder(
                            HomePlayletTabLayoutView.Builder()
                                .setSelectedColor(R.color.color_2b2b2b)
                                .setUnselectedColor(R.color.color_2b2b2b)
                                .setSelectedTextSize(15f)
                                .setUnselectedTextSize(15f)
                                .setSelectTab(_currentPage)
                                .setIsNight(_isNight)
                                .setViewPager(binding.playletViewpager)
                                .setTabSpace(25f)
                        ).let { builder ->
                            for (title in _titleList) {
                                builder.addItem(title)
                            }
                            builder.setItemClickListener {
                                // Tab clicks update the page directly, next to the pager callback.
                                _currentPage = it
                            }.build()
                        }

                        // A new adapter is installed on each successful load. getItemCount reads
                        // _titleList, and createFragment hands out the instances built above, so
                        // both lists must stay the same length.
                        binding.playletViewpager.adapter = object : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
                                override fun getItemCount(): Int {
                                    return _titleList.size
                                }

                                override fun createFragment(position: Int): Fragment {
                                    return _fragmentList[position]
                                }
                            }
                        // Jumps without animation so the restored page shows at once rather than
                        // scrolling from page 0.
                        binding.playletViewpager.setCurrentItem(_currentPage, false)


                    } else {
                        // Any result that is neither Loading nor Success shows the error state,
                        // and onReloadData retries through getData.
                        showError()
                    }
                }
            }
        }
        // Event 10007 asks to refresh the user's gold
        val loginOutObservable: Observable<Boolean> = RxBus.toObservable(
            Boolean::class.javaObjectType, RxBus.LOGIN_OUT
        ).observeOn(AndroidSchedulers.mainThread()).compose(
            Live.bindLifecycle(this)
        )
        // Only a true value re-runs getUserGold, which refreshes button visibility and, when the
        // check passes, the gold amount.
        val loginOutSubscription = loginOutObservable.subscribe { loggedOut: Boolean ->
            if (loggedOut) {
                getUserGold()
            }
        }
        // Both bus subscriptions are bound to this fragment's lifecycle through Live.bindLifecycle
        // and also handed to addSubscription.
        addSubscription(loginOutSubscription)

        // Event 10002 switches between night and day mode
        val updateObservable: Observable<Int> = RxBus.toObservable(
            Int::class.javaObjectType, RxBus.UIMODEL_CHANGE
        ).observeOn(AndroidSchedulers.mainThread())
            .compose(Live.bindLifecycle<Int>(this))

        val updateSubscription: Subscription =
            updateObservable.subscribe { skinIndex: Int? ->
                if (skinIndex == null || skinIndex != 1) {
                    _isNight = true
                } else {
                    _isNight = false
                }
                changeNight(_isNight)
            }
        addSubscription(updateSubscription)
    }

    override fun onReloadData() {
        getData()
    }

    /**
     * Requests hot/new lists, recommendations and categories together. Their results arrive
     * separately through the collectors in onViewCreated.
     */
    fun getData(){
        homePlayletViewModel.getHotData()
        homePlayletViewModel.getPlayletRecommend()
        // The category request gets "1" when the stored is_teenager flag is true, and an empty
        // value otherwise.
        homePlayletViewModel.getPlayletCategoty(if(DataSP.get().getBoolean("is_teenager",false)) "1" else "")
    }

    override fun onLoadData(): Boolean {
        // Gold is loaded here, not in getData, so pull-to-refresh doesn't reload it.
        getUserGold()
        return true
    }

    fun getUserGold(){
        // When notLoggedIn() is true, the gold button is shown and its data requested. Otherwise
        // the login button is shown and no gold request is made.
        if(homePlayletViewModel.notLoggedIn()){
            binding.btnUserGold.visibility = View.VISIBLE
            binding.btnGoLogin.visibility = View.GONE
            homePlayletViewModel.loadUserGoldAndCash()
        }else{
            binding.btnUserGold.visibility = View.GONE
            binding.btnGoLogin.visibility = View.VISIBLE
        }

        // In audit mode the gold button is always hidden.
        if(homePlayletViewModel.getIsAudit()) binding.btnUserGold.visibility = View.GONE
    }

    override fun onBindView(view: View): FragmentHomePlayletBinding {
        return FragmentHomePlayletBinding.bind(view)
    }

    fun changeNight(isNight: Boolean) {

        // Reads the field _isNight rather than the parameter. The callers shown pass _isNight, so
        // both hold the same value.
        binding.tabLayoutView.refreshNightStatus(_isNight)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the page read back in onViewCreated. The key must match the one used there.
        outState.putInt("currentPage",_currentPage)
    }
}
