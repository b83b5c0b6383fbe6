/*
 * Shows a paged list of search results for one keyword, using a SearchViewModel shared with the
 * host activity. Requests go out through getPlayletRecommend with the current page number. Replies
 * arrive on the playletRecommendData flow, which is collected while the view exists: page 1
 * replaces the list and later pages are appended. _pageNum is shared between the request paths and
 * that collector, and it is stepped back when a later page fails. Tapping an item reports it
 * through addSearchHot and opens its detail screen, and a successful report tells the host
 * activity to refresh.
 */
package com.qu.playlet.search.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qu.core.base.BaseFragment
import com.qu.core.http.Result
import com.qu.playlet.R
import com.qu.playlet.databinding.FragmentSearchResultCountBinding
import com.qu.playlet.home.model.VideoDetail
import com.qu.playlet.playlet.view.PlayletLoadMoreView
import com.qu.playlet.search.SearchPlayletActivity
import com.qu.playlet.search.adapter.SearchResultCountAdapter
import com.qu.playlet.search.viewmodel.SearchViewModel
import com.qu.playlet.utils.NoDoubleItemClickListener
import com.talrivel.playlet.utils.EventUtils
import kotlinx.coroutines.launch

class SearchResultCountFragment :
    BaseFragment<FragmentSearchResultCountBinding>(R.layout.fragment_search_result_count) {

    companion object {
        fun create(): SearchResultCountFragment {
            return SearchResultCountFragment()
        }
    }

    private var viewModel: SearchViewModel? = null;
    /**
     * The page last requested. It starts at 1, load-more raises it and loadData resets it, and the
     * collector reads it to choose between replacing and appending.
     */
    var _pageNum = 1;

    private var _currentKeyword: String = ""

    lateinit var adapter: SearchResultCountAdapter


    /**
     * The adapter is built once per fragment instance, so it is reused when the view is recreated.
     */
    init {
        adapter = SearchResultCountAdapter()
    }

    override fun setStateView(): View {
        return binding.searchResultListview;
    }

    override fun onBindView(view: View): FragmentSearchResultCountBinding {
        return FragmentSearchResultCountBinding.bind(view)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)

        // The saved keyword is read first; when arguments are set, their "keyword" value takes its
        // place.
        _currentKeyword = savedInstanceState?.getString("searchResult", "") ?: "";

        arguments?.let {
            _currentKeyword = it.getString("keyword", "");
        }

        adapter.setLoadMoreView(PlayletLoadMoreView())
        binding.searchResultListview.adapter = adapter

        // Load-more raises the page before requesting it; if that page fails, the collector steps
        // it back so the next load-more asks for the same page again.
        adapter.setOnLoadMoreListener({
            _pageNum += 1;
            viewModel?.getPlayletRecommend(_pageNum, _currentKeyword)
        }, binding.searchResultListview)

        // 自定义空数据的view
        adapter.setEmptyView(R.layout.layout_search_item_empty, binding.searchResultListview)

        // item 点击 事件
        adapter.setOnItemClickListener(object : NoDoubleItemClickListener() {
            override fun onNoDoubleItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View,
                position: Int
            ) {
                val item: VideoDetail? = this@SearchResultCountFragment.adapter.getItem(position)
                item?.let {
                    // An item without an id is reported with an empty string.
                    viewModel?.addSearchHot(it.id ?: "")

                    EventUtils.goPlayletDetail(requireActivity(), it)
                }
            }
        })

        loadData();

        viewLifecycleOwner.lifecycleScope.launch {

            launch {
                viewModel?.playletRecommendData?.collect {
                    when (it) {
                        is Result.Loading -> {
                            showLoading();
                        }

                        is Result.Success -> {

                            showContent();

                            // Example: a fresh search at page 1 replaces the list; after two
                            // load-mores _pageNum is 3 and the results are appended.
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

                        is Result.Failure -> {
                            // A failed first page leaves the state view unchanged; only a failed
                            // later page is undone and marked with loadMoreFail.
                            if (_pageNum > 1) {
                                _pageNum -= 1
                                showContent()
                                adapter.loadMoreFail()
                            }
                        }
                    }
                }
            }

            launch {
                viewModel?.addSearchHot?.collect {
                    when (it) {
                        is Result.Success -> {
                            // 刷新热门搜索那一项数据
                            val ac = (requireActivity() as SearchPlayletActivity)
                            // This cast requires the host to be SearchPlayletActivity, or it
                            // throws ClassCastException.
                            ac.refreshSearchContentDara()
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    fun search(keyword: String) {
        // An empty keyword is ignored, so the previous results stay.
        if (keyword.length == 0) {
            return
        }
        _currentKeyword = keyword;
        loadData()
    }

    fun loadData() {
        // Every new search restarts at page 1, so the collector replaces the list instead of
        // appending to it.
        _pageNum = 1
        viewModel?.getPlayletRecommend(_pageNum, _currentKeyword)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The keyword is stored under "searchResult", the same key read back in onViewCreated.
        outState.putString("searchResult", _currentKeyword);
        Log.e("SearchPlayletActivity-LOG", "存参数")
    }
}
