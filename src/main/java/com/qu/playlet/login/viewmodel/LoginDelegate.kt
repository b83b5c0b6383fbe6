/*
 * Runs the YJYZ pre-login and login calls and reports each stage to one LoginDelegateCallback.
 * Each method calls loading first. Then a pre-login result goes to initLoginDelegate, a login
 * result goes to onAutoLogin, and failures go to onError. Instances come only from create, because
 * the constructor is private.
 */
package com.qu.playlet.login.viewmodel

import com.out.proxy.core.LoginResult
import com.out.proxy.core.OperationCallback
import com.out.proxy.core.PreLoginResult
import com.out.proxy.core.YJYZ
import com.out.proxy.core.YJYZException
import com.qu.core.utils.logE

/**
 * The callback is kept for the instance's lifetime and receives every outcome of both calls.
 */
class LoginDelegate private constructor(var callback: LoginDelegateCallback) {
    fun autoPreLogin() {
        callback.loading()
        YJYZ.preLogin(object : OperationCallback<PreLoginResult> {
            override fun onComplete(result: PreLoginResult) {
                callback.initLoginDelegate(result)
            }

            override fun onFailure(error: YJYZException?) { //预登录失败，error为错误信息
                // If error is null, both code and message are logged as the text null.
                logE("LoginDelegate_preLogin", "code=" + error?.code + "----------message= " + error?.message)
                // A preLogin failure reaches onError, as does a login failure below.
                callback.onError()
            }
        }, true)
    }

    //获取运营商token
    fun autoLogin() {
        callback?.loading()
        YJYZ.login(object : OperationCallback<LoginResult> {
            override fun onFailure(error: YJYZException?) {  //获取运营商token失败，error为错误信息
                logE("LoginDelegate_login", "code=" + error?.code + "----------message= " + error?.message)
                callback?.onError()
            }

            override fun onComplete(result: LoginResult?) {
                // A null result counts as a failure.
                if (result != null) {
                    // Passes opToken, operator and token in the order that onAutoLogin declares
                    // them.
                    callback?.onAutoLogin(result.opToken, result.operator, result.token)
                } else callback?.onError()
            }
        })
    }


    companion object {
        fun create(callback: LoginDelegateCallback): LoginDelegate {
            return LoginDelegate(callback)
        }
    }

}
