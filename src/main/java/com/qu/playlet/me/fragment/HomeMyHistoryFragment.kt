/*
 * Hosts the watch history in a ViewPager2 whose adapter reports a single page, the playlet history
 * at position 0. The tab handling, the restore of page instances and the relaying to
 * HomeMyFragment follow the same pattern as the collect screen. _currentPage chooses which held
 * page receives the edit, select-all and delete calls. The second field holds a
 * HomeMyCollectBookFragment and is reached only when _currentPage is not 0.
 */
package com.qu.playlet.me.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.qu.core.base.BaseFragment
import com.qu.playlet.R
import com.qu.playlet.databinding.FragmentHomeMyHistoryBinding
import com.qu.playlet.me.HomeMyFragment

class HomeMyHistoryFragment :
    BaseFragment<com.qu.playlet.databinding.FragmentHomeMyHistoryBinding>(R.layout.fragment_home_my_history) {
    /**
     * 0 selects the playlet history page, and the book tab sets it to 1.
     */
    private var _currentPage = 0
    private lateinit var parent: HomeMyFragment
    /**
     * These are fresh instances that were never added to a manager, until the pager creates or
     * restores its pages.
     */
    var _homeMyHistoryPlayletFragment: HomeMyHistoryPlayletFragment = HomeMyHistoryPlayletFragment()
        private set
    var _homeMyCollectBookFragment: HomeMyCollectBookFragment = HomeMyCollectBookFragment()
        private set
    override fun onBindView(view: View): FragmentHomeMyHistoryBinding {
        return FragmentHomeMyHistoryBinding.bind(view)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // The cast fails unless this fragment is a child of HomeMyFragment, and the relaying
        // methods below need parent to be set here first.
        parent = parentFragment as HomeMyFragment
        // Pages the pager restores are other instances than the held ones, so hold those instead.
        childFragmentManager.fragments.forEach {
            if (it is HomeMyHistoryPlayletFragment) _homeMyHistoryPlayletFragment = it
            if (it is HomeMyCollectBookFragment) _homeMyCollectBookFragment = it
        }
        initView()
    }

    fun initView() {
        binding.tvBook.isSelected = false
        binding.tvPlaylet.isSelected = true
        // Swiping is off, so the page changes only through the tab listeners.
        binding.viewPager.isUserInputEnabled = false
        binding.tvPlaylet.setOnClickListener {
            binding.tvBook.isSelected = false
            binding.tvPlaylet.isSelected = true
            _currentPage = 0
            binding.viewPager.setCurrentItem(_currentPage, false)
        }
        binding.tvBook.setOnClickListener {
            binding.tvBook.isSelected = true
            binding.tvPlaylet.isSelected = false
            _currentPage = 1
            binding.viewPager.setCurrentItem(_currentPage, false)
        }
        binding.btnEdit.setOnClickListener {
            parent.showEdit()
        }
        binding.viewPager.adapter = object : FragmentStateAdapter(this@HomeMyHistoryFragment) {
            override fun getItemCount(): Int {
                // With a count of one, the adapter asks createFragment only for position 0, so
                // only the history field is replaced there.
                return 1
            }

            override fun createFragment(position: Int): Fragment {
                return if (position == 0) {
                    HomeMyHistoryPlayletFragment().also { _homeMyHistoryPlayletFragment = it }
                } else {
                    HomeMyCollectBookFragment().also { _homeMyCollectBookFragment = it }
                }
            }
        }
        binding.viewPager.setCurrentItem(_currentPage, false)
        // Keeps _currentPage in step with the shown page and refreshes the edit button for it.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                _currentPage = position
                changeEditStatus()
            }
        })
    }

    fun changeEditStatus() {
        if (_currentPage == 0) {
            // The edit button is enabled only while the selected page reports data.
            binding.btnEdit.isEnabled = _homeMyHistoryPlayletFragment.getHasData()
        } else {
            binding.btnEdit.isEnabled = _homeMyCollectBookFragment.hasData
        }
    }

    /**
     * When isShow is true, the top group is shown and false is passed to the selected page's
     * setEditStatus; the other page is left as it was.
     */
    fun editStatus(isShow: Boolean) {
        binding.topViewgroup.visibility = if (isShow) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (_currentPage == 0) {
            _homeMyHistoryPlayletFragment.setEditStatus(!isShow)
        } else {
            _homeMyCollectBookFragment.setEditStatus(!isShow)
        }
    }

    /**
     * This and the methods below relay to HomeMyFragment, and they throw if called before
     * onViewCreated because parent is lateinit.
     */
    fun setScrollHistory() {
        parent.setScrollHistory()
    }

    fun hintEdit() {
        parent.hintEdit()
    }

    fun setSelectorNumber(number: Int) {
        parent.setSelectorNumber(number)
    }

    fun selecAll() {
        if (_currentPage == 0) {
            _homeMyHistoryPlayletFragment.selectAll()
        } else {
            _homeMyCollectBookFragment.selectAll()
        }
    }

    fun delete() {
        if (_currentPage == 0) {
            _homeMyHistoryPlayletFragment.delete()
        } else {
            _homeMyCollectBookFragment.delete()
        }
    }

    fun setBtnAllStatus(isAllSelect: Boolean) {
        parent.setBtnAllStatus(isAllSelect)
    }
}
