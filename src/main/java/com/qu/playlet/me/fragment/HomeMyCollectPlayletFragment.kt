/*
 * Shows a paged list of the user's collected playlets inside a parent HomeMyCollectFragment, which
 * drives an edit mode for selecting and deleting entries. Pages are requested through
 * CollectViewModel, and results arrive on its collectData flow: page 1 replaces the adapter data
 * and later pages are appended. Deletion results arrive on deleteCollect, and the matching rows
 * are removed one by one. Outside edit mode a marker end row (a VideoDetail with isEndView true)
 * follows the last page and is dropped when editing starts. Selection counts go to the parent
 * after each change, and RxBus collect-change or logout events reload from page 1.
 */
package com.qu.playlet.me.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.qu.core.base.BaseFragment
import com.qu.core.http.Result
import com.qu.core.utils.Live
import com.qu.core.utils.RxBus
import com.qu.playlet.MainActivity
import com.qu.playlet.R
import com.qu.playlet.collect.adapter.CollectItemAdapter
import com.qu.playlet.collect.viewmodel.CollectViewModel
import com.qu.playlet.databinding.FragmentHomeMyCollectPlayletBinding
import com.qu.playlet.home.model.VideoDetail
import com.qu.playlet.playlet.view.PlayletLoadMoreView
import com.talrivel.playlet.utils.EventUtils
import kotlinx.coroutines.launch
import rx.android.schedulers.AndroidSchedulers

class HomeMyCollectPlayletFragment : BaseFragment<FragmentHomeMyCollectPlayletBinding>(R.layout.fragment_home_my_collect_playlet) {
    /**
     * Assigned in onViewCreated from the parent fragment, so public methods that reach it before
     * then throw UninitializedPropertyAccessException.
     */
    private lateinit var parent: HomeMyCollectFragment
    private val collectViewModel: CollectViewModel by viewModels()
    private val adapter = CollectItemAdapter()
    /**
     * Page to request next; while it is 1, the next successful result replaces the list instead of
     * appending to it.
     */
    private var _pageNum = 1
    private var _isEditStatus = false
    /**
     * Set by selectAll so that rows from pages loaded afterwards arrive already selected; cleared
     * by setEditStatus, and by selectAll when it deselects everything.
     */
    var isSelector = false

