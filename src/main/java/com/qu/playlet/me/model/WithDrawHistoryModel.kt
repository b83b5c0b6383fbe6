package com.qu.playlet.me.model

import androidx.annotation.Keep

/**
 * One past withdrawal: the amount in yuan and when it was made.
 */
@Keep
class WithDrawHistoryModel(
    var amount: String? = "",
    var createTime: String? = "",
)
