/*
 * Base ViewModel that loads the login token, user profile, image upload and app info through
 * DataRepository, and caches the token and profile JSON in DataSP. Profile and upload results
 * reach views through StateFlows that start at Result.NOTHING and pass through Result.Loading.
 * login and getAppInfo expose no state and instead write storage or invoke a callback. The
 * synchronous getters re-read and parse the "user_info" JSON on each call, so they reflect
 * whatever getUserInfo or loginOut last saved.
 */
package com.qu.playlet.base.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.qu.core.http.Result
import com.qu.playlet.datasource.DataRepository
import com.qu.playlet.datasource.local.sharedpreferences.DataSP
import com.qu.playlet.splash.model.AppInfoData
import com.qu.playlet.splash.model.UserInfoData
import java.io.File
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    private val _userInfoData = MutableStateFlow<Result<UserInfoData?>>(Result.NOTHING)
    val userInfoData: StateFlow<Result<UserInfoData?>> = _userInfoData
    private val _uploadImage = MutableStateFlow<Result<String>>(Result.NOTHING)
    val uploadImage: StateFlow<Result<String>> = _uploadImage

    //登录
    fun login() {
        viewModelScope.launch {
            val loginInfo = async { DataRepository.get.login() }.await()
            if (loginInfo is Result.Success) {
                // The token is stored as head and token joined by one space, e.g. head "Bearer"
                // and token "abc" give "Bearer abc"; a failed login leaves the previous value
                // untouched.
                DataSP.get()
                    .putString("t_k", "${loginInfo.data.tokenHead} ${loginInfo.data.token}")
                    .save()
            }
        }
    }

    fun uploadImage(file: File) {
        // Loading is set before the coroutine starts, so collectors see it at once; it is later
        // replaced by the repository result, whether success or failure.
        _uploadImage.value = Result.Loading
        viewModelScope.launch {
            _uploadImage.value = DataRepository.get.uploadImage(file)
        }
    }
    //获取个人信息
    fun getUserInfo() {
        _userInfoData.value = Result.Loading
        viewModelScope.launch {
            val result = async { DataRepository.get.getUserInfo() }.await()
            if (result is Result.Success) {
                // The profile is saved before the flow is updated, so a collector reacting to
                // Success that calls getUserData reads the new data.
                val userInfoJson = Gson().toJson(result.data)
                DataSP.get()
                    .putString("user_info", userInfoJson)
                    .save()
            }
            _userInfoData.value = result
        }
    }

    /**
     * The JVM name avoids a getter clash with getUserData(), which has the same signature.
     */
    @get:JvmName("userDataOf") val userData: UserInfoData? get() = getUserData()

    val isAudit: Boolean get() = getIsAudit()

    fun getUserData(): UserInfoData? {
        val userInfoJson = DataSP.get()
            .getString("user_info")
        return if (userInfoJson.isNullOrEmpty()) {
            null
        } else {
            Gson().fromJson(userInfoJson, UserInfoData::class.java)
        }
    }

    fun loginOut() {
        val userInfoJson = DataSP.get()
            .getString("user_info")
        if (!userInfoJson.isNullOrEmpty()) {
            val userInfoData = Gson().fromJson(userInfoJson, UserInfoData::class.java)
            // Only the login flag is cleared; the rest of the profile and the stored token stay.
            // Nothing happens when no profile is saved.
            userInfoData.login = false
            val userInfoJson = Gson().toJson(userInfoData)
            DataSP.get()
                .putString("user_info", userInfoJson)
                .save()
        }
    }

    fun notLoggedIn(): Boolean {
        val userInfoJson = DataSP.get()
            .getString("user_info")
        // Elvis binds tighter than &&, so a null login flag counts as false.
        return !userInfoJson.isNullOrEmpty() && Gson().fromJson(
            userInfoJson,
            UserInfoData::class.java
        ).login
            ?: false
    }

    fun getIsAudit(): Boolean {
        val userInfoJson = DataSP.get()
            .getString("user_info")
        return !userInfoJson.isNullOrEmpty() && Gson().fromJson(
            userInfoJson,
            UserInfoData::class.java
        ).audit
            ?: false
    }

    fun getAppInfo(callBackUserInfo: (appInfo: AppInfoData) -> Unit) {
        viewModelScope.launch {
            val result = async { DataRepository.get.getAppInfo() }.await()
            if (result is Result.Success) {
                // The callback runs only for a Success with non-null data; failures produce no
                // call.
                if (result.data != null) {
                    callBackUserInfo.invoke(result.data)
                }
            }
        }
    }
}
