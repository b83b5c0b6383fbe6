/*
 * Holds two state flows for a screen: one with the eat-subsidy welfare data, loaded when the view
 * model is created and reloadable on demand, and one with the result of claiming gold. Each
 * request first sets its flow to Loading, then a coroutine in viewModelScope writes the outcome.
 * Claiming runs two repository calls in sequence: it fetches a sole id, then sends the claim with
 * that id.
 */
package com.qu.playlet.weal.viewmodel

import android.util.Pair
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.qu.core.http.Result
import com.qu.playlet.datasource.DataRepository
import com.qu.playlet.weal.model.NewUserWelfareData
import com.qu.playlet.weal.model.UserReceiveGoldBody
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ChowtimeViewModel : ViewModel() {

    private val _eatSubsidy = MutableStateFlow<Result<NewUserWelfareData>>(Result.Loading)
    val eatSubsidy: StateFlow<Result<NewUserWelfareData>> = _eatSubsidy

    private val _receiveGold = MutableStateFlow<Result<Pair<Boolean, String>>>(Result.Loading)
    val receiveGold: StateFlow<Result<Pair<Boolean, String>>> = _receiveGold

    init {
        getEatSubsidy()
    }

    fun getEatSubsidy() {
        _eatSubsidy.value = Result.Loading
        viewModelScope.launch {
            // The repository's Result is published unchanged, so a failure reaches collectors as
            // returned.
            _eatSubsidy.value = DataRepository.get.getEatSubsidy()
        }
    }

    // Fetches a sole id first, then claims the gold with it attached to the body
    fun receiveGold(body: UserReceiveGoldBody) {
        _receiveGold.value = Result.Loading
        viewModelScope.launch {
            // async followed at once by await runs the calls one after another, the same as
            // calling them directly.
            val soleId = async {
                DataRepository.get.getSoleId()
            }.await()
            if (soleId is Result.Success) {
                // This mutates the caller's body object, so the id stays set on it after the call.
                body.soleId = soleId.data
                val receiveGold = async {
                    DataRepository.get.receiveGold(body)
                }.await()
                if (receiveGold is Result.Success) {
                    // On success collectors get the claim's Boolean paired with the body's
                    // welfareBusinessCode; both failure branches post the same new exception and
                    // drop the underlying error.
                    _receiveGold.value = Result.Success(Pair.create(receiveGold.data, body.welfareBusinessCode))
                }
                else _receiveGold.value = Result.Failure(Exception("领取失败"))
            }
            else _receiveGold.value = Result.Failure(Exception("领取失败"))
        }
    }

}