    override fun onBindView(view: View): FragmentHomeMyCollectPlayletBinding {
        return  FragmentHomeMyCollectPlayletBinding.bind(view)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        parent = getParentFragment() as HomeMyCollectFragment
        adapter.setLoadMoreView(PlayletLoadMoreView())
        binding.rvCollect.adapter = adapter
        val view = LayoutInflater.from(requireActivity()).inflate(R.layout.layout_collect_item_empty, null)
        view.findViewById<TextView>(R.id.empty_title).text = "暂无收藏短剧"
        view.findViewById<TextView>(R.id.btn_find_playler).text = "找短剧"
        view.findViewById<TextView>(R.id.btn_find_playler).setOnClickListener {
            (requireActivity() as MainActivity).goPlaylet("")
        }
        adapter.setEmptyView(view)
        adapter.setOnItemClickListener{ _, _, position ->
            adapter.getItem(position)?.let {
                if (_isEditStatus) {
                    // A null isEndView counts as a normal row; only true marks the end row, which
                    // cannot be toggled.
                    if (it.isEndView?.not() ?: true) {
                        if (it.isSelect == true) {
                            it.isSelect = false
                        } else {
                            it.isSelect = true
                        }
                        adapter.notifyItemChanged(position)
                        setSelectorNumber()
                    }
                } else {
                    if (it.isEndView?.not() ?: true) {
                        EventUtils.goPlayletDetail(requireActivity(), it)
                    } else {
                        // Tapping the end row outside edit mode hands control to the parent
                        // instead of opening a detail page.
                        parent.setScrollHistory()
                    }
                }
            }
        }
        adapter.setOnLoadMoreListener({
            // The page number is raised before the request, so the Success branch sees a value
            // above 1 and appends.
            _pageNum++
            collectViewModel.getCollectPageList("", _pageNum, false)
        }, binding.rvCollect)

        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                collectViewModel.collectData.collect {
                    when (it) {
                        is Result.Loading -> {
                        }

                        is Result.Success -> {
                            if (_pageNum == 1) {
                                adapter.setNewData(it.data.list)
                            } else {
                                // While select-all is active, new rows are marked selected before
                                // being added, and the count is then pushed again so the parent's
                                // all-selected state stays true.
                                if (isSelector) {
                                    it.data.list.forEach { data ->
                                        data.isSelect = true
                                    }
                                }
                                adapter.addData(it.data.list)
                                if (isSelector) {
                                    setSelectorNumber()
                                }
                            }
                            if (it.data.isLastPage) {
                                // The end row is added only to a non-empty list outside edit mode,
                                // and only if none exists, so repeated last-page results do not
                                // stack markers.
                                if (adapter.data.size > 0 && !_isEditStatus) {
                                    if (adapter.data.firstOrNull { data -> data.isEndView == true } == null) {
                                        adapter.addData(VideoDetail(isEndView = true))
                                    }
                                }
                                adapter.loadMoreEnd()
                            } else {
                                adapter.loadMoreComplete()
                            }
                            // The parent is told to refresh its edit controls after every
                            // successful page.
                            parent.changeEditStatus()
                        }
                        else -> {

                        }
                    }
                }
            }
            launch {
                collectViewModel.deleteCollect.collect {
                    when(it) {
                        is Result.Loading -> {
                        }

                        is Result.Success -> {
                            // Rows are removed only when the pair's first value is true; its
                            // second value holds the deleted ids.
                            if (it.data.first) {
                                it.data.second.forEach { collectId ->
                                    var index = adapter.data.indexOfFirst { video -> collectId == video.id }
                                    adapter.remove(index)
                                }
                                // The deleted ids are broadcast so that other subscribers can
                                // react after the rows have been removed here.
                                RxBus.post(RxBus.PLAYLET_DELETE_COLLECT, it.data.second)
                                parent.hintEdit()
                                parent.changeEditStatus()
                            }
                        }
                        else -> {

                        }
                    }
                }
            }
        }


        addSubscription(RxBus.toObservable(VideoDetail::class.java, RxBus.PLAYLET_COLLECT_CHANGE)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(Live.bindLifecycle(this))
            .subscribe {
                // A collect change scrolls to the top and reloads from page 1.
                binding.rvCollect.smoothScrollToPosition(0)
                _pageNum = 1
                loadData()
            })

        addSubscription(RxBus.toObservable(Boolean::class.java, RxBus.LOGIN_OUT)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(Live.bindLifecycle(this))
            .subscribe {
                // Reloads only when the logout payload is true.
                if (it) {
                    _pageNum = 1
                    loadData()
                }
            })
    }

    /**
     * Counts every adapter row, including the end row.
     */
    val hasData: Boolean
        get() = adapter.data.size > 0

    fun setSelectorNumber() {
        // The all-selected flag compares against the full row count, e.g. 3 of 3 selected gives
        // true; an empty list gives 0 == 0, also true.
        var selectorNumber = adapter.data.count { it.isSelect == true }
        parent.setSelectorNumber(selectorNumber)
        parent.setBtnAllStatus(selectorNumber == adapter.data.size)
    }


    /**
     * Order matters: selections are cleared, the end row is toggled, the adapter is redrawn, and
     * only then is the count of zero reported.
     */
    fun setEditStatus(isEditStatus: Boolean) {
        isSelector = false
        _isEditStatus = isEditStatus
        adapter.data.forEach{
            it.isSelect = false
        }
        if (_isEditStatus) { // 移除最后一个end view
            var lastEnd = adapter.data.firstOrNull { it.isEndView == true }
            if (lastEnd != null) {
                // The end row is appended after the last page, so the final position is taken to
                // be it.
                adapter.remove(adapter.data.size - 1)
            }
        } else {
            if (adapter.data.size != 0) { // 添加最后一个end view
                var lastEnd = adapter.data.firstOrNull { it.isEndView == true }
                if (lastEnd == null) {
                    adapter.addData(VideoDetail(isEndView = true))
                }
            }
        }
        adapter.setIsEdit(_isEditStatus)
        adapter.notifyDataSetChanged()
        setSelectorNumber()
    }


    /**
     * Toggles: if every row is selected, all are cleared; otherwise all are selected, e.g. 2 of 5
     * becomes 5 of 5.
     */
    fun selectAll() {
        isSelector = true
        var selectorNumber = adapter.data.count { it.isSelect == true }
        if (selectorNumber == adapter.data.size) {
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
        var ids = arrayListOf<String>()
        adapter.data.forEach {
            if (it.isSelect == true) {
                // A row with a null id contributes an empty string.
                ids.add(it.id ?: "")
            }
        }
        // The outcome comes back asynchronously on deleteCollect, where the rows are removed.
        collectViewModel.delWatchVideoList(ids)
    }

    override fun onLoadData(): Boolean {
        loadData()
        return false
    }

    fun loadData() {
        // Resetting to 1 makes the next result replace the whole list.
        _pageNum = 1
        collectViewModel.getCollectPageList("", _pageNum, false)
    }
}
