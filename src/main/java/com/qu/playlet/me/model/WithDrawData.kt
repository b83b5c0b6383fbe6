/*
 * Holds two strings and three nullable Booleans; lock and withDrawStatus default true, select
 * false.
 */
package com.qu.playlet.me.model

import androidx.annotation.Keep

@Keep
class WithDrawData(
    var amount: String? = "",
    var percent: String? = "",
    var lock: Boolean? = true,
    var withDrawStatus: Boolean? = true,
    var select: Boolean? = false,
)
