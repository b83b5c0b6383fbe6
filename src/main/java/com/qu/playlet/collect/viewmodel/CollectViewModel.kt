/*
 * Holds the state for the watch-history and collected-video screens, and exposes the outcome of
 * each request as a StateFlow of Result. Each public method sets its flow to Loading. It then
 * launches a coroutine in viewModelScope that calls the shared DataRepository and writes the
 * returned Result back to that flow. Delete and collect calls wrap a successful payload in an
 * android.util.Pair with the ids or list position the caller passed, so the observer can update
 * just those rows. The coroutines are cancelled along with the ViewModel, so nothing is written
 * after it is cleared.
 */
package com.qu.playlet.collect.viewmodel

import android.util.Pair
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.qu.core.base.PageResponse
import com.qu.core.http.Result
import com.qu.playlet.datasource.DataRepository
import com.qu.playlet.home.model.VideoDetail
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class CollectViewModel : ViewModel() {
    private var _job: Job? = null
    private val _historyData = MutableStateFlow<Result<PageResponse<VideoDetail>>>(Result.Loading)
    val historyData: StateFlow<Result<PageResponse<VideoDetail>>> = _historyData

    private val _collectData = MutableStateFlow<Result<PageResponse<VideoDetail>>>(Result.Loading)
    val collectData: StateFlow<Result<PageResponse<VideoDetail>>> = _collectData

    private val _deleteHistory = MutableStateFlow<Result<Pair<Boolean?, List<String>>>>(Result.Loading)
    val deleteHistory: StateFlow<Result<Pair<Boolean?, List<String>>>> = _deleteHistory

    private val _deleteCollect = MutableStateFlow<Result<Pair<Boolean?, List<String>>>>(Result.Loading)
    val deleteCollect: StateFlow<Result<Pair<Boolean?, List<String>>>> = _deleteCollect

    /**
     * The collect and cancel-collect flows start at Result.NOTHING, while the list and delete
     * flows start at Result.Loading.
     */
    private val _collect = MutableStateFlow<Result<Pair<Boolean?, Int>>>(Result.NOTHING)
    val collect: StateFlow<Result<Pair<Boolean?, Int>>> = _collect

    private val _cancelCollect = MutableStateFlow<Result<Pair<Boolean?, Int>>>(Result.NOTHING)
    val cancelCollect: StateFlow<Result<Pair<Boolean?, Int>>> = _cancelCollect


    /**
     * The repository Result, whether success or failure, replaces the Loading value as it is. The
     * second argument is always an empty string. Two overlapping calls each launch their own
     * coroutine on the same flow, so whichever finishes last is the value observers keep.
     */
    fun getHistoryPageList(categoryId: String, pageNum: Int, isRecommend: Boolean) {
        _historyData.value = Result.Loading
        viewModelScope.launch {
            _historyData.value = DataRepository.get.getHistoryPageList(pageNum, "", categoryId, isRecommend)
        }
    }

    fun getCollectPageList(categoryId: String, pageNum: Int, isRecommend: Boolean) {
        _collectData.value = Result.Loading
        viewModelScope.launch {
            _collectData.value = DataRepository.get.getCollectPageList(pageNum, "", categoryId, isRecommend)
        }
    }

    /**
     * The result goes to deleteCollect, paired with the ids that were sent so the caller can drop
     * exactly those rows. If the result is not Success, the flow gets a Failure.
     */
    fun delWatchVideoList(deleteList: List<String>) {
        _deleteCollect.value = Result.Loading
        viewModelScope.launch {
            // Calling async and then await at once runs the repository call in order inside this
            // coroutine, so json is the same value a direct call would return.
            var json = async {
                DataRepository.get.delWatchVideoList(deleteList)
            }.await()
            if (json is Result.Success) {
                _deleteCollect.value = Result.Success(Pair.create(json!!.data, deleteList!!))
            }else{
                _deleteCollect.value = Result.Failure(Exception("删除失败～"))
            }
        }
    }

    /**
     * The result is paired with the sent ids. If the result is not Success, deleteHistory gets a
     * Failure.
     */
    fun deleteHistory(deleteList: List<String>) {
        _deleteHistory.value = Result.Loading
        viewModelScope.launch {
            var json = async {
                DataRepository.get.deleteHistory(deleteList)
            }.await()
            if (json is Result.Success) {
                _deleteHistory.value = Result.Success(Pair.create(json?.data!!, deleteList))
            }else{
                _deleteHistory.value = Result.Failure(Exception("删除失败～"))
            }
        }
    }
    /**
     * The position is never sent to the repository; it only comes back in the success pair. For
     * example, addCollect("42", 3) emits Success(Pair(data, 3)), which tells the observer to
     * refresh item 3.
     */
    fun addCollect(id: String,postion: Int) {
        _collect.value = Result.Loading
        viewModelScope.launch {
            var json = async {
                DataRepository.get.addCollect(id)
            }.await()
            if (json is Result.Success) {
                _collect.value = Result.Success(Pair.create(json?.data!!, postion!!))
            }else{
                _collect.value = Result.Failure(Exception("追剧失败～"))
            }
        }
    }
    fun cancelCollect(id: String,postion: Int) {
        _cancelCollect.value = Result.Loading
        viewModelScope.launch {
            var json = async {
                DataRepository.get.cancelCollect(id)
            }.await()
            // On success, the result is paired with the caller's position and goes to the
            // cancelCollect flow, just as addCollect pairs its result.
            if (json is Result.Success) {
                _cancelCollect.value = Result.Success(Pair.create(json?.data!!, postion!!))
            }else{
                _collect.value = Result.Failure(Exception("取消追剧失败～"))
            }
        }
    }
}
