/*
 * Shows a paged list of past withdrawals. On creation it requests page 1 from WithCashViewModel
 * and collects its withDrawHistory flow in lifecycleScope. The adapter's load-more callback
 * advances _pageNum and requests the next page. Each emitted result is handled according to the
 * current _pageNum, so the counter must change before a request is sent and step back when a page
 * fails.
 */
package com.qu.playlet.me.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.qu.core.base.BaseActivity
import com.qu.core.http.Result
import com.qu.playlet.databinding.ActivityWithCashHistoryBinding
import com.qu.playlet.me.adapter.WithCashHistoryAdapter
import com.qu.playlet.me.model.WithDrawHistoryModel
import com.qu.playlet.me.viewmodel.WithCashViewModel
import com.qu.playlet.playlet.view.PlayletLoadMoreView
import kotlinx.coroutines.launch

class WithCashHistoryActivity : BaseActivity<ActivityWithCashHistoryBinding>() {
    companion object {
        fun startActivity(activity: Activity) {
            var intent = Intent(activity, WithCashHistoryActivity::class.java)
            activity.startActivity(intent)
        }
    }

    private val withCashViewModel: WithCashViewModel by viewModels()
    var adapter = WithCashHistoryAdapter()

    /**
     * This is the page most recently requested. A value of 1 means the next success replaces the
     * whole list, and a higher value means it is appended.
     */
    var _pageNum = 1

    override fun onCreateView(): ActivityWithCashHistoryBinding {
        return ActivityWithCashHistoryBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding.titleBar.setTitle("提现历史") {
            finish()
        }
        adapter.setLoadMoreView(PlayletLoadMoreView())
        binding.rvHistory.adapter = adapter
        adapter.setOnLoadMoreListener({
            // The increment happens before the request, so the collector sees the new page number
            // when that page's result arrives.
            _pageNum ++
            withCashViewModel.getWithDrawHistory(_pageNum,"","")
        }, binding.rvHistory)
        withCashViewModel.getWithDrawHistory(_pageNum,"","")

        lifecycleScope.launch {
            launch {
                withCashViewModel.withDrawHistory.collect { result ->
                    when (result) {
                        is Result.Loading -> {}
                        is Result.Success -> {
                            // For example, the first load with _pageNum 1 replaces the list, while
                            // a scroll that raises it to 2 appends rows.
                            if (_pageNum == 1) {
                                adapter.setNewData(result.data.list as MutableList<WithDrawHistoryModel>?)
                            } else {
                                adapter.addData(result.data.list as MutableList<WithDrawHistoryModel>)
                            }
                            // After loadMoreEnd no further load-more callbacks are expected.
                            // loadMoreComplete lets the next scroll trigger one.
                            if (result.data.isLastPage) {
                                adapter.loadMoreEnd()
                            } else {
                                adapter.loadMoreComplete()
                            }
                        }

                        else -> {
                            // The failed page is requested again on retry, so step back to it.
                            if (_pageNum > 1) _pageNum--
                            adapter.loadMoreFail()
                        }
                    }
                }
            }
        }
    }
}
