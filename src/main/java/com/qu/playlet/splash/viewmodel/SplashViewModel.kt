/*
 * Runs the splash screen's startup network work: loading app settings, binding an invite code,
 * logging in and caching the user profile. App settings are exposed through a StateFlow, while the
 * other operations report back through callbacks. splashLogin stores the token first and then
 * hands off to saveUserInfo, which saves the profile as JSON before calling back.
 */
package com.qu.playlet.splash.viewmodel

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.qu.core.http.Result
import com.qu.playlet.base.viewModel.BaseViewModel
import com.qu.playlet.datasource.DataRepository
import com.qu.playlet.datasource.local.sharedpreferences.DataSP
import com.qu.playlet.me.model.AppSettingInfo
import com.qu.playlet.splash.model.UserInfoData
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SplashViewModel : BaseViewModel() {

    private val _bindInviteCode = MutableStateFlow<Result<Boolean>>(Result.NOTHING)
    private val _appSettingData = MutableStateFlow<Result<AppSettingInfo>>(Result.NOTHING)
    val bindInviteCode: StateFlow<Result<Boolean>> = _bindInviteCode
    val appSettingData: StateFlow<Result<AppSettingInfo>> = _appSettingData

    fun getAppSetting() {
        // Observers see Loading at once, and the 1500 ms delay keeps that state for at least 1.5
        // seconds before the repository result replaces it.
        _appSettingData.value = Result.Loading
        viewModelScope.launch {
            delay(1500)
            _appSettingData.value = DataRepository.get.getAppSetting()
        }
    }
    fun bindInviteCode(
        code: String,
        listener: (Boolean) -> Unit
    ) {
        viewModelScope.launch {
            val async = async {
                DataRepository.get.bindInviteCode(code)
            }
            // Only Result.Success gives true; every other Result variant gives false.
            when (val result = async.await()) {
                is Result.Success -> {
                    listener?.invoke(true)
                }
                else -> {
                    listener?.invoke(false)
                }
            }
        }
    }

    fun splashLogin(isLogin: Boolean, callBackUserInfo: ((UserInfoData) -> Unit)) {
        viewModelScope.launch {
            // Without a login, user info is fetched directly, and the return stops the login
            // request from also running.
            if (!isLogin) {
                saveUserInfo {
                    callBackUserInfo.invoke(it)
                }
                return@launch
            }
            val login = async {
                DataRepository.get.login()
            }
            // Any non-success login result ends here silently, so callBackUserInfo is never
            // invoked.
            when (val result = login.await()) {
                is Result.Success -> {
                    // Stored as head, space, token, so a head "Bearer" and token "abc" become
                    // "Bearer abc"; this is written before the user-info request starts.
                    DataSP.get().putString(
                        "t_k",
                        result.data.tokenHead + " " + result.data.token
                    ).save()
                    saveUserInfo {
                        callBackUserInfo.invoke(it)
                    }
                }

                else -> {

                }
            }

        }
    }

    fun saveUserInfo( callBackUserInfo: ((UserInfoData) -> Unit)
    ) {
        viewModelScope.launch {
            val userInfo = async {
                DataRepository.get.getUserInfo()
            }
            when (val result = userInfo.await()) {
                is Result.Success -> {
                    // The profile is cached as JSON under "user_info" before the callback runs;
                    // non-success results skip both, leaving the callback uncalled.
                    val json = Gson().toJson(result.data)
                    DataSP.get().putString(
                        "user_info",
                        json
                    ).save()
                    callBackUserInfo.invoke(result.data)
                }

                else -> {

                }
            }
        }
    }
}
