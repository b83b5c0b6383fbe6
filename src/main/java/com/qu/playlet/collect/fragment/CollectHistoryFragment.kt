/*
 * Shows a paged watch-history list in which rows can be selected in an edit mode and deleted, and
 * each row can be collected or uncollected. Requests go through CollectViewModel, and four flows
 * collected in the view lifecycle scope deliver the results: history pages, delete results,
 * collect results and cancel results. _pageNum is shared by the code that starts a load and the
 * history collector, which uses it to decide whether to replace or append rows. _isEditStatus is
 * mirrored into the adapter, the parent's scrolling, the activity's bottom delete view and the
 * edit button text. A true value on the RxBus LOGIN_OUT channel reloads the list from page 1.
 */
package com.qu.playlet.collect.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.qu.core.base.BaseFragment
import com.qu.core.http.Result
import com.qu.core.utils.Live
import com.qu.core.utils.RxBus
import com.qu.playlet.MainActivity
import com.qu.playlet.R
import com.qu.playlet.collect.HomeCollectFragment
import com.qu.playlet.collect.adapter.CollectHistoryAdapter
import com.qu.playlet.collect.viewmodel.CollectViewModel
import com.qu.playlet.databinding.FragmentCollectHistoryBinding
import com.qu.playlet.playlet.view.PlayletLoadMoreView
import com.talrivel.playlet.utils.EventUtils
import kotlinx.coroutines.launch
import rx.android.schedulers.AndroidSchedulers

/**
 *  观看历史
 */
class CollectHistoryFragment: BaseFragment<FragmentCollectHistoryBinding>(R.layout.fragment_collect_history) {


    /**
     * Set by casting parentFragment in onViewCreated, so this fragment must be hosted inside
     * HomeCollectFragment or the cast throws a ClassCastException.
     */
    private lateinit var parent: HomeCollectFragment

    private val collectViewModel by viewModels<CollectViewModel>()

    /**
     * True while rows are selectable; item taps branch on it, and refreshEdit and the edit button
     * reset it.
     */
    private var _isEditStatus = false

    var adapter: CollectHistoryAdapter = CollectHistoryAdapter()
    /**
     * Set before each request and read when the result arrives: page 1 replaces the adapter data
     * and higher pages append, while a failed load-more rolls it back by one.
     */
    var _pageNum = 1

    override fun onBindView(view: View): FragmentCollectHistoryBinding {
        return FragmentCollectHistoryBinding.bind(view)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        parent = parentFragment as HomeCollectFragment



        // Entering edit mode disables pull-to-refresh and parent scrolling and shows the bottom
        // delete bar; leaving reverses these and clears every selection, so the next edit session
        // starts with nothing selected.
        binding.btnEdit.setOnClickListener {
            if (_isEditStatus){
                //编辑状态--->取消编辑
                binding.smartRefresh.setEnableRefresh(true)
                parent.canScrolling(true)
                (requireActivity() as MainActivity).hintBottomDeleteView()
                _isEditStatus = false
                binding.btnEdit.text = getString(R.string.collect_select_edit)

                //清除选中状态
                adapter.data.forEach {
                    it.isSelect = false
                }
            }else{
                //进入编辑状态
                binding.smartRefresh.setEnableRefresh(false)
                parent.canScrolling(false)
                (requireActivity() as MainActivity).showBottomDeleteView(true)
                _isEditStatus = true
                binding.btnEdit.text = getString(R.string.collect_select_finish)
            }


            //更新适配器
            adapter.setIsEdit(_isEditStatus)
            // A full refresh is used because every row's edit look and selection flag may have
            // changed.
            adapter.notifyDataSetChanged()
        }



        adapter.setIsEdit(_isEditStatus)
        adapter.setLoadMoreView(PlayletLoadMoreView())
        binding.rvHistory.adapter = adapter
        // In edit mode a tap flips the row's selection, and a null flag counts as unselected, so
        // it becomes true; outside edit mode the tap opens the detail page.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)  ?: return@setOnItemClickListener
            if (_isEditStatus){
                if (item.isSelect == true){
                    item.isSelect = false
                }
                else
                    item.isSelect = true

                adapter.notifyItemChanged(position)

            }else{
                EventUtils.goPlayletDetail(requireActivity(), item)
            }
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            when(view.id){
                R.id.btn_collect ->{
                    val item = adapter.getItem(position)?:return@setOnItemChildClickListener
                    // A null bingeWatching counts as not collected, so tapping adds it; the
                    // position is passed along so the result can update that same row.
                    val isCollect = (item.bingeWatching == true)
                    if (isCollect){
                        collectViewModel.cancelCollect(item.id?:"", position)
                    }else{
                        collectViewModel.addCollect(item.id?:"", position)
                    }
                }
            }
        }

