/*
 * Shows a paged list of recommended playlets in a pull-to-refresh RecyclerView backed by
 * PlayletClassViewModel. Refresh, reload and load-more each set or advance _pageNum and then call
 * loadData, which asks the view model for that page. Results arrive through the
 * playletKSRecommendData flow, collected for the view's lifecycle. The shared _pageNum decides
 * whether a result replaces the list (page 1) or is appended, so it must be updated before each
 * request. Tapping an item opens its detail through the view model using the item's tubeId.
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
import com.qu.playlet.databinding.FragmentKSPlayletRecommentBinding
import com.qu.playlet.playlet.adapter.PlayletKSRecommendAdapter
import com.qu.playlet.playlet.view.PlayletLoadMoreView
import com.qu.playlet.playlet.viewmodel.PlayletClassViewModel
import com.qu.playlet.utils.NoDoubleItemClickListener
import kotlinx.coroutines.launch

class KSPlayletRecommentFragment : BaseFragment<FragmentKSPlayletRecommentBinding>(R.layout.fragment_k_s_playlet_recomment){
    companion object {
        fun create(): KSPlayletRecommentFragment {
            return KSPlayletRecommentFragment()
        }
    }

    private val playletViewModel by viewModels<PlayletClassViewModel>()

    /**
     * Holds the most recently requested page, which the collector reads to choose between replace
     * and append. For example, after two load-more calls it is 3, so the next result is appended.
     */
    var _pageNum = 1

    var adapter = PlayletKSRecommendAdapter()


    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding.rvList.adapter = adapter
        adapter.setLoadMoreView(PlayletLoadMoreView())

        binding.smartRefresh.setOnRefreshListener {
            _pageNum = 1
            loadData()
        }
        // The page is advanced before the request, so the result that comes back is appended
        // rather than replacing the list.
        adapter.setOnLoadMoreListener({
            _pageNum++
            loadData()
        },binding.rvList)
        adapter.setOnItemClickListener(object : NoDoubleItemClickListener(){
            override fun onNoDoubleItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View,
                position: Int
            ) {
                // Qualified with the fragment's name because the listener parameter named adapter
                // shadows the field.
                val item = this@KSPlayletRecommentFragment.adapter?.getItem(position)
                item?.let {
                    playletViewModel.goDetail(requireActivity(),it.tubeId)
                }
            }
        })


        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                playletViewModel.playletKSRecommendData.collect {
                    // Stops the refresh indicator on every emission, whatever state arrives.
                    binding.smartRefresh.finishRefresh()
                    when (it) {
                        is Result.Loading -> {
                            showLoading()
                        }

                        is Result.Success -> {
                            showContent()
                            // Page 1 replaces the whole list, which clears stale items after a
                            // refresh; any later page is added to the end.
                            if (_pageNum == 1) {
                                adapter.setNewData(it.data.tubeList)
                            } else {
                                adapter.addData(it.data.tubeList)
                            }

                            // When hasMore is false, loadMoreEnd stops further load-more triggers;
                            // otherwise loadMoreComplete lets the next scroll to the end request
                            // another page.
                            if (!it.data.hasMore) {
                                adapter.loadMoreEnd()
                            } else {
                                adapter.loadMoreComplete()
                            }
                        }

                        else -> {
                            showError("加载失败")
                        }
                    }

                }
            }
        }
    }

    override fun onBindView(view: View): FragmentKSPlayletRecommentBinding {
       return FragmentKSPlayletRecommentBinding.bind(view)
    }

    override fun onReloadData() {
        super.onReloadData()
        // Resets to the first page so the reloaded result replaces the list instead of being
        // appended.
        _pageNum = 1
        loadData()

    }

    override fun setStateView(): View {
        return binding.mainView
    }


    fun loadData(){
        playletViewModel.getKsRecomment(_pageNum)
    }


    /**
     * Requests whatever page _pageNum currently holds, which is 1 on a newly created fragment.
     */
    override fun onLoadData(): Boolean {
       loadData()
        return false
    }
}
