/*
 * Holds the UI state for a playlet detail screen and the requests that fill it: video detail,
 * recommendations, and like and collect toggles. Each public StateFlow is a read-only view of a
 * private MutableStateFlow that starts as Result.Loading. Each request method first sets its flow
 * back to Loading, then launches a coroutine in viewModelScope that stores the DataRepository
 * result. Two helper methods split an episode count into labelled groups whose size comes from
 * episodeDivideStep.
 */
package com.qu.playlet.playletdetail.viewmodel

import androidx.lifecycle.viewModelScope
import com.bytedance.sdk.djx.model.DJXEpisodeStatus
import com.qu.core.base.PageResponse
import com.qu.core.http.Result
import com.qu.playlet.base.viewModel.BaseViewModel
import com.qu.playlet.datasource.DataRepository
import com.qu.playlet.home.model.VideoDetail
import com.qu.playlet.playletdetail.model.DramaEpisodeDivide
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PlayletDetailViewModel : BaseViewModel() {

    private var _job: Job? = null

    /**
     * Collectors see Loading until the first request finishes, even if no request has been made
     * yet.
     */
    private val _addLike: MutableStateFlow<Result<Boolean>> = MutableStateFlow(Result.Loading)

    val addLike: StateFlow<Result<Boolean>>
        get() = _addLike

    private val _cancelLike: MutableStateFlow<Result<Boolean>> = MutableStateFlow(Result.Loading)

    val cancelLike: StateFlow<Result<Boolean>>
        get() = _cancelLike

    private val _collect: MutableStateFlow<Result<Boolean>> = MutableStateFlow(Result.Loading)

    val collect: StateFlow<Result<Boolean>>
        get() = _collect

    private val _cancelCollect: MutableStateFlow<Result<Boolean>> = MutableStateFlow(Result.Loading)

    val cancelCollect: StateFlow<Result<Boolean>>
        get() = _cancelCollect

    private val _videoDetail: MutableStateFlow<Result<VideoDetail>> = MutableStateFlow(
        Result.Loading
    )

    val videoDetail: StateFlow<Result<VideoDetail>>
        get() = _videoDetail


    private val _playletRecommendData: MutableStateFlow<Result<PageResponse<VideoDetail>>> =
        MutableStateFlow(Result.Loading)

    val playletRecommendData: StateFlow<Result<PageResponse<VideoDetail>>>
        get() = _playletRecommendData


    /**
     * Loading is set synchronously before the launch, so the screen shows it at once. Earlier
     * calls are not cancelled, so the coroutine that finishes last sets the final value.
     */
    fun getVideoDetail(id: String, platType: Int) {
        _videoDetail.value = Result.Loading
        viewModelScope.launch {
            _videoDetail.value = DataRepository.get.getVideoDetail(id, platType)
        }
    }

    /**
     * Likes and collects each have their own flow, so adding and cancelling can be observed
     * separately.
     */
    fun addLike(id: String) {
        _addLike.value = Result.Loading
        viewModelScope.launch {
            _addLike.value = DataRepository.get.addLike(id)
        }
    }

    fun cancelLike(id: String) {
        _cancelLike.value = Result.Loading
        viewModelScope.launch {
            _cancelLike.value = DataRepository.get.cancelLike(id)
        }
    }

    fun addCollect(id: String) {
        _collect.value = Result.Loading
        viewModelScope.launch {
            _collect.value = DataRepository.get.addCollect(id)
        }
    }

    fun cancelCollect(id: String) {
        _cancelCollect.value = Result.Loading
        viewModelScope.launch {
            _cancelCollect.value = DataRepository.get.cancelCollect(id)
        }
    }

    /**
     * Every call passes the same fixed arguments, so repeated calls ask for the same data again.
     */
    fun getPlayletRecommend() {
        _playletRecommendData.value = Result.Loading
        viewModelScope.launch {
            _playletRecommendData.value = DataRepository.get.getPlayletList(1, 12, "", "", true)
        }
    }

    /**
     * Only the list size is read. For example, with 75 episodes i takes 1, 31 and 61, giving the
     * labels 1-30, 31-60 and 61-75.
     */
    fun createCSJEpisodeDivide(data: List<DJXEpisodeStatus>): List<DramaEpisodeDivide> {
        val mutableList = mutableListOf<DramaEpisodeDivide>()
        val step = episodeDivideStep()
        // With an empty list the range 1..0 is empty, so an empty list is returned.
        for (i in 1..data.size step step) {
            var end = if (data.size <= step) {
                data.size
            } else {
                i + step - 1
            }
            // The last group ends at the final episode
            if (end > data.size) {
                end = data.size
            }
            // The third argument is true only for the group that starts at episode 1.
            mutableList += DramaEpisodeDivide("$i-$end", i, i == 1)
        }
        return mutableList
    }

    /**
     * Groups episodes the same way as createCSJEpisodeDivide, again reading only the list size and
     * never its elements.
     */
    fun createKSEpisodeDivide(data: List<Int>): List<DramaEpisodeDivide> {
        val mutableList = mutableListOf<DramaEpisodeDivide>()
        val step = episodeDivideStep()
        for (i in 1..data.size step step) {
            var end = if (data.size <= step) {
                data.size
            } else {
                i + step - 1
            }
            // The last group ends at the final episode
            if (end > data.size) {
                end = data.size
            }
            mutableList += DramaEpisodeDivide("$i-$end", i, i == 1)
        }
        return mutableList
    }


    /**
     * Both divide methods use this size, so changing it changes the group labels of both.
     */
    fun episodeDivideStep() = 30
}
