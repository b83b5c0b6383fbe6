/*
 * Holds the search screen's network results as StateFlows that each start at Loading, and keeps a
 * local search history in DataRepository. Each request method first sets its flow to Loading, then
 * launches a coroutine in viewModelScope that assigns the repository's result, so collectors see
 * Loading and then the outcome. Only the recommend request keeps its Job and cancels the previous
 * one; the other requests can overlap, and whichever finishes last sets the value. The history
 * methods run at once and store the list as a JSON string array.
 */
package com.qu.playlet.search.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.qu.core.base.PageResponse
import com.qu.core.http.Result
import com.qu.playlet.datasource.DataRepository
import com.qu.playlet.home.model.VideoDetail
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * 搜索页ViewModel
 */
class SearchViewModel : ViewModel() {
    private val _playletRecommendData = MutableStateFlow<Result<PageResponse<VideoDetail>>>(Result.Loading)
    val playletRecommendData: StateFlow<Result<PageResponse<VideoDetail>>> = _playletRecommendData
    private val _searchHotData = MutableStateFlow<Result<PageResponse<VideoDetail>>>(Result.Loading)
    val searchHotData: StateFlow<Result<PageResponse<VideoDetail>>> = _searchHotData
    private val _addSearchHot = MutableStateFlow<Result<Boolean>>(Result.Loading)
    val addSearchHot: StateFlow<Result<Boolean>> = _addSearchHot
    private val _searchKey = MutableStateFlow<Result<List<String>>>(Result.Loading)
    val searchKey: StateFlow<Result<List<String>>> = _searchKey
    /**
     * Job of the latest recommend request, kept so the next call can cancel it.
     */
    private var playletRecommendJob: Job? = null

    /**
     * 短剧推荐列表
     */
    fun getPlayletRecommend(pageNum: Int, keyName: String) {
        // Loading is set before the request starts so collectors see it at once. Any earlier request
        // still running is cancelled, so only the latest request's response is kept.
        playletRecommendJob?.cancel()
        _playletRecommendData.value = Result.Loading
        // 启动协程
        playletRecommendJob = viewModelScope.launch {
            //拿列表信息
            _playletRecommendData.value = DataRepository.get.getPlayletList(pageNum, 12, keyName, "", false)
        }
    }

    /**
     * 搜索热榜
     */
    fun getSearchHot(pageNum: Int) {
        _searchHotData.value = Result.Loading
        // 启动协程
        viewModelScope.launch {
            _searchHotData.value = DataRepository.get.getSearchHotList(pageNum, 12)
        }
    }

    /**
     * 添加搜索历史热榜
     */
    fun addSearchHot(id: String) {
        _addSearchHot.value = Result.Loading
        // 启动协程
        viewModelScope.launch {
            _addSearchHot.value = DataRepository.get.addSearchHot(id)
        }
    }

    /**
     * 搜索关键字
     */
    fun searchNewHot(key: String) {
        _searchKey.value = Result.Loading
        // 启动协程
        viewModelScope.launch {
            _searchKey.value = DataRepository.get.searchKey(key)
        }
    }

    /**
     * 存储本地缓存 max == 10
     */
    fun insertHistory(keyword: String): List<String> {
        // The new keyword goes in first, so the history is ordered newest first.
        val list = ArrayList<String>()
        list.add(keyword)
        val json = DataRepository.get.getSearchHistory()
        if (json == null || json.isEmpty()) {
            //空的
        } else {
            // Gson can return null here, for example when the JSON is "null"; the next line treats
            // that as an empty list.
            val items: MutableList<String>? = Gson().fromJson(json, object : TypeToken<List<String>>() {}.type)
            val itemsArray = items ?: ArrayList()
            // Runs over the indices backwards and removes one copy of the keyword for each match,
            // so no older duplicate survives. Example: saved ["b","a","c"] plus "a" gives
            // ["a","b","c"].
            for (s in itemsArray.indices.reversed()) {
                if (itemsArray[s] == keyword) {
                    itemsArray.remove(keyword)
                }
            }
            list.addAll(itemsArray)
        }
        //留10个
        val subList = list.subList(0, if (list.size <= 10) list.size else 10)
        DataRepository.get.saveSearchHistory(Gson().toJson(subList))
        // The returned list is the same trimmed list that was just saved.
        return subList
    }

    /**
     * 获取搜索历史
     */
    fun getHistoryData(): List<String> {
        val list = ArrayList<String>()
        val json = DataRepository.get.getSearchHistory()
        if (json == null || json.isEmpty()) {
            //空的
        } else {
            // Only reads the history; a null parse result gives an empty list.
            val items: List<String>? = Gson().fromJson(json, object : TypeToken<List<String>>() {}.type)
            list.addAll(items ?: ArrayList())
        }
        return list
    }
}
