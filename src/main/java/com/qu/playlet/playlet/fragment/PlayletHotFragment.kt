/*
 * Shows a paged list of hot playlets, fetched through the view model, whose hot-data flow drives
 * the loading, content, error and load-more states. Pull-to-refresh and reload reset the page
 * counter to 1, and load-more increments it before requesting. The collector reads that same
 * counter to decide whether to replace or append, so the counter must be set before loadData is
 * called.
 */
package com.qu.playlet.playlet.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qu.core.base.BaseFragment
import com.qu.core.http.Result
import com.qu.playlet.R
import com.qu.playlet.databinding.FragmentPlayletHotBinding
import com.qu.playlet.playlet.adapter.PlayletHotAndNewAdapter
import com.qu.playlet.playlet.view.PlayletLoadMoreView
import com.qu.playlet.playlet.viewmodel.PlayletClassViewModel
import com.qu.playlet.utils.NoDoubleItemClickListener
import com.talrivel.playlet.utils.EventUtils
import kotlinx.coroutines.launch

class PlayletHotFragment : BaseFragment<FragmentPlayletHotBinding>(R.layout.fragment_playlet_hot) {
    var adapter = PlayletHotAndNewAdapter()
    /**
     * Page to request next, also read when its result arrives; after page 2 loads, load-more sets
     * 3 and then requests it.
     */
    var _pageNum = 1
    private val playletViewModel: PlayletClassViewModel by viewModels()

    companion object {
        fun create(): PlayletHotFragment {
            return PlayletHotFragment()
        }
    }

    override fun setStateView(): View? {
        return binding!!.mainView
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding.rvList.adapter = this.adapter
        adapter.setLoadMoreView(PlayletLoadMoreView())
        binding.smartRefresh.setOnRefreshListener {
            _pageNum = 1
            loadData()
        }
        adapter.setOnLoadMoreListener({
            _pageNum++
            loadData()
        }, binding.rvList)
        adapter.onItemClickListener = object : NoDoubleItemClickListener() {
            override fun onNoDoubleItemClick(adapter1: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                // Reads from the fragment's own adapter rather than the callback parameter; a null
                // item opens nothing.
                val item = adapter.getItem(position)
                item?.let {
                    EventUtils.goPlayletDetail(requireActivity(), it)
                }
            }
        }
        // Collection runs in the view lifecycle's scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                playletViewModel.playletHotData.collect {
                    // Called for every emission, Loading included, so the refresh spinner stops
                    // once any result arrives.
                    binding.smartRefresh.finishRefresh()
                    if (it is Result.Loading) {
                        showLoading()
                    } else if (it is Result.Success) {
                        showContent()
                        // Page 1 replaces the rows so a refresh doesn't duplicate items, while
                        // later pages append.
                        if (_pageNum == 1) {
                            adapter.setNewData(it.data.list)
                        } else {
                            adapter.addData(it.data.list)
                        }
                        // On the last page load-more is ended so it stops firing; otherwise the
                        // adapter waits for the next scroll.
                        if (it.data.isLastPage) {
                            adapter.loadMoreEnd()
                        } else {
                            adapter.loadMoreComplete()
                        }
                    } else if (_pageNum > 1) {
                        // A failed later page keeps the list and lets that page be retried.
                        _pageNum--
                        showContent()
                        adapter.loadMoreFail()
                    } else {
                        // Only a first-page failure replaces the list with the error state.
                        showError("加载失败")
                    }

                }
            }
        }


    }

    override fun onBindView(view: View): FragmentPlayletHotBinding {
        return FragmentPlayletHotBinding.bind(view)
    }

    override fun onReloadData() {
        _pageNum = 1
        loadData()
    }

    fun loadData() {
        playletViewModel.getPlayletHotData(_pageNum)
    }

    override fun onLoadData(): Boolean {
        loadData()
        return false
    }
}
