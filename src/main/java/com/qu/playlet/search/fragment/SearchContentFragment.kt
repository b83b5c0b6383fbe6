/*
 * Shows the search screen's history chips and a paged list of popular videos. The fragment shares
 * SearchViewModel with its host activity: it asks the model for a page, then reacts to the
 * Loading, Failure and Success results that the model's searchHotData flow emits. A history entry
 * is saved only when a keyword has been set through addHistory. Tapping a history chip hands the
 * text back to SearchPlayletActivity. Tapping a video opens its detail screen.
 */
package com.qu.playlet.search.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.qu.core.base.BaseFragment
import com.qu.core.http.Result
import com.qu.playlet.R
import com.qu.playlet.base.ConfirmDialog
import com.qu.playlet.databinding.FragmentSearchContentBinding
import com.qu.playlet.datasource.DataRepository
import com.qu.playlet.playlet.adapter.PlayletHotAndNewAdapter
import com.qu.playlet.playlet.view.PlayletLoadMoreView
import com.qu.playlet.search.SearchPlayletActivity
import com.qu.playlet.search.adapter.SearchHistoryAdapter
import com.qu.playlet.search.viewmodel.SearchViewModel
import com.qu.playlet.utils.NoDoubleItemClickListener
import com.talrivel.playlet.utils.EventUtils
import kotlinx.coroutines.launch

class SearchContentFragment :  BaseFragment<FragmentSearchContentBinding>(R.layout.fragment_search_content){

    companion object {
        fun create(): SearchContentFragment {
            val args = Bundle()
            val fragment = SearchContentFragment()
            fragment.arguments = args
            return fragment
        }
    }
    override fun onBindView(view: View): FragmentSearchContentBinding {
      return  FragmentSearchContentBinding.bind(view)
    }

    /**
     * Scoped to the activity, so the activity and this fragment work with the same model instance
     * and its history and results.
     */
    var viewModel: SearchViewModel? = null
    private val historyAdapter = SearchHistoryAdapter()
    var adapter:PlayletHotAndNewAdapter = PlayletHotAndNewAdapter()
    /**
     * The page to request next. The load-more listener raises it before each request, and a failed
     * later page lowers it again so the same page can be retried.
     */
    var _pageNum = 1
    /**
     * Stays empty until addHistory is called, and addHistoryData saves nothing while it is empty.
     */
    private var _currentKeyword  = ""
    override fun onViewCreated(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(requireActivity())[SearchViewModel::class.java]
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        binding.searchHistoryListview.layoutManager = flexboxLayoutManager
        binding.searchHistoryListview.adapter = historyAdapter
        // The history area is hidden when there is no history or when the view model is not
        // available yet.
        binding.searchContentHistoryArea.visibility = if ((viewModel?.getHistoryData()?.size?:0) > 0) View.VISIBLE else View.GONE
        historyAdapter.setNewData(viewModel?.getHistoryData())
        //搜索历史记录点击事件
        historyAdapter.setOnItemClickListener { adapter, view, position ->
            val item = historyAdapter.getItem(position)
            (requireActivity() as SearchPlayletActivity).setSearchData(item?:"" ,true)
        }
        //热播
        adapter.run {
            setLoadMoreView(PlayletLoadMoreView())
        }
        binding.searchRecommentListview.adapter = adapter
        // Each scroll to the end raises the page and requests it. For example, page 1 is loaded,
        // so the next request asks for page 2.
        adapter.setOnLoadMoreListener({
            _pageNum++
            loadData()
        }, binding.searchRecommentListview)

        adapter.setOnItemClickListener(object : NoDoubleItemClickListener(){
            override fun onNoDoubleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                val item = this@SearchContentFragment.adapter.getItem(position)
                item?.let {
                    EventUtils.goPlayletDetail(requireActivity(),it)
                }
            }
        })
        //删除历史记录
        binding.btnDelete.setOnClickListener {
            ConfirmDialog.create(requireActivity().supportFragmentManager)
                .setTitle("确定删除吗？")
                .setMessage("清除后此前所有记录都会消失哦~")
                .setPositiveButton("确认"){
                    clearHistory()
                }
                .setNegativeButton("取消")
                .setCanceled(false)
                .show()
        }
        // The collector is tied to the view lifecycle, so it stops when the view is destroyed and
        // starts again when the view is recreated.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                viewModel?.searchHotData?.collect{ result ->
                    when(result){
                        is Result.Loading ->{
                        }
                        is Result.Failure ->{
                            // A failure on page 1 changes nothing. On later pages it rolls the
                            // page back so the load-more footer can retry it.
                            if(_pageNum > 1){
                                _pageNum--
                                adapter.loadMoreFail()
                            }
                        }
                        is Result.Success ->{
                            // Page 1 replaces the list, and later pages are appended to it.
                            if(_pageNum == 1){
                                adapter.setNewData(result.data.list)
                            }else{
                                adapter.addData(result.data.list)
                            }
                            // The server's isLastPage flag decides whether the footer shows "no
                            // more" or becomes ready for another load.
                            if(result.data.isLastPage){
                                adapter.loadMoreEnd()
                            }else{
                                adapter.loadMoreComplete()
                            }
                        }
                    }
                }
            }
        }
        // Resetting to 1 before the first request means its result replaces any existing rows
        // instead of being appended.
        _pageNum = 1
        loadData()
        // Saves a keyword that was already set before the view was created. If the keyword is
        // still empty, this does nothing.
        addHistoryData()
    }

    fun addHistory(keyword: String){
        _currentKeyword = keyword
        addHistoryData()
    }
    fun addHistoryData(){
        if(_currentKeyword.isNotEmpty()){
            // insertHistory returns the updated history list, which refreshes the chips directly.
            val list = viewModel?.insertHistory(_currentKeyword)
            list?.let {
                binding.searchContentHistoryArea.visibility = if (it.size > 0) View.VISIBLE else View.GONE
                historyAdapter.setNewData(it)
            }
        }
    }

    fun clearHistory(){
        // An empty string is stored as the cleared history. Only the area is hidden, and the
        // adapter keeps its old chips until it next gets new data.
        DataRepository.get.saveSearchHistory("")
        binding.searchContentHistoryArea.visibility = View.GONE
    }

    fun loadData(){
        viewModel?.getSearchHot(_pageNum)
    }

    /**
     * Asks again for the current page without resetting it. After load-more this requests the last
     * page, not page 1.
     */
    fun refreshData(){
        viewModel?.getSearchHot(_pageNum)
    }

}
