/*
 * Holds login request state as StateFlows for the UI to collect. Each public method sets its flow
 * to Result.Loading at once, then fills it from DataRepository.get inside viewModelScope, so the
 * work ends when the ViewModel is cleared. The login flow is shared by loginByPhone, oneClickLogin
 * and weChatLoginOnBindPhone. Sending an SMS code first needs a sole id from the repository.
 */
package com.qu.playlet.login.viewmodel

import androidx.lifecycle.viewModelScope
import com.qu.core.http.Result
import com.qu.playlet.base.viewModel.BaseViewModel
import com.qu.playlet.datasource.DataRepository
import com.qu.playlet.login.model.LoginModel
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class LoginViewModel : BaseViewModel() {

    /**
     * 登录
     */
    private val _login = MutableStateFlow<Result<LoginModel>>(Result.NOTHING)
    /**
     * Read-only view of _login; collectors see Result.NOTHING until a login method runs.
     */
    val login: StateFlow<Result<LoginModel>> = _login
    private val _loginByWeChat = MutableStateFlow<Result<LoginModel>>(Result.NOTHING)
    val loginByWeChat: StateFlow<Result<LoginModel>> = _loginByWeChat

    //  获取验证码

    private val _sendSmsVerifyCode = MutableStateFlow<Result<Boolean>>(Result.NOTHING)
    val sendSmsVerifyCode: StateFlow<Result<Boolean>> = _sendSmsVerifyCode

    //    手机登陆
    private val _phoneLogin = MutableStateFlow<Result<Boolean>>(Result.NOTHING)
    val phoneLogin: StateFlow<Result<Boolean>> = _phoneLogin


    /**
     * 微信登陆
     *
     * @param code
     */
    fun wechatLogin(code: String, state: String) {
        // Set before launching so collectors see Loading straight away, ahead of the network
        // result.
        _loginByWeChat.value = Result.Loading
        viewModelScope.launch {
            _loginByWeChat.value = DataRepository.get.wechatLogin(code, state)
        }
    }

    /**
     * 手机登陆
     * @param phone
     * @param code
     * @param state
     *
     */
    fun loginByPhone(phone: String, code: String, state: String) {
        _login.value = Result.Loading
        viewModelScope.launch {
            _login.value = DataRepository.get.loginByPhone(phone, code, state)
        }
    }

/**
 * 一键登录
 */
    fun oneClickLogin(token: String, opToken: String, operator: String, state: String) {
        _login.value = Result.Loading
        viewModelScope.launch {
            // Shares _login with the phone and bind-phone logins, so if two run at once, whichever
            // finishes last sets the value collectors see.
            var result = DataRepository.get.oneClickLogin(token, opToken, operator, state)
            _login.value = result
        }
    }
    /**
     *
     * 绑定手机号码
     */
    fun weChatLoginOnBindPhone(phone: String, code: String, soleId: String) {
        _login.value = Result.Loading
        viewModelScope.launch {
            var result =
                DataRepository.get.weChatLoginOnBindPhone(phone, code, soleId)
            _login.value = result
        }
    }

    /**
     *
     * 获取验证码
     */

    fun sendSmsVerifyCode(phone: String) {
        _sendSmsVerifyCode.value = Result.Loading
        viewModelScope.launch {
            // async followed at once by await runs the lookup in order, just like a direct call.
            val soleId = async {
                DataRepository.get.getSoleId()
            }.await()
            // Any result other than Success (Failure, Loading or NOTHING) stops the send and
            // reports a fixed failure message.
            if (soleId !is Result.Success) {
                _sendSmsVerifyCode.value = Result.Failure(Exception("验证码获取失败"))
                return@launch
            }
            _sendSmsVerifyCode.value = DataRepository.get.sendSmsVerifyCode(phone, soleId.data)
        }
    }

    /**
     * 手机号登录
     */

    fun loginPhone(phone: String) {
        // Follows the same steps as sendSmsVerifyCode and writes to the same flow.
        _sendSmsVerifyCode.value = Result.Loading
        viewModelScope.launch {

            val soleId = async {
                DataRepository.get.getSoleId()
            }.await()
            if (soleId !is Result.Success) {
                _sendSmsVerifyCode.value = Result.Failure(Exception("验证码获取失败"))
                return@launch
            }
            _sendSmsVerifyCode.value = DataRepository.get.sendSmsVerifyCode(phone, soleId.data)
        }

    }


}
