/*
 * Holds the user's profile and account state: identity, coin and cash balances, daily ad and play
 * counters, and flags.
 */
package com.qu.playlet.splash.model

/**
 * Every field is nullable with a default, so no arguments are needed; cash and withdraw amounts
 * are Strings while coin counts are Ints, withDraw starts at "0" and gender at -1.
 */
class UserInfoData(
    // 用户ID
    var id: String? = "",

    // 昵称
    var nickName: String? = "",

    // 头像
    var avatarUrl: String? = "",

    // 拥有金币
    var goldNum: Int? = 0,

    // 拥有现金
    var cashNum: String? = "",

    // 用户邀请码
    var inviteCode: String? = "",

    // 创建时间
    var createTime: String? = "",

    // 是否登录
    var login: Boolean? = false,

    var receive: Boolean? = false,

    var savedGoldNum: Int? = 0,

    // 用户今日观看广告数
    var todayUserAdNum: Int? = 0,

    // 播放时长
    var playSecond: Int? = 0,

    // 返回用户剩余金币数
    var userGoldNum: Int? = 0,
    // 手机号
    var phone: String? = "",

    var withDraw: String? = "0",
    var gender: Int? = -1,
    var bindAliPay: Boolean? = false,

    var audit: Boolean? = false,

    var slideNumShowAd: Int? = 0,
)
