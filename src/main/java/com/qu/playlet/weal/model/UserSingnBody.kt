package com.qu.playlet.weal.model

/**
 * 签到类型请求
 * @property orders 订单号
 * @property soleId 用户唯一id
 * @property deviceId 设备id
 */
class UserSingnBody (
    var orders: List<String>? = null, //提现订单
    var soleId: String? = "",
    var deviceId: String? = "",
)
