/*
 * Shows a paged list of recommended playlets. The initial load, pull-to-refresh and reload all
 * request page 1, and scrolling to the end requests the next page, each through the view model's
 * getPlayletRecommend. Results arrive through the view model's playletRecommendData flow, which is
 * collected while the view exists. _pageNum is the state shared by both sides: it decides whether
 * a success replaces or extends the list. Tapping an item opens its detail screen.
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
import com.qu.playlet.databinding.FragmentPlayletRecommentBinding
import com.qu.playlet.playlet.adapter.PlayletRecommendListAdapter
import com.qu.playlet.playlet.view.PlayletLoadMoreView
import com.qu.playlet.playlet.viewmodel.PlayletClassViewModel
import com.qu.playlet.utils.NoDoubleItemClickListener
import com.talrivel.playlet.utils.EventUtils
import kotlinx.coroutines.launch

class PlayletRecommentFragment :
    BaseFragment<FragmentPlayletRecommentBinding>(R.layout.fragment_playlet_recomment) {

    private val playletViewModel by viewModels<PlayletClassViewModel>()
    /**
     * Page number of the most recent request. Refresh and reload reset it to 1, load-more
     * increments it, and a failed later page decrements it.
     */
    var _pageNum = 1
    var adapter = PlayletRecommendListAdapter()

    override fun onBindView(view: View): FragmentPlayletRecommentBinding {
        return FragmentPlayletRecommentBinding.bind(view)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding.rvList.adapter = adapter
        adapter.setLoadMoreView(PlayletLoadMoreView())
        adapter.setOnItemClickListener(object : NoDoubleItemClickListener() {
            override fun onNoDoubleItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View,
                position: Int
            ) {
                this@PlayletRecommentFragment.adapter.getItem(position)?.let {
                    EventUtils.goPlayletDetail(requireActivity(),it)
                }
            }

        })
        binding.smartRefresh.setOnRefreshListener {
            _pageNum = 1
            loadData()
        }
        adapter.setOnLoadMoreListener({
            _pageNum++
            loadData()
        }, binding.rvList)
        // Collection runs on the view lifecycle scope, so it stops when the view is destroyed,
        // while the view model keeps its flow.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                playletViewModel.playletRecommendData.collect {
                    // The refresh indicator stops on every emission, including Loading, so it ends
                    // as soon as the first state arrives.
                    binding.smartRefresh.finishRefresh()
                    when (it) {
                        is Result.Loading -> showLoading()
                        is Result.Success -> {
                            showContent()
                            // Page 1 replaces the list, so a refresh drops any earlier pages. Any
                            // later page, such as 2 after the first scroll, is appended.
                            if (_pageNum == 1) {
                                adapter.setNewData(it.data.list)
                            } else {
                                adapter.addData(it.data.list)
                            }
                            // loadMoreEnd stops further load-more calls on the last page.
                            // loadMoreComplete lets the next scroll to the end trigger another
                            // call.
                            if (it.data.isLastPage) {
                                adapter.loadMoreEnd()
                            } else {
                                adapter.loadMoreComplete()
                            }
                        }

                        else -> {
                            // A failed later page keeps the list and lets that page be retried.
                            if (_pageNum > 1) {
                                // If page 3 fails, the number goes back to 2, so the next
                                // load-more increments it and requests page 3 again.
                                _pageNum--
                                showContent()
                                adapter.loadMoreFail()
                            } else {
                                // A first-page failure replaces the content with an error state,
                                // and onReloadData then starts again from page 1.
                                showError("加载失败")
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onReloadData() {
        super.onReloadData()
        _pageNum = 1
        loadData()
    }

    override fun setStateView(): View {
        return binding.mainView
    }

    fun loadData() {
        playletViewModel.getPlayletRecommend(_pageNum)
    }

    override fun onLoadData(): Boolean {
        loadData()
        return false
    }


}
