/*
 * Holds app-wide settings: ad slot IDs, third-party app IDs, support contacts and a group name.
 * Every field is a mutable nullable String defaulting to an empty string.
 */
package com.qu.playlet.splash.model

class AppInfoData(
    // 微信群名称
    var wxOfficialGroup: String? = "",

    var qbAppId: String? = "",
    var qbUserId: String? = "",

    // 客服QQ
    var qq: String? = "",

    // 激励视频gromore广告位
    var incentivizedVideoAdId: String? = "",

    // 插屏gromore广告位
    var fullscreenAdId: String? = "",

    // 开屏gromore广告位
    var splashScreenAdId: String? = "",

    // 横幅广告位
    var bannerAdId: String? = "",

    // 快手APPID
    var ksAppId: String? = "",

    // 快手激励视频ID
    var ksVideoId: String? = "",

    // 客服URL
    var customerServiceUrl: String? = "",

    // 微信AppId
    var weChatAppId: String? = "",
)
