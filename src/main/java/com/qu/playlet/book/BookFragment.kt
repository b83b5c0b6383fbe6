/*
 * Shows a tabbed list of book categories. On view creation it asks NovSdk for the category list,
 * flattens the children of the first two top-level categories into tab titles, and wires a tab
 * strip to a ViewPager2 so each tab hosts a BookItemFragment for its category id. _titleList feeds
 * both the tabs and the pager adapter, so they stay aligned by index. _currentPage carries the
 * selected tab across reloads, and a bus subscription recolours the tab strip on day/night
 * changes.
 */
package com.qu.playlet.book

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.bytedance.sdk.nov.api.INovCallback
import com.bytedance.sdk.nov.api.NovSdk
import com.bytedance.sdk.nov.api.model.NovCategory
import com.qu.core.base.BaseFragment
import com.qu.core.utils.Live
import com.qu.core.utils.RxBus
import com.qu.playlet.R
import com.qu.playlet.book.fragment.BookItemFragment
import com.qu.playlet.book.model.BookCategotyTypeData
import com.qu.playlet.databinding.FragmentBookBinding
import com.qu.playlet.playlet.view.HomePlayletTabLayoutView
import com.qu.playlet.utils.showToast
import rx.android.schedulers.AndroidSchedulers

class BookFragment :
    BaseFragment<FragmentBookBinding>( layoutId = R.layout.fragment_book) {
    companion object {
        fun create(): BookFragment {
            return BookFragment()
        }
    }

    /**
     * This is the single source for tab labels and pager pages, and it is rebuilt in place on each
     * successful load, so tab i always matches page i.
     */
    private var _titleList: MutableList<BookCategotyTypeData> = mutableListOf()
    private var _fragmentList: MutableList<Fragment> = mutableListOf()
    /**
     * Holds the index of the last tab clicked, which is reused on reload so the same tab stays
     * selected; for example, clicking the third tab stores 2.
     */
    private var _currentPage = 0

    override fun onBindView(view: View): FragmentBookBinding {
        return FragmentBookBinding.bind(view)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // The top padding equals the status bar height, so the title bar content sits below the
        // status bar.
        binding.titleBar.setPadding(0, getStatusBarHeight(), 0, 0)
        loadData()
        // Night mode event: 1 means day mode, anything else night mode
        addSubscription(RxBus
            .toObservable(Int::class.javaObjectType, RxBus.UIMODEL_CHANGE)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(Live.bindLifecycle<Int>(this))
            .subscribe({
                if (it == 1) {
                    _isNight = false
                } else {
                    _isNight = true
                }
                changeNight(_isNight)
            }))

    }
    fun changeNight(isNight: Boolean) {
        binding.tabLayoutView.refreshNightStatus(_isNight)
    }
    override fun onReloadData() {
        loadData()
    }

    fun loadData() {
        // If service() returns null, the safe call skips the request and no tabs are built.
        NovSdk.service()?.requestCategoryList(object : INovCallback<List<NovCategory>> {
            override fun onSuccess(
                data: List<NovCategory>,
                others: DJXOthers?
            ) {
                // An empty result returns early and leaves the existing tabs and pages in place.
                if (data.isEmpty()) return
                _titleList.clear()
                _fragmentList.clear()
                // Children of the second category come before those of the first
                if (data.size > 1) {
                    data[1].children?.forEach {
                        // A null child name becomes an empty label so the tab still renders.
                        _titleList.add(BookCategotyTypeData(it.id,it.name ?: ""))
                    }
                }
                data[0].children?.forEach {
                    _titleList.add(BookCategotyTypeData(it.id,it.name ?: ""))
                }
                binding.tabLayoutView.builder(
                    builder = HomePlayletTabLayoutView.Builder()
                        .setSelectedColor(R.color.color_2b2b2b)
                        .setUnselectedColor(R.color.color_2b2b2b)
                        .setSelectedTextSize(15f)
                        .setUnselectedTextSize(15f)
                        .setSelectTab(_currentPage)
                        .setIsNight(_isNight)
                        .setViewPager(binding.bookViewpager)
                        .setTabSpace(25f)
                ).apply {
                    _titleList.forEach {
                        addItem(it.name ?: "")
                    }
                }.setItemClickListener {
                    // Only the index is recorded here; the tab layout was given the pager to
                    // switch pages.
                    _currentPage = it
                }.build()
                // A new adapter is set on each load so the pager rebuilds its pages from the
                // refreshed list.
                binding.bookViewpager.adapter =
                    object : FragmentStateAdapter(
                        this@BookFragment.childFragmentManager,
                        this@BookFragment.viewLifecycleOwner.lifecycle
                    ) {
                        override fun getItemCount(): Int {
                            return _titleList.size
                        }

                        override fun createFragment(position: Int): Fragment {
                            return BookItemFragment.create(_titleList[position].id)
                        }
                    }
                // Keeping every category page off screen avoids recreating pages when switching
                // tabs, but memory use grows with the number of categories.
                binding.bookViewpager.offscreenPageLimit = _titleList.size
                // Passing false jumps to the restored tab without a scroll animation.
                binding.bookViewpager.setCurrentItem(_currentPage, false)

            }

            override fun onError(error: DJXError) {
                // The SDK error code and message are shown as a toast.
                showToast("${error.code}, ${error.msg}")
            }
        })
    }
}
