package com.qu.playlet.me.model

/**
 * Profile update request. Fields left null are not sent, so a phone change leaves the name,
 * avatar and gender as they are; smsVerifyCode goes with a new phone.
 */
class UpdateUserInfoBody(
    var nickName: String? = null,
    var avatarUrl: String? = null,
    var phone: String? = null,
    var gender: Int? = null,
    var smsVerifyCode: String? = null,
)
