/*
 * Holds gold counts and a receive flag. Every field is nullable and defaults to zero or false.
 */
package com.qu.playlet.home.model

class AddRedPacketData(
    var savedGoldNum: Int? = 0,
    var rewardGold: Int? = 0,
    var receiveGoldNum: Int? = 0,
    var receive: Boolean? = false
)