        binding.smartRefresh.setOnRefreshListener {
            onLoadData()
        }
        // The page number rises before the request; on failure the history collector lowers it
        // again, e.g. a failed page 3 puts it back to 2 so the next load-more asks for 3 again.
        adapter.setOnLoadMoreListener({
            _pageNum ++
            collectViewModel.getHistoryPageList("",_pageNum, false)
        }, binding.rvHistory)


        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                collectViewModel.historyData.collect {
                    // Runs for every emission, Loading included, so the pull-to-refresh spinner
                    // stops as soon as anything arrives.
                    binding.smartRefresh.finishRefresh()
                    when(it){
                        is Result.Loading -> {
                        }
                        is Result.Success -> {
                            if (_pageNum == 1){
                                adapter.setNewData(it.data.list)
                            }else{
                                adapter.addData(it.data.list)
                            }
                            // loadMoreEnd stops further load-more calls, while loadMoreComplete
                            // lets the next scroll to the bottom request another page.
                            if (it.data.isLastPage){
                                adapter.loadMoreEnd()
                            }else{
                                adapter.loadMoreComplete()
                            }
                        }
                        else -> {
                            // A failure on page 1 leaves the page number and the current rows
                            // unchanged; only load-more failures are rolled back and marked as
                            // failed.
                            if (_pageNum > 1){
                                _pageNum --
                                adapter.loadMoreFail()
                            }
                        }
                    }
                }
            }
            launch {
                collectViewModel.deleteHistory.collect {
                    when(it){
                        is Result.Loading -> {
                        }
                        is Result.Success -> {
                            if (it.data.first == true){
                                // Walks from the end so that removing a row doesn't shift the
                                // indexes of rows not yet checked, e.g. selected rows 0 and 1 are
                                // removed as 1 and then 0.
                                for (i in adapter.data.size-1 downTo 0){
                                    if (adapter.data[i].isSelect == true){
                                        adapter.remove(i)
                                    }
                                }
                                parent.hintEdit()
                            }
                        }
                    }
                }
            }
            launch {
                collectViewModel.collect.collect {
                    when(it){
                        is Result.Loading -> {
                            showLoadingDialog()
                        }
                        is Result.Success -> {
                            hideLoadingDialog()
                            if (it.data.first == true){
                                // second carries the position sent with the request; when getItem
                                // gives null, the flag update and event are skipped and only that
                                // position is redrawn.
                                val item = adapter.getItem(it.data.second)
                                item?.bingeWatching = true
                                adapter.notifyItemChanged(it.data.second)
                                item?.let { it1 -> EventUtils.addCollect(it1) }
                            }
                        }
                        else -> {
                            hideLoadingDialog()
                        }
                    }
                }
            }
            launch {
                collectViewModel.cancelCollect.collect {
                    when(it){
                        is Result.Loading -> {
                            showLoadingDialog()
                        }
                        is Result.Success -> {
                            hideLoadingDialog()
                            if (it.data.first == true){
                                // Same handling as the collect result, with the flag set to false
                                // and the remove event sent instead.
                                val item = adapter.getItem(it.data.second)
                                item?.bingeWatching = false
                                adapter.notifyItemChanged(it.data.second)
                                item?.let { it1 -> EventUtils.removeCollect(it1) }
                            }
                        }
                        else -> {
                            hideLoadingDialog()
                        }
                    }
                }
            }
        }





        //收到刷新通知后从第一页重新加载
        val subscription = RxBus.toObservable(Boolean::class.javaObjectType, RxBus.LOGIN_OUT)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(Live.bindLifecycle(this))
            .subscribe {
                // False values are ignored; true starts over from the first page.
                if (it){
                    _pageNum = 1
                    onLoadData()
                }
            }
        addSubscription(subscription)
    }




    /**
     * Always returns true after requesting page 1, with an empty first argument and false as the
     * last.
     */
    override fun onLoadData(): Boolean {
        _pageNum = 1
        collectViewModel.getHistoryPageList("",_pageNum, false)
        return true
    }


    /**
     * Runs the same exit-edit steps as the edit button's cancel branch, but can be called from
     * outside this fragment.
     */
    fun refreshEdit(){
        binding.smartRefresh.setEnableRefresh(true)
        parent.canScrolling(true)
        (requireActivity() as MainActivity).hintBottomDeleteView()
        _isEditStatus = false
        binding.btnEdit.text = "编辑"

        //清除选中状态
        adapter.data.forEach {
            it.isSelect = false
        }

        //更新适配器
        adapter.setIsEdit(_isEditStatus)
        adapter.notifyDataSetChanged()
    }


    /**
     * Sends the ids of the selected rows, with null ids sent as empty strings; the deleteHistory
     * collector later removes whichever rows are still flagged as selected. If nothing is
     * selected, an empty list is still sent.
     */
    fun delete(){
        //获取选中的列表
        val ids = mutableListOf<String>()
        adapter.data.forEach {
            if (it.isSelect == true){
                ids.add(it.id?:"")
            }
        }
        collectViewModel.deleteHistory(ids)
    }


    companion object{
        /**
         * Takes no arguments, so the fragment needs nothing from a Bundle.
         */
        fun create(): CollectHistoryFragment {
            return CollectHistoryFragment()
        }

    }
}
