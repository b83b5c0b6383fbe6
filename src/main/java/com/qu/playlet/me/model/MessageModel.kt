/*
 * Holds three strings and an Int flag; @Keep preserves it through code shrinking.
 */
package com.qu.playlet.me.model

import androidx.annotation.Keep

@Keep
class MessageModel(
    var title: String? = "",
    var context: String? = "",
    var createTime: String? = "",
    var isShow: Int? = 0,
)
