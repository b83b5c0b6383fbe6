/*
 * Sends feedback through DataRepository and exposes the outcome as a StateFlow that starts at
 * Result.NOTHING before any call.
 */
package com.qu.playlet.me.viewmodel

import androidx.lifecycle.viewModelScope
import com.qu.core.http.Result
import com.qu.playlet.base.viewModel.BaseViewModel
import com.qu.playlet.datasource.DataRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class FeedBackViewModel: BaseViewModel()  // 引用BaseViewModel
{

    private val _addFeedBack = MutableStateFlow<Result<Boolean>>(Result.NOTHING)
    val addFeedBack: StateFlow<Result<Boolean>> = _addFeedBack

    fun addFeedBack(feedback: String, annexUrl: String, scenario: String, tel: String) {
        // Set before launching, so collectors see Loading at once; the coroutine later replaces it
        // with the repository's Result.
        _addFeedBack.value = Result.Loading
        viewModelScope.launch {
            _addFeedBack.value = DataRepository.get.addFeedBack(feedback, annexUrl, scenario, tel)
        }
    }
}
