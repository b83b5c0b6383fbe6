/*
 * Carries the login token and the prefix that goes before it; both default to empty.
 */
package com.qu.playlet.splash.model

class LoginData(
    // 认证token
    var token: String? = "",

    // token前缀,需要拼接到token前面，用于认证。
    var tokenHead: String? = ""
)
