/*
 * Shows the user's favorited books in a paged list loaded from NovSdk's getStoryFavorite, and lets
 * the enclosing HomeMyCollectFragment drive an edit mode for selecting and cancelling favorites. A
 * first load or reload resets to page 1 and replaces the list, while load-more raises the page and
 * appends. Tapping an item opens the reader through StoryReaderHolder, or toggles its selection in
 * edit mode. After each selection change the count and the all-selected state are pushed back to
 * the parent.
 */
package com.qu.playlet.me.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.bytedance.sdk.nov.api.INovCallback
import com.bytedance.sdk.nov.api.NovRewardAdResult
import com.bytedance.sdk.nov.api.NovSdk
import com.bytedance.sdk.nov.api.iface.INovUnlockListener
import com.bytedance.sdk.nov.api.model.NovStory
import com.qu.core.base.BaseFragment
import com.qu.playlet.MainActivity
import com.qu.playlet.R
import com.qu.playlet.databinding.FragmentHomeMyCollectBookBinding
import com.qu.playlet.me.adapter.CollectBookAdapter
import com.qu.playlet.me.model.CollectBookData
import com.qu.playlet.playlet.view.PlayletLoadMoreView
import com.qu.playlet.utils.LoadAdUtils
import com.qu.playlet.utils.csj.StoryReaderHolder
import com.qu.playlet.weal.utils.WealEventUtils

class HomeMyCollectBookFragment : BaseFragment<FragmentHomeMyCollectBookBinding>(R.layout.fragment_home_my_collect_book) {

    /**
     * Set by casting parentFragment in onViewCreated, so it throws if the host is another fragment
     * type or if any method here runs before that.
     */
    private lateinit var parent: HomeMyCollectFragment

    private var _isEditStatus = false
    private var _pageNum = 1
    private var _pageSize = 18

    private val adapter = CollectBookAdapter()

    /**
     * True after selectAll has selected every row, so later pages appended by loadData arrive
     * already selected; cleared by setEditStatus and by selectAll when it deselects.
     */
    var isSelector = false

    val hasData get() = adapter.data.size > 0

    override fun onViewCreated(savedInstanceState: Bundle?) {

        parent = parentFragment as HomeMyCollectFragment

        adapter.setLoadMoreView(PlayletLoadMoreView())
        val emptyView = LayoutInflater.from(requireActivity()).inflate(R.layout.layout_collect_item_empty, null)
        emptyView.findViewById<TextView>(R.id.empty_title).text = "暂无收藏书籍"
        emptyView.findViewById<TextView>(R.id.btn_find_playler).text = "找书籍"
        emptyView.findViewById<TextView>(R.id.btn_find_playler).setOnClickListener {
            (requireActivity() as MainActivity).goBook()
        }
        adapter.emptyView = emptyView
        binding.rvBook.adapter = adapter

        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let { item ->
                if (!_isEditStatus) {
                    // A missing book id falls back to 0; the reader hands back an unlock callback
                    // that loadRewardAd drives from the rewarded ad.
                    StoryReaderHolder.requestReader(requireActivity(), item.data?.id ?: 0) {
                        loadRewardAd(it)
                    }
                } else {
                    // A null isSelect counts as unselected, so the first tap sets it to true.
                    if (item.isSelect == true) {
                        item.isSelect = false
                    } else {
                        item.isSelect = true
                    }
                    adapter.notifyItemChanged(position)
                    setSelectorNumber()
                }
            }
        }

