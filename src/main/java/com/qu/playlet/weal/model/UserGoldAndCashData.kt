package com.qu.playlet.weal.model

/**
 * 用户账户请求返回数据
 * @property goldNum 金币数
 * @property cashNum 现金数
 */
class UserGoldAndCashData (
    var goldNum: String? = "0",
    var cashNum: String? = "0",
)
