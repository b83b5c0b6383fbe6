/*
 * Holds strings, a nullable list of WithDrawData entries, a day count and flags; nextWithDrawDate
 * defaults to -1.
 */
package com.qu.playlet.me.model

import androidx.annotation.Keep

@Keep
class WithDrawInfoModel(
    var cashNum: String? = "",
    var nextWithDrawDate: Long? = -1L,
    var withDrawAmount: String? = "",
    var withdrawInfo: List<WithDrawData>? = null,
    var signDays: Int? = 0,
    var isSignIn: Boolean? = false
)
