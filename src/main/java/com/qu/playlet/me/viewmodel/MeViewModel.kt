/*
 * Holds one StateFlow of Result per account operation, which a screen observes. Each public method
 * (except getUserGoldAndCash) first sets its flow to Loading, then launches a coroutine in
 * viewModelScope that calls DataRepository and publishes the returned Result. updateUserInfo
 * chains a user-info fetch and caches it as JSON in DataSP. sendSmsVerifyCode first fetches a sole
 * id. The flows share no state, and a repeated call races the earlier one, so whichever finishes
 * last wins.
 */
package com.qu.playlet.me.viewmodel

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.qu.core.http.Result
import com.qu.playlet.base.viewModel.BaseViewModel
import com.qu.playlet.datasource.DataRepository
import com.qu.playlet.datasource.local.sharedpreferences.DataSP
import com.qu.playlet.me.model.AppSettingInfo
import com.qu.playlet.me.model.UpdateUserInfoBody
import com.qu.playlet.weal.model.UserGoldAndCashData
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MeViewModel : BaseViewModel() {

    /**
     * Starts at Loading instead of NOTHING, so observers see a loading state before the first
     * fetch; the other flows start idle.
     */
    private val _userGoldAndCash = MutableStateFlow<Result<UserGoldAndCashData>>(Result.Loading)
    val userGoldAndCash: StateFlow<Result<UserGoldAndCashData>> = _userGoldAndCash

    private val _updateUserInfo = MutableStateFlow<Result<Boolean>>(Result.NOTHING)
    val updateUserInfo: StateFlow<Result<Boolean>> = _updateUserInfo

    private val _sendSmsVerifyCode = MutableStateFlow<Result<Boolean>>(Result.NOTHING)
    val sendSmsVerifyCode: StateFlow<Result<Boolean>> = _sendSmsVerifyCode

    private val _loginout = MutableStateFlow<Result<Boolean>>(Result.NOTHING)
    val loginout: StateFlow<Result<Boolean>> = _loginout

    private val _appSettingData = MutableStateFlow<Result<AppSettingInfo>>(Result.NOTHING)
    val appSettingData: StateFlow<Result<AppSettingInfo>> = _appSettingData

    private val _bindingAli = MutableStateFlow<Result<Boolean>>(Result.NOTHING)
    val bindingAli: StateFlow<Result<Boolean>> = _bindingAli


    /**
     * This method never resets to Loading, so a repeat call keeps showing the previous result
     * until the new one arrives.
     */
    fun getUserGoldAndCash() {
        viewModelScope.launch {
            _userGoldAndCash.value = DataRepository.get.getUserGoldAndCash()
        }
    }


    fun updateUserInfo(body: UpdateUserInfoBody) {
        _updateUserInfo.value = Result.Loading
        viewModelScope.launch {
            val updateUserData = async {
                DataRepository.get.updateUserInfo(body)
            }
            // Awaiting right after async makes this sequential, the same as a direct suspend call.
            val updateResult = updateUserData.await()
            // Any non-Success result is replaced by a generic Failure, which drops the
            // repository's own error.
            if (updateResult is Result.Success) {
                // Refresh the cached user info after a successful update
                val userInfoResult = async {
                    DataRepository.get.getUserInfo()
                }
                val userInfo = userInfoResult.await()
                // If the refetch fails, the cached entry stays stale but the update is still
                // reported as successful.
                if (userInfo is Result.Success) {
                    val info = Gson().toJson(userInfo.data)
                    DataSP.get().putString("user_info", info).save()
                }
                // Published after the cache write, so observers reacting to success can read the
                // refreshed DataSP entry.
                _updateUserInfo.value = updateResult
            } else {
                _updateUserInfo.value = Result.Failure(Exception("用户信息修改失败"))
            }
        }
    }

    fun sendSmsVerifyCode(phone: String) {
        _sendSmsVerifyCode.value = Result.Loading
        viewModelScope.launch {
            val soleIdData = async {
                DataRepository.get.getSoleId()
            }
            val soleIdResult = soleIdData.await()
            // The sole id is a required second argument to the SMS call, and no SMS request is
            // made without it.
            if (soleIdResult is Result.Success) {
                _sendSmsVerifyCode.value =
                    DataRepository.get.sendSmsVerifyCode(phone, soleIdResult.data)
            } else {
                _sendSmsVerifyCode.value = Result.Failure(Exception("验证码获取失败"))
            }
        }
    }

    fun logout() {
        _loginout.value = Result.Loading
        viewModelScope.launch {
            // A fixed 1.5 s delay keeps Loading visible at least that long before the repository
            // is called.
            delay(1500)
            _loginout.value = DataRepository.get.logout()
        }
    }

    fun getAppSetting() {
        _appSettingData.value = Result.Loading
        viewModelScope.launch {
            delay(1500)
            _appSettingData.value = DataRepository.get.getAppSetting()
        }
    }

    fun bindingAli(id: String, name: String, alipayAccount: String, idCard: String) {
        _bindingAli.value = Result.Loading
        viewModelScope.launch {
            // The repository Result is passed through unchanged, including its failure details.
            _bindingAli.value = DataRepository.get.bindAlipayInfo(id, name, alipayAccount, idCard)
        }
    }

}
