/*
 * Shows a paged list of playlets for one category id taken from the fragment arguments. The view
 * model fetches each page, and the fragment collects its playletClassData flow to switch between
 * loading, error and content states. Page number 1 replaces the adapter's data and any higher page
 * appends to it, so _pageNum must be set before each request. Tapping an item opens its detail
 * screen.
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
import com.qu.playlet.databinding.FragmentPlayletClassBinding
import com.qu.playlet.playlet.adapter.PlayletClassAdapter
import com.qu.playlet.playlet.view.PlayletLoadMoreView
import com.qu.playlet.playlet.viewmodel.PlayletClassViewModel
import com.qu.playlet.utils.NoDoubleItemClickListener
import com.talrivel.playlet.utils.EventUtils
import kotlinx.coroutines.launch

class PlayletClassFragment : BaseFragment<FragmentPlayletClassBinding>(R.layout.fragment_playlet_class) {

	companion object {
		var KEY_TYPE = "categoryId"
		/**
		 * The id is stored in the arguments bundle under KEY_TYPE, so the fragment can be built
		 * with no constructor parameters.
		 */
		fun create(categoryId: String): PlayletClassFragment {
			val fragment = PlayletClassFragment()
			val args = Bundle()
			args.putString(KEY_TYPE, categoryId)
			fragment.arguments = args

			return fragment
		}
	}

	override fun setStateView() = binding.rvList

	private val playletViewModel: PlayletClassViewModel by viewModels()
	var adapter = PlayletClassAdapter()

	var _pageNum = 1
	var _categoryId = ""

	override fun onViewCreated(savedInstanceState: Bundle?) {
		binding.rvList.adapter = adapter
		adapter.setLoadMoreView(PlayletLoadMoreView())

		// If the argument is missing, an empty category id is still sent to the view model.
		_categoryId = arguments?.getString(KEY_TYPE) ?: ""

		// 监听事件
		adapter.setOnItemClickListener(object : NoDoubleItemClickListener() {
			override fun onNoDoubleItemClick(
				adapter: BaseQuickAdapter<*, *>?,
				view: View,
				position: Int
			) {
				this@PlayletClassFragment.adapter.getItem(position)?.let {
					EventUtils.goPlayletDetail(requireActivity(), it)
				}
			}
		})

		adapter.setOnLoadMoreListener({
			// The page number goes up before the request, so the Success branch sees a value above
			// 1 and appends. For example, after page 1, reaching the end requests page 2.
			_pageNum++
			playletViewModel.getClassData(_categoryId, _pageNum, false)
		}, binding.rvList)

		viewLifecycleOwner.lifecycleScope.launch {
			launch {
				playletViewModel.playletClassData.collect {
					when (it) {
						is Result.Loading -> {
							showLoading()
						}

						is Result.Failure -> {
							showError()
						}

						is Result.Success -> {
							showContent()
							if (_pageNum == 1) {
								adapter.setNewData(it.data.list)
							} else {
								adapter.addData(it.data.list)
							}
							// loadMoreEnd stops further load-more callbacks once the last page
							// arrives, while loadMoreComplete lets the next scroll to the end fire
							// again.
							if (it.data.isLastPage) {
								adapter.loadMoreEnd()
							} else {
								adapter.loadMoreComplete()
							}
						}
					}
				}
			}
		}
	}

	override fun onLoadData(): Boolean {
		loadData()
		return super.onLoadData()
	}

	override fun onReloadData() {
		loadData()
	}

	fun loadData() {
		// Resetting to 1 makes the next Success replace the list instead of appending to it, both
		// on the first load and on a reload after an error.
		_pageNum = 1
		playletViewModel.getClassData(_categoryId, _pageNum, false)
	}

	override fun onBindView(view: View) = FragmentPlayletClassBinding.bind(view)
}