        adapter.setOnLoadMoreListener({
            // The page number is raised before the request, so loadData's success branch appends
            // instead of replacing.
            _pageNum++
            loadData()
        }, binding.rvBook)


    }

    fun setSelectorNumber() {
        val number = adapter.data.filter { it.isSelect == true }.count()
        parent.setSelectorNumber(number)
        // An empty list reports all-selected, because 0 equals the size 0.
        parent.setBtnAllStatus(number == adapter.data.size)
    }

    fun setEditStatus(isEdit: Boolean) {
        isSelector = false
        _isEditStatus = isEdit
        adapter.data.forEach {
            it.isSelect = false
        }
        adapter.setIsEdit(_isEditStatus)
        adapter.notifyDataSetChanged()
        setSelectorNumber()
    }

    fun selectAll() {
        isSelector = true
        // Acts as a toggle: with 18 rows and 5 selected, all 18 become selected; with all 18
        // selected, all are cleared and isSelector drops back to false.
        val number = adapter.data.filter { it.isSelect == true }.count()
        if (number == adapter.data.size) {
            isSelector = false
            adapter.data.forEach {
                it.isSelect = false
            }
            adapter.notifyDataSetChanged()
        } else {
            adapter.data.forEach {
                it.isSelect = true
            }
            adapter.notifyDataSetChanged()
        }
        setSelectorNumber()
    }

    fun delete() {
        val pop = ArrayList<Int>()
        adapter.data.forEachIndexed { index, item ->
            if (item.isSelect == true) {
                pop.add(item.data?.id ?: 0)
            }
            // Runs once, on the last row, so an empty list never calls hintEdit.
            if (index == adapter.data.lastIndex) {
                parent.hintEdit()
            }
        }
        // One cancel request per selected id; failures are ignored and leave the row in place.
        pop.forEach { id ->
            NovSdk.service()?.storyFavoriteCancel(id, object : INovCallback<Boolean> {
                override fun onSuccess(success: Boolean, others: DJXOthers?) {
                    // The row is looked up by id on each success, because earlier removals shift
                    // the indexes.
                    val findIndex = adapter.data.indexOfFirst { return@indexOfFirst (it.data?.id ?: 0) == id }
                    if (findIndex >= 0) {
                        adapter.remove(findIndex)
                    }
                    parent.changeEditStatus()
                }

                override fun onError(error: DJXError) {

                }
            })
        }
    }

    override fun onBindView(view: View): FragmentHomeMyCollectBookBinding {
        return FragmentHomeMyCollectBookBinding.bind(view)
    }

    override fun setStateView(): View? {
        return binding.mainView
    }

    override fun onReloadData() {
        _pageNum = 1
        loadData()
    }

    override fun onLoadData(): Boolean {
        _pageNum = 1
        loadData()
        return true
    }

    fun loadData() {
        showLoading()
        NovSdk.service()?.getStoryFavorite(_pageNum, _pageSize, object : INovCallback<List<NovStory>> {
            override fun onSuccess(data: List<NovStory>, others: DJXOthers?) {
                showContent()
                val list = ArrayList<CollectBookData>()
                data.forEach {
                    list.add(CollectBookData(it))
                }
                // Page 1 replaces the data, which also drops any selection.
                if (_pageNum == 1) {
                    adapter.setNewData(list)
                } else {
                    if (isSelector) {
                        list.forEach {
                            it.isSelect = true
                        }
                    }
                    adapter.addData(list)
                    if (isSelector) {
                        setSelectorNumber()
                    }
                }
                // hasMore decides whether the adapter keeps offering load-more or shows the end
                // state.
                if (others?.hasMore == true) {
                    adapter.loadMoreComplete()
                } else {
                    adapter.loadMoreEnd()
                }
                parent.changeEditStatus()
            }

            override fun onError(error: DJXError) {
                showError("数据加载失败")
            }
        })
    }

    /**
     * Written by the reward callback and read when the ad finishes, so it carries the reward
     * result between two separate callbacks.
     */
    internal var _isRewardArrived = false
    internal fun loadRewardAd(callBack: INovUnlockListener.CustomAdCallback?) {
        // Reset on each load so a reward from an earlier ad does not unlock this one.
        _isRewardArrived = false
        LoadAdUtils.loadIncentiveVideoAd(requireActivity(), {
        }, {

        }, {
            // Reports the reward state stored by the earlier callback, which stays false if no
            // reward arrived.
            callBack?.onRewardVerify(NovRewardAdResult(_isRewardArrived))
        }, { orderNo ->
            WealEventUtils.addAdRequestCount(orderNo)
            callBack?.onShow("")
        }, {
            _isRewardArrived = it
        }, {
            // This callback always reports the unlock as not rewarded.
            callBack?.onRewardVerify(NovRewardAdResult(false))
        })
    }

}
