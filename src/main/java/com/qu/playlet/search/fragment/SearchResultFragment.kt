/*
 * Shows search suggestions for the current keyword and lets the user pick one. When the view is
 * created it gets the SearchViewModel shared with the host activity, works out the keyword from
 * saved state or arguments, and asks the view model to search for it. Results come in through the
 * view model's searchKey flow, which is collected for as long as the view exists. Each Success
 * replaces the adapter's list, and Loading changes nothing. Tapping a row sends that string back
 * to SearchPlayletActivity, and search() swaps the keyword and requests again.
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
import com.qu.playlet.databinding.FragmentSearchResultBinding
import com.qu.playlet.search.SearchPlayletActivity
import com.qu.playlet.search.adapter.SearchResultAdapter
import com.qu.playlet.search.viewmodel.SearchViewModel
import com.qu.playlet.utils.NoDoubleItemClickListener
import kotlinx.coroutines.launch

class SearchResultFragment : BaseFragment<FragmentSearchResultBinding>(R.layout.fragment_search_result) {
    var viewModel: SearchViewModel? = null
    private var _currentKeyword: String = "" //当前请求的关键字
    var adapter = SearchResultAdapter()
    override fun onBindView(view: View): FragmentSearchResultBinding {
        return FragmentSearchResultBinding.bind(view)
    }

    companion object {
        fun create(): SearchResultFragment {
            return SearchResultFragment()
        }
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // Scoped to the activity, so this fragment and the activity share one SearchViewModel and
        // its flows.
        viewModel = ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
        // Arguments are applied after this, so when they are set they overwrite the restored
        // keyword, with "" if they hold no "keyword".
        _currentKeyword = savedInstanceState?.getString("searchResult", "") ?: ""
        arguments?.let {
            _currentKeyword = it.getString("keyword", "")
        }
        binding.searchResultListview.adapter = adapter
        adapter.setOnItemClickListener(object : NoDoubleItemClickListener() {
            override fun onNoDoubleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                // Reads the row from this fragment's adapter; a null item is sent on as an empty
                // string.
                val item: String? = this@SearchResultFragment.adapter.getItem(position)
                (requireActivity() as SearchPlayletActivity).setSearchData(item ?: "", true)
            }
        })
        // Tied to the view lifecycle, so collection stops when the view is destroyed; as a
        // StateFlow, searchKey hands over its current value as soon as collection starts.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                viewModel?.searchKey?.collect {
                    if (it is Result.Loading) {

                    } else if (it is Result.Success) {
                        adapter.setNewData(it.data)
                    }
                }
            }
        }
        loadData()
    }

    fun search(keyword: String) {
        _currentKeyword = keyword
        loadData()
    }

    fun loadData() {
        viewModel?.searchNewHot(_currentKeyword)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same "searchResult" key that onViewCreated reads back.
        outState.putString("searchResult", _currentKeyword)
        Log.e("SearchPlayletActivity-LOG", "存参数")
    }
}
