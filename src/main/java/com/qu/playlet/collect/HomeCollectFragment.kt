/*
 * Hosts a two-page pager, collected items at position 0 and viewing history at position 1, under a
 * TabLayoutView strip, and switches the screen between browse mode and an edit mode. The open page
 * index lives in _currentPage. It is restored from saved state, fed to the tab builder and the
 * pager, and kept current through the tab listener. hintEdit and delete use it to pick which held
 * page gets refreshEdit or delete. Day/night events from RxBus repaint the search icon and the
 * tabs.
 */
package com.qu.playlet.collect

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.qu.core.base.BaseFragment
import com.qu.core.utils.Live
import com.qu.core.utils.RxBus
import com.qu.playlet.MainActivity
import com.qu.playlet.R
import com.qu.playlet.collect.fragment.CollectHistoryFragment
import com.qu.playlet.collect.fragment.CollectItemFragment
import com.qu.playlet.databinding.FragmentHomeCollectBinding
import com.qu.playlet.search.SearchPlayletActivity
import com.qu.playlet.utils.NoDoubleClickListener
import rx.android.schedulers.AndroidSchedulers

class HomeCollectFragment :
    BaseFragment<FragmentHomeCollectBinding>(R.layout.fragment_home_collect) {

    /**
     * Starts on history (1) when there is no saved state, and is written under "currentPage" on
     * save.
     */
    private var _currentPage = 1
    private var _isCanScrolling = true

    companion object {
        fun create(): HomeCollectFragment {
            return HomeCollectFragment()
        }
    }

    override fun onBindView(view: View): FragmentHomeCollectBinding {
        return FragmentHomeCollectBinding.bind(view)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        if (null != savedInstanceState) {
            // The key matches the one written in onSaveInstanceState, so a recreated fragment
            // reopens on the same tab.
            _currentPage = savedInstanceState.getInt("currentPage")
        }
        // Pages the pager restores are other instances than the held ones, so hold those instead.
        childFragmentManager.fragments.forEach {
            if (it is CollectItemFragment) _collectItemFragment = it
            if (it is CollectHistoryFragment) _collectHistoryFragment = it
        }

        binding.titleBar.setPadding(0, getStatusBarHeight(), 0, 0)
        setSearchImage(_isNight)
        binding.tabLayout.also { view ->
            view.builder(
                TabLayoutView.Builder()
                    .setSelectedColor(R.color.color_404040)
                    .setUnselectedColor(R.color.color_989898)
                    .setSelectedTextSize(20f)
                    .setUnselectedTextSize(16f)
                    .setSelectTab(_currentPage)
                    .setIsNight(_isNight)
                    .setViewPager(binding.homeViewpager)
                    .setTabSpace(30f)
            ).addItem(getString(R.string.collect_collect_tab))
                .addItem(getString(R.string.collect_history_tab))
                .setItemClickListener {
                    // Runs for tab taps and also for pager swipes, since TabLayoutView calls this
                    // listener from its page callback; re-selecting the current index does not
                    // reach it.
                    _currentPage = it
                }.build()
        }
        binding.homeViewpager.also { vp ->
            vp.adapter = object : FragmentStateAdapter(this@HomeCollectFragment) {
                override fun getItemCount(): Int {
                    // Counts the titles added above (2), so the tab strip has to be built before
                    // the adapter is set, or the pager would get 0 pages.
                    return binding.tabLayout.getTabCount()
                }

                override fun createFragment(position: Int): Fragment {
                    return if (position == 0) {
                        // Hands back a new instance and holds it, so this host can call
                        // selectAll, delete and refreshEdit on it directly.
                        CollectItemFragment().also { _collectItemFragment = it }
                    } else {
                        CollectHistoryFragment().also { _collectHistoryFragment = it }
                    }
                }
            }

            // With a limit of 2, both pages stay created alongside each other.
            vp.offscreenPageLimit = binding.tabLayout.getTabCount()
            vp.setCurrentItem(_currentPage, false)
        }

        binding.btnFinish.setOnClickListener {
            hintEdit()
        }

        binding.btnAll.setOnClickListener {
            _collectItemFragment.selectAll()
        }

        binding.btnCollectSearch.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                SearchPlayletActivity.startActivity(requireActivity())
            }
        })

        // Day/night mode switch event: 1 means day mode, anything else night mode
        addSubscription(
            RxBus.toObservable(Int::class.javaObjectType, RxBus.UIMODEL_CHANGE)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(Live.bindLifecycle<Int>(this))
                .subscribe {
                    if (null == it || it != 1) {
                        _isNight = true
                    } else {
                        _isNight = false
                    }

                    changeUIModel()
                })
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only the collected list reloads when the host is shown again, and only while it is the
        // visible page.
        if (!hidden && binding.homeViewpager.currentItem == 0) {
            _collectItemFragment.onLoadData()
        }
    }

    fun changeUIModel() {
        setSearchImage(_isNight)
        binding.tabLayout.refreshNightStatus(_isNight)
    }

    fun setSearchImage(isNight: Boolean) {
        if (isNight) {
            binding.btnCollectSearch.setImageResource(R.drawable.icon_home_night_search)
        } else {
            binding.btnCollectSearch.setImageResource(R.drawable.icon_home_search)
        }
    }

    /**
     * Turning off user input stops only swiping; setCurrentItem calls still move the pager.
     */
    fun canScrolling(isCanScrolling: Boolean) {
        _isCanScrolling = isCanScrolling
        binding.homeViewpager.isUserInputEnabled = _isCanScrolling
    }

    /**
     * Starts as a fresh instance that no fragment manager holds; it is replaced when the pager
     * creates page 0 or when onViewCreated finds a restored page.
     */
    var _collectItemFragment = CollectItemFragment()
        private set
    var _collectHistoryFragment = CollectHistoryFragment()
        private set
    /**
     * Hides tabs and search, shows the edit bar and blocks swiping so the edited page stays in
     * view, then has MainActivity show its bottom delete bar.
     */
    fun showEdit() {
        binding.tabLayout.visibility = View.GONE
        binding.btnCollectSearch.visibility = View.GONE
        binding.editView.visibility = View.VISIBLE
        canScrolling(false)
        (requireActivity() as MainActivity).showBottomDeleteView(false)
    }

    /**
     * Undoes showEdit, then lets the current page (0 for items, any other value for history) reset
     * its own edit state.
     */
    fun hintEdit() {
        binding.tabLayout.visibility = View.VISIBLE
        binding.btnCollectSearch.visibility = View.VISIBLE
        binding.editView.visibility = View.GONE
        canScrolling(true)
        (requireActivity() as MainActivity).hintBottomDeleteView()
        if (_currentPage == 0) {
            _collectItemFragment.refreshEdit()
        } else {
            _collectHistoryFragment.refreshEdit()
        }
    }

    fun setSelectorNumber(number: Int) {
        binding.tvSelectnumber.text =
            getString(R.string.collect_select_number_tips, number)
    }

    fun setBtnAllStatus(isAllSelect: Boolean) {
        binding.btnAll.text = getString(
            if (isAllSelect) {
                R.string.collect_select_all_cancle
            } else {
                R.string.collect_select_all
            }
        )
    }

    fun setScrollHistory() {
        // Moving the pager fires its page callback, which updates the tab highlight and
        // _currentPage.
        binding.homeViewpager.setCurrentItem(1, false)
    }

    fun delete() {
        // Index 1 goes to history; every other value goes to the collected items.
        if (_currentPage == 1) {
            _collectHistoryFragment.delete()
        } else {
            _collectItemFragment.delete()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("currentPage", _currentPage)
    }
}
