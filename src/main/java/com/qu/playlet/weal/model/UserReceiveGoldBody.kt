package com.qu.playlet.weal.model

import java.io.Serializable

/**
 * 领取福利请求
 * @property welfareBusinessCode 福利业务编码
 * @property ruleName 规则名称
 * @property gold 金币数
 * @property orders 新人福利8传订单号
 * @property userId 用户id
 * @property incentiveAd 是否是看激励广告
 * @property soleId 用户唯一id
 * @property deviceId 设备id
 */
class UserReceiveGoldBody (
    var welfareBusinessCode: String? = "",
    var ruleName: String? = "",
    var gold: Int? = 0,
    var orders: List<String>? = null,
    var userId: String? = null,
    var incentiveAd: Boolean? = false,
    var soleId: String? = "",
    var deviceId: String? = "",
):Serializable
