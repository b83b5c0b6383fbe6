/*
 * Holds a nullable Boolean defaulting to false and a string, kept by @Keep.
 */
package com.qu.playlet.me.model

import androidx.annotation.Keep

@Keep
class WXWithModel(
    var result: Boolean? = false,
    var packageInfo: String? = "",
)
