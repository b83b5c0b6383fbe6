/*
 * Loads home-screen short-drama data and exposes it as four read-only StateFlows: hot lists,
 * category items, recommendations and the user's gold and cash. Every loader first sets its flow
 * to Loading, then replaces that with the repository's Result inside viewModelScope. Hot data
 * joins two repository calls into one Pair. Category loads cancel the previous request, so only
 * the latest type's result lands.
 */
package com.qu.playlet.playlet.viewmodel

import android.util.Pair
import androidx.lifecycle.viewModelScope
import com.qu.core.base.PageResponse
import com.qu.core.http.Result
import com.qu.playlet.base.viewModel.BaseViewModel
import com.qu.playlet.datasource.DataRepository
import com.qu.playlet.home.model.VideoDetail
import com.qu.playlet.playlet.model.PlayletCategotyTypeData
import com.qu.playlet.weal.model.UserGoldAndCashData
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class HomePlayletViewModel : BaseViewModel() {
    //热剧集合
    private val _playletHot = MutableStateFlow<Result<Pair<List<VideoDetail>, List<VideoDetail>>>>(Result.Loading)
    val playletHot: StateFlow<Result<Pair<List<VideoDetail>, List<VideoDetail>>>> = _playletHot

    //短剧类型
    private val _playletCategoty = MutableStateFlow<Result<List<PlayletCategotyTypeData>>>(Result.Loading)
    val playletCategoty: StateFlow<Result<List<PlayletCategotyTypeData>>> = _playletCategoty
    /**
     * Holds the most recent category request so the next call to getPlayletCategoty can cancel it.
     */
    private var _job: Job? = null

    //推荐数据
    private val _playletRecommendData = MutableStateFlow<Result<PageResponse<VideoDetail>>>(Result.Loading)
    val playletRecommendData: StateFlow<Result<PageResponse<VideoDetail>>> = _playletRecommendData
    private val _userGoldAndCash = MutableStateFlow<Result<UserGoldAndCashData>>(Result.Loading)
    val userGoldAndCash: StateFlow<Result<UserGoldAndCashData>> = _userGoldAndCash

    fun loadUserGoldAndCash() {
        // Loading is set synchronously, before the coroutine starts, so collectors see it before
        // the request finishes.
        _userGoldAndCash.value = Result.Loading
        viewModelScope.launch {
            _userGoldAndCash.value = DataRepository.get.getUserGoldAndCash()
        }
    }

    fun getHotData() {
        _playletHot.value = Result.Loading
        viewModelScope.launch {
            // Each async is awaited right away, so the two requests run one after the other, not
            // in parallel; they differ only in the first argument.
            val hot1 = async { DataRepository.get.getPlayletHot(1, 1, 3) }.await()
            val hot2 = async { DataRepository.get.getPlayletHot(2, 1, 3) }.await()
            // If either result is not Success, the first non-Success result is emitted.
            if (hot1 is Result.Success && hot2 is Result.Success) {
                _playletHot.value = Result.Success(Pair.create(hot1.data.list, hot2.data.list))
            } else {
                // A non-Success Result is re-typed to the Pair flow's type so it can be emitted as
                // it is, without wrapping.
                @Suppress("UNCHECKED_CAST")
                val failed = (if (hot1 !is Result.Success) hot1 else hot2) as Result<Pair<List<VideoDetail>, List<VideoDetail>>>
                _playletHot.value = failed
            }
        }
    }

    fun getPlayletRecommend() {
        _playletRecommendData.value = Result.Loading
        viewModelScope.launch {
            // The arguments are fixed, so every call repeats the same request instead of moving to
            // another page.
            _playletRecommendData.value = DataRepository.get.getPlayletList(1, 10, "", "", true)
        }
    }

    fun getPlayletCategoty(type: String) {
        // Without this cancel, a slower response for an earlier type could arrive last and
        // overwrite the newer type's categories.
        _job?.cancel()
        _playletCategoty.value = Result.Loading
        _job = viewModelScope.launch {
            _playletCategoty.value = DataRepository.get.getPlayletCategoty(type)
        }
    }
}
