/*
 * Exposes the welfare screen's server data and actions as StateFlows of Result, with one private
 * mutable flow per request kind and a read-only public view of it. Each public method sets its
 * flow to Loading synchronously and then launches a coroutine in viewModelScope that replaces that
 * value with the repository's result. Observers therefore see Loading before the outcome arrives.
 * Sign-in and gold receiving first fetch a sole id from the repository and write it into the
 * request body. If that fetch fails, they publish a Failure without making the main call. Repeated
 * calls start independent coroutines that write to the same flow, so a later-finishing result
 * overwrites an earlier one.
 */
package com.qu.playlet.weal.viewmodel

import android.util.Pair
import androidx.lifecycle.viewModelScope
import com.qu.core.http.Result
import com.qu.playlet.base.viewModel.BaseViewModel
import com.qu.playlet.datasource.DataRepository
import com.qu.playlet.weal.model.AnswerData
import com.qu.playlet.weal.model.NewUserWelfareData
import com.qu.playlet.weal.model.UserGoldAndCashData
import com.qu.playlet.weal.model.UserReceiveGoldBody
import com.qu.playlet.weal.model.UserSingnBody
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class WealViewModel :BaseViewModel(){
    /**
     * NOTHING marks the idle state before any request, which is distinct from Loading.
     */
    private val _userGoldAndCash = MutableStateFlow<Result<UserGoldAndCashData>>(Result.NOTHING)
    val userGoldAndCash: StateFlow<Result<UserGoldAndCashData>> = _userGoldAndCash

    /**
     * Starts at Loading rather than NOTHING, so observers show a loading state before
     * loadNewUserWelfare is ever called.
     */
    private val _newUserWelfare = MutableStateFlow<Result<NewUserWelfareData>>(Result.Loading)
    val newUserWelfare: StateFlow<Result<NewUserWelfareData>> = _newUserWelfare

    private val _newUserSignIn = MutableStateFlow<Result<Boolean>>(Result.NOTHING)
    val newUserSignIn: StateFlow<Result<Boolean>> = _newUserSignIn

    /**
     * The first value is the repository's success data, and the second is the request body's
     * welfareBusinessCode, so observers can tell which item was received.
     */
    private val _receiveGold = MutableStateFlow<Result<Pair<Boolean, String?>>>(Result.NOTHING)
    val receiveGold: StateFlow<Result<Pair<Boolean, String?>>> = _receiveGold

    private val _watchVideoWelfare = MutableStateFlow<Result<NewUserWelfareData>>(Result.NOTHING)
    val watchVideoWelfare: StateFlow<Result<NewUserWelfareData>> = _watchVideoWelfare

    private val _dailyWelfare = MutableStateFlow<Result<NewUserWelfareData>>(Result.NOTHING)
    val dailyWelfare: StateFlow<Result<NewUserWelfareData>> = _dailyWelfare

    private val _answer = MutableStateFlow<Result<AnswerData>>(Result.NOTHING)
    val answer: StateFlow<Result<AnswerData>> = _answer

    private val _updateDailyWelfare = MutableStateFlow<Result<Boolean>>(Result.NOTHING)
    val updateDailyWelfare: StateFlow<Result<Boolean>> = _updateDailyWelfare

    fun loadAnswer() {
        _answer.value = Result.Loading
        viewModelScope.launch {
            _answer.value = DataRepository.get.getAnswer()
        }
    }

    /**
     * The repository's result is published as is, including any failure.
     */
    fun updateDailyWelfare(welfareBusinessCode: String) {
        _updateDailyWelfare.value = Result.Loading
        viewModelScope.launch {
            _updateDailyWelfare.value = DataRepository.get.updateDailyWelfare(welfareBusinessCode)
        }
    }

    fun loadUserGoldAndCash() {
        _userGoldAndCash.value = Result.Loading
        viewModelScope.launch {
            _userGoldAndCash.value = DataRepository.get.getUserGoldAndCash()
        }
    }

    fun loadNewUserWelfare() {
        _newUserWelfare.value = Result.Loading
        viewModelScope.launch {
            _newUserWelfare.value = DataRepository.get.getNewUserWelfare(true)
        }
    }

    /**
     * orders defaults to null and is passed straight into the request body.
     */
    fun signIn(orders:MutableList<String>?=null) {
        val body = UserSingnBody(orders, null)
        _newUserSignIn.value = Result.Loading
        viewModelScope.launch {
            // The call is awaited right away, so the sole id is always fetched before the sign-in
            // request starts.
            val soleIdData = async { DataRepository.get.getSoleId() }
            val result = soleIdData.await()
            // Any non-Success result becomes a generic failure, so the repository's own error is
            // not passed on.
            if (result !is Result.Success) {
                _newUserSignIn.value = Result.Failure(Exception("签到失败"))
                return@launch
            }
            // soleId has to be set on the body before signIn is called, because the body is sent
            // as is.
            body.soleId= result.data
            _newUserSignIn.value = DataRepository.get.signIn(body)
        }
    }

    /**
     * The caller's body is changed in place, because its soleId is overwritten with a freshly
     * fetched value.
     */
    fun receiveGold(body: UserReceiveGoldBody) {
        _receiveGold.value = Result.Loading
        viewModelScope.launch {
            val soleIdData = async { DataRepository.get.getSoleId() }
            val result = soleIdData.await()
            if (result !is Result.Success) {
                _receiveGold.value = Result.Failure(Exception("领取失败"))
                return@launch
            }
            body.soleId = result.data
            val receiveGoldData = async { DataRepository.get.receiveGold(body) }
            val goldResult = receiveGoldData.await()
            // On a non-Success result, the repository's error is replaced by the same generic
            // failure used for a missing sole id.
            if (goldResult is Result.Success) {
                _receiveGold.value = Result.Success(Pair.create(goldResult.data,body.welfareBusinessCode))
            } else {
                _receiveGold.value = Result.Failure(Exception("领取失败"))
            }
        }
    }

    /**
     * Works like loadUserGoldAndCash, but for the watch-video welfare list.
     */
    fun loadWatchVideoWelfare() {
        _watchVideoWelfare.value = Result.Loading
        viewModelScope.launch {
            _watchVideoWelfare.value = DataRepository.get.getWatchVideoWelfare()
        }
    }

    /**
     * Works like loadUserGoldAndCash, but for the daily welfare list.
     */
    fun loadDailyWelfare() {
        _dailyWelfare.value = Result.Loading
        viewModelScope.launch {
            _dailyWelfare.value = DataRepository.get.getDailyWelfare()
        }
    }
}
