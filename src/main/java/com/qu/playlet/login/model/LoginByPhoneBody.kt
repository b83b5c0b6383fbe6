/*
 * Holds the fields of a phone login request, all mutable non-null strings.
 */
package com.qu.playlet.login.model

class LoginByPhoneBody(var phone: String, var code: String, var appId: String, var state: String, var deviceId: String) {
}
