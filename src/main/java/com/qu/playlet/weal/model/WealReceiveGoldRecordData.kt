package com.qu.playlet.weal.model

/**
 * 已领取黄币记录
 * @property day 已领取第几天
 * @property receiveStatus 0不可领取，1可领取，2已领取
 */
class WealReceiveGoldRecordData (
    var day: Int? = 0,                   //已领取第几天
    var receiveStatus: Int? = 0,              //0不可领取，1可领取，2已领取
)
