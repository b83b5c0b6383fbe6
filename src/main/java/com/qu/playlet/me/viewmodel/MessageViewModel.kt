/*
 * Loads one page of messages by page number through DataRepository and exposes it as a StateFlow
 * that, unlike the feedback flow, starts at Result.Loading.
 */
package com.qu.playlet.me.viewmodel

import androidx.lifecycle.viewModelScope
import com.qu.core.base.PageResponse
import com.qu.core.http.Result
import com.qu.playlet.base.viewModel.BaseViewModel
import com.qu.playlet.datasource.DataRepository
import com.qu.playlet.me.model.MessageModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MessageViewModel: BaseViewModel()  // 引用BaseViewModel
{
    private val _messageData = MutableStateFlow<Result<PageResponse<MessageModel>>>(Result.Loading)
    val messageData: StateFlow<Result<PageResponse<MessageModel>>> = _messageData

    fun getMessageList(pageNum: Int) {
        _messageData.value = Result.Loading
        viewModelScope.launch {
            // Each call launches its own coroutine, so overlapping calls may finish out of order
            // and the last to finish wins.
            _messageData.value = DataRepository.get.getMessageList(pageNum)
        }
    }
}
