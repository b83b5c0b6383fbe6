/*
 * Holds a login reply: an auth flag, plus a token and tokenHead that may be null and default to
 * empty.
 */
package com.qu.playlet.login.model

class LoginModel(var auth: Boolean, var token: String? = "", var tokenHead: String? = "")
