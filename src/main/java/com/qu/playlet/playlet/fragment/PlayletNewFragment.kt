/*
 * Shows a paged list of playlets in a pull-to-refresh RecyclerView, requesting pages from the view
 * model and rendering what its playletNewData flow emits. Refresh and reload reset _pageNum to 1,
 * and load-more increments it. loadData sends the current page number, and the collector reads the
 * same counter to decide whether to replace or append the items. A failed later page rolls the
 * counter back, while a failed first page shows the error view.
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

class PlayletNewFragment : BaseFragment<FragmentPlayletHotBinding>(R.layout.fragment_playlet_hot) {

    companion object {
        fun create(): PlayletNewFragment {
            return PlayletNewFragment()
        }
    }


    override fun setStateView(): View {
        return binding.mainView
    }

    var adapter = PlayletHotAndNewAdapter()
    /**
     * Page index starting at 1. The collector reads it when a result arrives, so it reflects the
     * most recent request.
     */
    var _pageNum = 1

    private val playletViewModel by viewModels<PlayletClassViewModel>()


    override fun onBindView(view: View): FragmentPlayletHotBinding {
        return FragmentPlayletHotBinding.bind(view)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding.rvList.adapter = adapter
        adapter.setLoadMoreView(PlayletLoadMoreView())
        binding.smartRefresh.setOnRefreshListener {
            _pageNum = 1
            loadData()
        }
        adapter.setOnLoadMoreListener({
            _pageNum++
            loadData()
        }, binding.rvList)
        adapter.setOnItemClickListener(object : NoDoubleItemClickListener() {
            override fun onNoDoubleItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View,
                position: Int
            ) {
                // The adapter parameter shadows the field, so the item is read from the fragment's
                // own adapter. A null item opens nothing.
                this@PlayletNewFragment.adapter.getItem(position)?.let { it ->
                    EventUtils.goPlayletDetail(requireActivity(), it)
                }
            }

        })

        // Collection is tied to the view lifecycle, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                playletViewModel.playletNewData.collect {
                    // This runs on every emission, Loading included, so the refresh spinner stops
                    // however the load ends.
                    binding.smartRefresh.finishRefresh()
                    when (it) {
                        is Result.Loading -> {
                            showLoading()
                        }
                        is Result.Success -> {
                            showContent()
                            // After two load-mores _pageNum is 3, so the new page is appended. A
                            // refresh sets it back to 1, so the list is replaced.
                            if (_pageNum == 1) {
                                adapter.setNewData(it.data.list)
                            } else {
                                adapter.addData(it.data.list)
                            }
                            if (it.data.isLastPage) {
                                adapter.loadMoreEnd()
                            } else {
                                adapter.loadMoreComplete()
                            }
                        }
                        else -> {
                            // If page 3 fails, the counter drops back to 2, so the next load-more
                            // asks for page 3 again.
                            if (_pageNum > 1) {
                                _pageNum--
                                showContent()
                                adapter.loadMoreFail()
                            } else {
                                showError("加载失败")
                            }
                        }
                    }
                }
            }
        }
    }


    override fun onReloadData() {
        _pageNum = 1
        loadData()
    }


    fun loadData() {
        playletViewModel.getPlayletNewData(_pageNum)
    }

    /**
     * On a fresh fragment _pageNum is still 1, so this requests the first page.
     */
    override fun onLoadData():Boolean {
        loadData()
        return false
    }


}
