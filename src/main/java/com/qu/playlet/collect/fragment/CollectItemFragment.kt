/*
 * Shows a paged list of collected items inside a HomeCollectFragment, with an edit mode for
 * selecting and deleting them. Page requests go through CollectViewModel, and their results are
 * read from its collectData flow: page 1 replaces the list and later pages are appended. Delete
 * results are read from deleteCollect, which drops the selected rows. _pageNum, _total,
 * _isEditStatus and _isloadMoreEnd are shared by the click handlers, the flow collectors and the
 * public methods the parent calls. A synthetic row with isEndView set marks the end of the list;
 * it is removed while editing and may be restored when editing ends.
 */
package com.qu.playlet.collect.fragment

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
import com.qu.playlet.collect.HomeCollectFragment
import com.qu.playlet.collect.adapter.CollectItemAdapter
import com.qu.playlet.collect.viewmodel.CollectViewModel
import com.qu.playlet.databinding.FragmentCollectItemBinding
import com.qu.playlet.home.model.VideoDetail
import com.qu.playlet.playlet.view.PlayletLoadMoreView
import com.talrivel.playlet.utils.EventUtils
import kotlinx.coroutines.launch
import rx.android.schedulers.AndroidSchedulers

class CollectItemFragment :
    BaseFragment<FragmentCollectItemBinding>(R.layout.fragment_collect_item) {
    val collectViewModel by viewModels<CollectViewModel>()
    /**
     * True while rows can be selected; the edit button sets it and only refreshEdit clears it.
     */
    private var _isEditStatus = false
    /**
     * Assigned at the start of onViewCreated, so methods that use it, such as setSelectorNumber,
     * must not run before then.
     */
    lateinit var parent: HomeCollectFragment
    var adapter = CollectItemAdapter()
    /**
     * Page last requested; it starts at 1, is reset to 1 on every reload, and is stepped back
     * after a failed load-more.
     */
    var _pageNum = 1
    /**
     * Becomes true after the first successful page, and until then collect-change events are
     * ignored.
     */
    var isLoad = false
    /**
     * Remembers that the last page was reached, so refreshEdit knows whether to put the end row
     * back.
     */
    var _isloadMoreEnd = false

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // Cast with as, so placing this fragment under any other parent throws ClassCastException.
        parent = parentFragment as HomeCollectFragment
        binding.btnEdit.setOnClickListener {
            // Pull-to-refresh stays off for the whole edit session; refreshEdit turns it back on.
            binding.smartRefresh.setEnableRefresh(false)
            // Repeated clicks only re-apply the edit state; showEdit is sent to the parent once
            // per session.
            if (!_isEditStatus) {
                _isEditStatus = true
                binding.btnEdit.visibility = View.GONE
                parent.showEdit()
            }
            // The end-of-list footer item is not selectable, so drop it while editing
            val isEnd = adapter.data.find { it.isEndView == true }
            if (isEnd != null) {
                adapter.remove(adapter.data.size - 1)
            }
            adapter.setIsEdit(_isEditStatus)
            adapter.notifyDataSetChanged()
        }
        adapter.setLoadMoreView(PlayletLoadMoreView())
        binding.rvCollect.adapter = adapter
        val emptyView = LayoutInflater.from(requireActivity())
            .inflate(R.layout.layout_collect_item_empty, null)
        val btnGoPlaylet = emptyView.findViewById<TextView>(R.id.btn_find_playler)!!
        btnGoPlaylet.setOnClickListener {
            (requireActivity() as MainActivity).goPlaylet("")
        }
        adapter.setEmptyView(emptyView)
        // Outside edit mode, a normal row opens its detail and the end row calls the parent's
        // setScrollHistory. In edit mode, only normal rows toggle their selection, and the
        // parent's count is updated.
        adapter.setOnItemClickListener { _, _, position ->
            val data = adapter.getItem(position)
            if (data != null) {
                if (!_isEditStatus) {
                    if (data.isEndView != true) {
                        EventUtils.goPlayletDetail(requireActivity(), data)
                    } else {
                        parent.setScrollHistory()
                    }
                } else {
                    if (data.isEndView != true) {
                        if (data.isSelect == true) {
                            data.isSelect = false
                        } else {
                            data.isSelect = true
                        }
                        adapter.notifyItemChanged(position)
                        setSelectorNumber()
                    }
                }
            }
        }

        // The page number is advanced before the request. If the request fails, the Failure branch
        // steps it back, so a failed page 3 leaves _pageNum at 2 and the next load-more asks for 3
        // again.
        adapter.setOnLoadMoreListener({
            _pageNum++
            collectViewModel.getCollectPageList(
                "",
                _pageNum,
                false
            )
        }, binding.rvCollect)

        binding.smartRefresh.setOnRefreshListener {
            onLoadData()
        }

        // Both collectors run in the view's lifecycle scope.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                collectViewModel.collectData.collect {
                    // Called on every emission, Loading included, so the refresh indicator stops
                    // as soon as any state arrives.
                    binding.smartRefresh.finishRefresh()
                    when (it) {
                        is Result.Loading -> {}
                        is Result.Success -> {
                            isLoad = true
                            // Server total, or 0 when absent; it drives the header count and
                            // whether the top bar shows.
                            _total = it.data.total ?: 0
                            binding.collectTopView.visibility =
                                if (_total > 0) View.VISIBLE else View.GONE
                            binding.tvNumbs.text = getString(R.string.collect_playlet_all_numbers, _total)
                            if (_pageNum == 1) {
                                adapter.setNewData(it.data.list)
                            } else {
                                adapter.addData(it.data.list)
                            }
                            if (it.data.isLastPage) {
                                _isloadMoreEnd = true
                                if (adapter.data.size > 0) {
                                    // Append the end-of-list footer item once
                                    val isEnd = adapter.data.find { it.isEndView == true }
                                    // Not added during edit mode; refreshEdit adds it later if
                                    // _isloadMoreEnd is still true.
                                    if (isEnd == null && !_isEditStatus) {
                                        adapter.addData(VideoDetail(isEndView = true))
                                    }
                                }
                                adapter.loadMoreEnd()
                            } else {
                                _isloadMoreEnd = false
                                adapter.loadMoreComplete()
                            }
                        }

                        is Result.Failure -> {
                            // A failed first page is left as is; only load-more failures undo the
                            // page step.
                            if (_pageNum > 1) {
                                _pageNum--
                                adapter.loadMoreFail()
                            }
                        }
                    }
                }
            }

            launch {
                collectViewModel.deleteCollect.collect {
                    when (it) {
                        is Result.Loading -> {}
                        is Result.Success -> {
                            // Rows are removed only when the first value of the returned pair is
                            // true; the second value is posted on RxBus as PLAYLET_DELETE_COLLECT.
                            if (it.data.first == true) {
                                // Walks from the end so that removing index i does not shift rows
                                // still to be visited. With rows 1 and 3 selected out of 5, row 3
                                // goes first, then row 1, and _total drops by 2.
                                for (i in adapter.data.size - 1 downTo 0) {
                                    if (adapter.data[i].isSelect == true) {
                                        adapter.data[i].bingeWatching = false
                                        EventUtils.removeCollect(adapter.data[i])
                                        _total--
                                        adapter.remove(i)
                                    }
                                }
                                RxBus.post(RxBus.PLAYLET_DELETE_COLLECT, it.data.second)
                                binding.btnEdit.visibility = View.VISIBLE
                                parent.hintEdit()
                                // Only the footer item is left, remove it as well
                                if (adapter.data.size == 1) {
                                    val isEnd = adapter.data.find { it.isEndView == true }
                                    if (isEnd != null) {
                                        adapter.remove(adapter.data.size - 1)
                                    }
                                }
                                // Visibility here follows the rows left in the adapter, whereas
                                // the page-load branch uses the server total.
                                binding.collectTopView.visibility =
                                    if (adapter.data.size > 0) View.VISIBLE else View.GONE
                                binding.tvNumbs.text = getString(R.string.collect_playlet_all_numbers, _total)
                            }
                        }

                        is Result.Error -> {}
                    }
                }
            }
        }

        // Each change to a collected item scrolls to the top and reloads from page 1, but only
        // after a first page has loaded.
        var subscription =
            RxBus.toObservable(VideoDetail::class.java, RxBus.PLAYLET_COLLECT_CHANGE)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(Live.bindLifecycle(this))
                .subscribe {
                    if (!isLoad) {
                        return@subscribe
                    }
                    binding.rvCollect.smoothScrollToPosition(0)
                    _pageNum = 1
                    loadData()
                }
        addSubscription(subscription)
        subscription =
            RxBus.toObservable(Boolean::class.javaObjectType, RxBus.LOGIN_OUT)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(Live.bindLifecycle(this))
                .subscribe {
                    // Only a true payload triggers a reload from page 1.
                    if (it) {
                        _pageNum = 1
                        loadData()
                    }
                }
        addSubscription(subscription)
    }

    /**
     * Starts from the server total and is decremented once for each row removed by a delete.
     */
    var _total = 0

    override fun onBindView(view: View): FragmentCollectItemBinding = FragmentCollectItemBinding.bind(view)

    /**
     * Starts a reload from page 1 and always returns false.
     */
    override fun onLoadData(): Boolean {
        loadData()
        return false
    }

    fun loadData() {
        // Every call restarts from the first page, so the result replaces the adapter data.
        _pageNum = 1
        collectViewModel.getCollectPageList(
            "",
            _pageNum,
            false
        )
    }

    /**
     * Leaves edit mode: re-enables refresh and clears selection on normal rows. The end row is put
     * back only when the list is non-empty, has no end row yet, and the last page was reached.
     */
    fun refreshEdit() {
        binding.smartRefresh.setEnableRefresh(true)
        binding.btnEdit.visibility = View.VISIBLE
        _isEditStatus = false
        adapter.data.forEach { it2 ->
            if (it2.isEndView != true) {
                it2.isSelect = false
            }
        }
        adapter.setIsEdit(_isEditStatus)
        adapter.notifyDataSetChanged()
        if (adapter.data.size != 0) {
            val isEnd = adapter.data.find { it.isEndView == true }
            if (isEnd == null) {
                if (_isloadMoreEnd) {
                    adapter.addData(VideoDetail(isEndView = true))
                }
            }
        } else {
            binding.collectTopView.visibility = View.GONE
        }
        binding.tvNumbs.text =
            getString(R.string.collect_playlet_all_numbers, _total)
        setSelectorNumber()
    }

    /**
     * Toggles selection: if every row is selected, all are cleared; otherwise all are selected, so
     * 3 of 5 selected becomes 5 of 5.
     */
    fun selectAll() {
        val selectNumber = adapter.data.count { it.isSelect == true }
        if (selectNumber == adapter.data.size) {
            adapter.data.forEach { it2 ->
                it2.isSelect = false
            }
            adapter.notifyDataSetChanged()
        } else {
            adapter.data.forEach { it2 ->
                it2.isSelect = true
            }
            adapter.notifyDataSetChanged()
        }
        setSelectorNumber()
    }

    /**
     * Reports the count to the parent and marks select-all as active when every row is selected;
     * an empty list gives 0 of 0, which also counts as all.
     */
    fun setSelectorNumber() {
        val selectNumber = adapter.data.count { it.isSelect == true }
        parent.setSelectorNumber(selectNumber)
        parent.setBtnAllStatus(selectNumber == adapter.data.size)
    }

    /**
     * Only sends the ids, with a row lacking an id sent as an empty string; rows leave the list
     * only after deleteCollect reports success.
     */
    fun delete() {
        val idList = mutableListOf<String>()
        adapter.data.forEach { it2 ->
            if (it2.isSelect == true) {
                idList.add(it2.id ?: "")
            }
        }
        collectViewModel.delWatchVideoList(idList)
    }

    companion object {
        /**
         * Creates the fragment with no arguments.
         */
        fun create(): CollectItemFragment {
            return CollectItemFragment()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
