/*
 * Exposes withdrawal screen state as read-only StateFlows of Result, each backed by a private
 * MutableStateFlow that only this class writes. Every action sets its flow to Loading
 * synchronously, then launches a viewModelScope coroutine that replaces it with the repository's
 * Result. The three submit actions first fetch a soleId and call their submit endpoint only when
 * that fetch succeeds. Repeated calls are not cancelled, so whichever coroutine finishes last sets
 * the final value.
 */
package com.qu.playlet.me.viewmodel

import androidx.lifecycle.viewModelScope
import com.qu.core.base.PageResponse
import com.qu.core.http.Result
import com.qu.playlet.base.viewModel.BaseViewModel
import com.qu.playlet.datasource.DataRepository
import com.qu.playlet.me.model.AlipayInfo
import com.qu.playlet.me.model.WXWithModel
import com.qu.playlet.me.model.WithDrawHistoryModel
import com.qu.playlet.me.model.WithDrawInfoModel
import com.qu.playlet.weal.model.NewUserWelfareData
import com.qu.playlet.weal.model.UserSingnBody
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class WithCashViewModel : BaseViewModel() {

    private val _withDrawInfo = MutableStateFlow<Result<WithDrawInfoModel>>(Result.Loading)
    val withDrawInfo: StateFlow<Result<WithDrawInfoModel>> = _withDrawInfo
    /**
     * Written by aliPayWithDraw, not by addWithDraw; starts at NOTHING so nothing reads as in
     * progress before a submit.
     */
    private val _addWithDraw = MutableStateFlow<Result<Boolean>>(Result.NOTHING)
    val addWithDraw: StateFlow<Result<Boolean>> = _addWithDraw

    /**
     * Holds the outcome of addWithDraw; its Result carries a WXWithModel instead of a Boolean.
     */
    private val _wxaddWithDraw = MutableStateFlow<Result<WXWithModel>>(Result.NOTHING)
    val wxaddWithDraw: StateFlow<Result<WXWithModel>> = _wxaddWithDraw

    private val _addWithDrawSignIn = MutableStateFlow<Result<Boolean>>(Result.NOTHING)
    val addWithDrawSignIn: StateFlow<Result<Boolean>> = _addWithDrawSignIn

    private val _withDrawHistory =
        MutableStateFlow<Result<PageResponse<WithDrawHistoryModel>>>(Result.Loading)
    val withDrawHistory: StateFlow<Result<PageResponse<WithDrawHistoryModel>>> =
        _withDrawHistory

    private val _newUserWelfare =
        MutableStateFlow<Result<NewUserWelfareData>>(Result.Loading)
    val newUserWelfare: StateFlow<Result<NewUserWelfareData>> =
        _newUserWelfare

    private val _getAliPayInfo =
        MutableStateFlow<Result<AlipayInfo>>(Result.Loading)
    val getAliPayInfo: StateFlow<Result<AlipayInfo>> =
        _getAliPayInfo

    fun getNewUserWelfare() {
        _newUserWelfare.value = Result.Loading
        viewModelScope.launch {
            _newUserWelfare.value = DataRepository.get.getNewUserWelfare(false)
        }
    }

    fun getAlipayInfo() {
        _getAliPayInfo.value = Result.Loading
        viewModelScope.launch {
            _getAliPayInfo.value = DataRepository.get.getAlipayInfo()
        }
    }

    fun getWithDrawInfo() {//提现信息
        _withDrawInfo.value = Result.Loading
        viewModelScope.launch {
            _withDrawInfo.value = DataRepository.get.getWithDrawInfo()
        }
    }

    /**
     * Publishes to wxaddWithDraw, and leaves the addWithDraw flow untouched.
     */
    fun addWithDraw(amount: String) {
        _wxaddWithDraw.value = Result.Loading
        viewModelScope.launch {
            // The async is awaited at once, so the id fetch runs sequentially, just like a direct
            // suspend call in this coroutine.
            val result = async<Result<String>> { DataRepository.get.getSoleId() }.await()
            // Any non-Success result, including a repository Failure, is replaced by a
            // fixed-message Failure, so the original error is dropped.
            if (result !is Result.Success) {
                _wxaddWithDraw.value = Result.Failure(Exception("提现失败请稍后重试~"))
            } else {
                _wxaddWithDraw.value =
                    DataRepository.get.addWithDraw(amount, result.data)
            }
        }
    }


    fun aliPayWithDraw(amount: String) {
        _addWithDraw.value = Result.Loading
        viewModelScope.launch {
            val result = async<Result<String>> { DataRepository.get.getSoleId() }.await()
            if (result !is Result.Success) {
                _addWithDraw.value = Result.Failure(Exception("提现失败请稍后重试~"))
            } else {
                _addWithDraw.value =
                    DataRepository.get.aliPayWithDraw(amount, result.data)
            }
        }
    }

    /**
     * Each call replaces the whole value with one page; results from earlier pages are not
     * accumulated here.
     */
    fun getWithDrawHistory(pageNum: Int, startTime: String, endTime: String) {
        _withDrawHistory.value = Result.Loading
        viewModelScope.launch {
            _withDrawHistory.value =
                DataRepository.get.getWithDrawHistory(pageNum, startTime, endTime)
        }
    }

    fun withDrawSign() {//提现领金币签到
        _addWithDrawSignIn.value = Result.Loading
        viewModelScope.launch {
            val result = async<Result<String>> { DataRepository.get.getSoleId() }.await()
            // Same soleId gate as the withdrawal methods, but with its own failure message.
            if (result !is Result.Success) {
                _addWithDrawSignIn.value = Result.Failure(Exception("签到失败"))
            } else {
                // A null soleId in a Success is sent as an empty string in the sign-in body.
                _addWithDrawSignIn.value =
                    DataRepository.get.addCashSignIn(UserSingnBody(soleId = result.data ?: ""))
            }
        }
    }
}
