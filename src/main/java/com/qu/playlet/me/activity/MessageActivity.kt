/*
 * Shows a paged message list driven by MessageViewModel. Setup wires the adapter, requests page 1
 * and starts collecting messageModel.messageData in lifecycleScope. Each Success result replaces
 * or extends the list, and then either ends load-more or re-enables it. The shared _pageNum is
 * changed by the load-more listener and by reload, then read by the collector to decide between
 * replace and append.
 */
package com.qu.playlet.me.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.qu.core.base.BaseActivity
import com.qu.core.http.Result
import com.qu.playlet.R
import com.qu.playlet.databinding.ActivityMessageBinding
import com.qu.playlet.me.adapter.MessgaeAdapter
import com.qu.playlet.me.viewmodel.MessageViewModel
import com.qu.playlet.playlet.view.PlayletLoadMoreView
import kotlinx.coroutines.launch

class MessageActivity :BaseActivity<ActivityMessageBinding>(){

    private val messageModel by viewModels<MessageViewModel>()
    var adapter  = MessgaeAdapter()
    override fun onCreateView(): ActivityMessageBinding {
        return ActivityMessageBinding.inflate(layoutInflater)
    }
    /**
     * Current page, starting at 1. The collector compares it with 1 on every result, so it must be
     * updated before each request is sent.
     */
    var _pageNum =1
    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding.titleBar.setTitle(getString(R.string.message_title)) { finish() }
        binding.rvMessage.adapter =adapter
        adapter.setOnLoadMoreListener({
            // Incrementing before the request makes the arriving result append; for example, after
            // page 1 a scroll to the end asks for page 2.
            _pageNum++
            messageModel.getMessageList(_pageNum)
        },binding.rvMessage)
        adapter.setLoadMoreView(PlayletLoadMoreView())
        adapter.setEmptyView(R.layout.layout_message_item_empty,binding.rvMessage)
        messageModel.getMessageList(_pageNum)
        lifecycleScope.launch {
            launch { getMessageListData() }
        }

    }

    override fun setStateView(): View {
        return binding.main
    }

    override fun onReloadData() {
        super.onReloadData()
        // Resetting to 1 makes the next Success replace the stale rows instead of appending to
        // them.
        _pageNum =1
        messageModel.getMessageList(_pageNum)
    }
    companion object{
        fun startActivity(activity: Activity){
            activity.startActivity(Intent(activity,MessageActivity::class.java))
        }
    }
    suspend fun getMessageListData(){
        messageModel.messageData.collect { result->
            when(result) {
                is Result.Loading ->showLoading()
                is Result.Success -> {
                    showContent()
                    if (_pageNum == 1){
                        adapter.setNewData(result.data.list)
                    }else{

                        adapter.addData(result.data.list)
                    }
                    // The last page switches the footer to its end state; otherwise the footer is
                    // re-enabled for the next page.
                    if (result.data.isLastPage){
                        adapter.loadMoreEnd()
                    }else{
                        adapter.loadMoreComplete()
                    }

                }
                // A failed later page keeps the list and lets that page be retried.
                else -> if (_pageNum > 1) {
                    // Stepping back makes the next load-more retry the same page; a failed page 3
                    // returns the counter to 2, so the next increment asks for 3 again.
                    _pageNum--
                    showContent()
                    adapter.loadMoreFail()
                } else showError()
            }
        }
    }
}
