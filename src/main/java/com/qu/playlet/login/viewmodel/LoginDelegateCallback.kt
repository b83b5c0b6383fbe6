/*
 * The contract LoginDelegate reports to: loading comes before each call, then a result method or
 * onError.
 */
package com.qu.playlet.login.viewmodel

import com.out.proxy.core.PreLoginResult

interface LoginDelegateCallback {
    fun initLoginDelegate(result: PreLoginResult)
    fun loading()
    fun onError()
    fun onAutoLogin(opToken:String,operator:String,token:String)
}
