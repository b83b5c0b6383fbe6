/*
 * Shows a paged watch-history list inside a HomeMyHistoryFragment parent, which drives an edit
 * mode for selecting and deleting entries. onLoadData requests page 1 and the load-more listener
 * requests later pages through CollectViewModel. Four coroutines started in onViewCreated collect
 * the view model's history, delete, collect and cancel-collect results and apply them to the
 * adapter. _pageNum is shared between the request side and the history collector, which uses it to
 * decide whether to replace or append rows. Selection state lives on the items themselves and is
 * reported to the parent through setSelectorNumber.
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
import com.qu.playlet.collect.viewmodel.CollectViewModel
import com.qu.playlet.databinding.FragmentHomeMyHistoryPlayletBinding
import com.qu.playlet.me.adapter.HistoryItemAdapter
import com.qu.playlet.playlet.view.PlayletLoadMoreView
import com.talrivel.playlet.utils.EventUtils
import kotlinx.coroutines.launch
import rx.android.schedulers.AndroidSchedulers

class HomeMyHistoryPlayletFragment : BaseFragment<FragmentHomeMyHistoryPlayletBinding>(R.layout.fragment_home_my_history_playlet) {
    private val collectViewModel by viewModels<CollectViewModel>()
    /**
     * Set in onViewCreated by casting parentFragment, so this fragment must be hosted by
     * HomeMyHistoryFragment, and calls that reach parent before then would throw.
     */
    internal lateinit var parent: HomeMyHistoryFragment
    /**
     * True after selectAll has selected every row, so pages appended later arrive already
     * selected; setEditStatus and a deselecting selectAll reset it.
     */
    var isSelector = false
    internal val adapter = HistoryItemAdapter()
    private var _isEditStatus = false
    /**
     * Current page number: the history collector replaces the data when it is 1, appends
     * otherwise, and steps it back when a later page fails.
     */
    var _pageNum = 1

    override fun onViewCreated(savedInstanceState: Bundle?) {
        parent = parentFragment as HomeMyHistoryFragment
        adapter.setLoadMoreView(PlayletLoadMoreView())
        val view = LayoutInflater.from(requireActivity()).inflate(R.layout.layout_collect_item_empty, null)
        view.findViewById<TextView>(R.id.empty_title).text = "暂无观看记录"
        view.findViewById<TextView>(R.id.btn_find_playler).text = "找短剧"
        view.findViewById<TextView>(R.id.btn_find_playler).setOnClickListener {
            (requireActivity() as MainActivity).goPlaylet("")
        }
        adapter.setEmptyView(view)

        binding.rvHistory.adapter = adapter
        // The page is incremented before the request; on failure the history collector decrements
        // it, so the retry asks for the same page. For example, a failed page 2 drops _pageNum
        // from 2 to 1, and the next load-more asks for 2 again.
        adapter.setOnLoadMoreListener({
            _pageNum++
            collectViewModel.getHistoryPageList("", _pageNum, false)
        }, binding.rvHistory)

        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let {
                // In edit mode a tap toggles the row's selection instead of opening the detail
                // screen; a null isSelect counts as unselected and becomes true.
                if (_isEditStatus) {
                    it.isSelect = it.isSelect != true
                    adapter.notifyItemChanged(position)
                    setSelectorNumber()
                    return@setOnItemClickListener
                }

                EventUtils.goPlayletDetail(requireActivity(), it)
            }
        }

        // The collectors are tied to the view lifecycle, so they stop when the view is destroyed
        // and are started again for the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                collectViewModel.historyData.collect {
                    when (it) {
                        is Result.Success -> {
                            // Page 1 replaces the whole list, so a reload after the logout event
                            // drops any earlier pages.
                            if (_pageNum == 1) {
                                adapter.setNewData(it.data.list)
                            } else {
                                if (isSelector) {
                                    it.data.list.forEach {
                                        it.isSelect = true
                                    }
                                }
                                if (it.data.list?.isNotEmpty() == true) adapter.addData(it.data.list)
                                if (isSelector) setSelectorNumber()
                            }

                            // loadMoreEnd stops further load-more callbacks, while
                            // loadMoreComplete lets the next scroll fire the listener again.
                            if (it.data.isLastPage) {
                                adapter.loadMoreEnd()
                            } else {
                                adapter.loadMoreComplete()
                            }

                            parent.changeEditStatus()
                        }

                        else -> {
                            // Only failures on later pages are rolled back; Loading is ignored,
                            // and a failed first page leaves _pageNum at 1.
                            if (it !is Result.Loading && _pageNum > 1) {
                                _pageNum--
                                adapter.loadMoreFail()
                            }
                        }
                    }
                }
            }

            launch {
                collectViewModel.deleteHistory.collect {
                    when (it) {
                        is Result.Success -> {
                            // first flags success and second holds the deleted ids; each id
                            // removes the first row with that id, and ids with no matching row are
                            // skipped.
                            if (it.data.first) {
                                it.data.second?.let { it1 ->
                                    it1.forEach {
                                        val position = adapter.data.indexOfFirst { playlet ->
                                            it == playlet.id
                                        }
                                        if (position >= 0) adapter.remove(position)
                                    }
                                }

                                parent.hintEdit()
                                parent.changeEditStatus()
                            }
                        }

                        else -> {}
                    }
                }
            }

            launch {
                collectViewModel.collect.collect {
                    when (it) {
                        is Result.Loading -> showLoadingDialog()
                        is Result.Success -> {
                            hideLoadingDialog()
                            if (it.data.first) {
                                // second is an adapter position; the safe calls skip the flag and
                                // the event when getItem yields no item for it.
                                adapter.getItem(it.data.second)?.isBingeWatching = true
                                adapter.notifyItemChanged(it.data.second)
                                adapter.getItem(it.data.second)?.let {
                                    EventUtils.addCollect(it)
                                }
                            }
                        }

                        else -> hideLoadingDialog()
                    }
                }
            }

            launch {
                collectViewModel.cancelCollect.collect {
                    when (it) {
                        is Result.Loading -> showLoadingDialog()
                        is Result.Success -> {
                            hideLoadingDialog()
                            if (it.data.first) {
                                // Mirrors the collect branch but clears the flag and sends the
                                // removal event.
                                adapter.getItem(it.data.second)?.isBingeWatching = false
                                adapter.notifyItemChanged(it.data.second)
                                adapter.getItem(it.data.second)?.let {
                                    EventUtils.removeCollect(it)
                                }
                            }
                        }

                        else -> hideLoadingDialog()
                    }
                }
            }
        }

        // Reload the history from the first page when event 10007 carries true
        addSubscription(RxBus.toObservable(Boolean::class.java, RxBus.LOGIN_OUT).observeOn(AndroidSchedulers.mainThread()).compose(Live.bindLifecycle(this)).subscribe {
            if (it) {
                _pageNum = 1
                onLoadData()
            }
        })
    }

    override fun onBindView(view: View): FragmentHomeMyHistoryPlayletBinding {
        val binding = FragmentHomeMyHistoryPlayletBinding.bind(view)

        return binding
    }

    override fun onLoadData(): Boolean {
        _pageNum = 1
        collectViewModel.getHistoryPageList("", _pageNum, false)
        return true
    }

    /**
     * True when at least one history row is loaded.
     */
    fun getHasData() = adapter.data.size > 0

    fun setSelectorNumber() {
        // With 3 of 5 rows selected this reports 3 and turns the all-button state off; an empty
        // list reports 0 and true, since 0 equals a size of 0.
        val count = adapter.data.count { it.isSelect == true }
        parent.setSelectorNumber(count)
        parent.setBtnAllStatus(count == adapter.data.size)
    }

    /**
     * Entering or leaving edit mode clears every selection and the select-all carry-over, then
     * redraws all rows and resets the parent's counter.
     */
    fun setEditStatus(isEdit: Boolean) {
        isSelector = false
        _isEditStatus = isEdit

        adapter.data.forEach { it.isSelect = false }
        adapter.setIsEdit(_isEditStatus)
        adapter.notifyDataSetChanged()
        setSelectorNumber()
    }

    fun selectAll() {
        isSelector = true
        // Acts as a toggle: when every row is already selected, or the list is empty, it clears
        // all selections and isSelector; otherwise it selects every row.
        if (adapter.data.count { it.isSelect == true } == adapter.data.size) {
            isSelector = false
            adapter.data.forEach { it.isSelect = false }
            adapter.notifyDataSetChanged()
        } else {
            adapter.data.forEach { it.isSelect = true }
            adapter.notifyDataSetChanged()
        }

        setSelectorNumber()
    }

    fun delete() {
        val ids = arrayListOf<String>()
        adapter.data.forEach {
            // A row with a null id adds an empty string to the request. The result comes back
            // through the deleteHistory collector, which removes the matching rows and updates the
            // parent.
            if (it.isSelect == true) ids.add(it.id ?: "")
        }

        collectViewModel.deleteHistory(ids)
    }
}
