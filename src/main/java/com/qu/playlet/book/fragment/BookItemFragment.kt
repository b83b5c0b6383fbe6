/*
 * Shows one category of novel stories as a paged list with pull-to-refresh and load-more. It also
 * gates reading behind a rewarded video. The category id travels through the fragment arguments,
 * and loadData requests pages of 20 from the NovSdk service. The shared _pageNum decides whether a
 * result replaces or extends the list: refresh resets it to 1, load-more raises it before the
 * request, and a failed later page lowers it again. Tapping an item asks StoryReaderHolder for a
 * reader, and its unlock callback is passed to loadRewardAd.
 */
package com.qu.playlet.book.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.bytedance.sdk.nov.api.INovCallback
import com.bytedance.sdk.nov.api.NovSdk
import com.bytedance.sdk.nov.api.NovRewardAdResult
import com.bytedance.sdk.nov.api.iface.INovUnlockListener
import com.bytedance.sdk.nov.api.model.NovStory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qu.core.base.BaseFragment
import com.qu.playlet.R
import com.qu.playlet.book.adapter.BookClassAdapter
import com.qu.playlet.databinding.FragmentBookItemBinding
import com.qu.playlet.playlet.view.PlayletLoadMoreView
import com.qu.playlet.utils.LoadAdUtils
import com.qu.playlet.utils.NoDoubleItemClickListener
import com.qu.playlet.utils.csj.StoryReaderHolder
import com.qu.playlet.weal.utils.WealEventUtils

class BookItemFragment :
    BaseFragment<FragmentBookItemBinding>(R.layout.fragment_book_item) {
    companion object {
        var KEY_TYPE = "categoryId"

        /**
         * Stores the category id under KEY_TYPE, where loadData reads it back, falling back to 0
         * when no arguments exist.
         */
        fun create(categoryId: Int): BookItemFragment {
            val fragment = BookItemFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_TYPE, categoryId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Cleared at the start of each ad load and set by the ad's reward callback, so a reward from
     * an earlier ad is never reported for a new one.
     */
    var _isRewardArrived = false//是否已获得激励奖励

    var adapter = BookClassAdapter()
    /**
     * Must hold the page to request before loadData runs; onSuccess compares it with 1 to choose
     * between replacing and appending.
     */
    var _pageNum = 1//当前加载的数据的页码

    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding.rvList.adapter = adapter
        adapter.setLoadMoreView(PlayletLoadMoreView())
        val emptyView =
            LayoutInflater.from(requireActivity()).inflate(R.layout.layout_book_empty_view, null)
        adapter.setEmptyView(emptyView)
        adapter.setOnItemClickListener(object : NoDoubleItemClickListener() {
            override fun onNoDoubleItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View,
                position: Int
            ) {
                val mdata = this@BookItemFragment.adapter.getItem(position)
                StoryReaderHolder.requestReader(
                    requireActivity(),
                    mdata?.id ?: 0
                ) {
                    // Plays a rewarded video for the unlock callback the reader supplies.
                    loadRewardAd(it)
                }
            }

        })
        //下拉刷新的监听
        binding.smartRefresh.setOnRefreshListener {
            // Resetting to 1 makes onSuccess replace the list instead of appending to stale data.
            this@BookItemFragment._pageNum = 1
            loadData()
        }
        //加载更多的监听
        adapter.setOnLoadMoreListener({
            // Raised before the request so loadData fetches the next page; onError lowers it if
            // that page fails.
            this@BookItemFragment._pageNum++
            loadData()
        }, binding.rvList)
    }

    override fun onBindView(view: View): FragmentBookItemBinding {
        return FragmentBookItemBinding.bind(view)
    }

    override fun setStateView(): View? {
        return binding.bookView
    }

    override fun onLoadData(): Boolean {
        loadData()
        return super.onLoadData()
    }

    override fun onReloadData() {
        loadData()
    }

    fun loadData() {
        showLoading()
        NovSdk.service()
            ?.requestStoryByCategory(
                arguments?.getInt(KEY_TYPE, 0) ?: 0, 1, _pageNum,
                20,
                object : INovCallback<List<NovStory>> {
                    override fun onSuccess(data: List<NovStory>, others: DJXOthers?) {
                        showContent()
                        binding.smartRefresh.finishRefresh()
                        if (this@BookItemFragment._pageNum == 1) {
                            adapter.setNewData(data)
                        } else {
                            adapter.addData(data)
                        }
                        // A missing others object or hasMore flag counts as the last page, which
                        // stops further load-more calls.
                        if (others?.hasMore == true) {
                            adapter.loadMoreComplete()
                        } else {
                            adapter.loadMoreEnd()
                        }
                    }

                    override fun onError(error: DJXError) {
                        binding.smartRefresh.finishRefresh()
                        // A failed later page keeps the list and lets that page be retried.
                        if (this@BookItemFragment._pageNum > 1) {
                            this@BookItemFragment._pageNum--
                            adapter.loadMoreFail()
                        } else {
                            // Only a first-page failure replaces the content with the error view.
                            showError(error.msg)
                        }
                    }
                })
    }

    fun loadRewardAd(callBack: INovUnlockListener.CustomAdCallback?) {
        // Reset here so the later result reflects only this ad.
        _isRewardArrived = false
        LoadAdUtils.loadIncentiveVideoAd(
            requireActivity(),
            {},
            {},
            {
                // Reports the reward flag as recorded so far, for example false if the reward
                // callback never fired.
                callBack?.onRewardVerify(
                    NovRewardAdResult(_isRewardArrived)
                )
            },
            {
                // Counts the ad request and tells the reader the ad is showing.
                WealEventUtils.addAdRequestCount(it)
                callBack?.onShow("")
            },
            { _isRewardArrived = it },
            {
                // This path always reports no reward.
                callBack?.onRewardVerify(
                    NovRewardAdResult(false)
                )
            }
        )
    }
}
