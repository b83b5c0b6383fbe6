/*
 * Holds one reward rule's values in mutable nullable properties, each defaulting to zero, empty or
 * false.
 */
package com.qu.playlet.weal.model

class WealRulesData(
    var ruleType:Int? = 0,
    var ruleValue:String? = "",
    var ruleName: String? = "",
    var gold: Int? = 0,
    var receive: Int? = 0,
    var claimed: Boolean? = false,
    var showCurrent: Boolean? = false,
    var receiveStatus: Int? = 0
)
