/*
 * Holds four nullable string fields, each defaulting to an empty string.
 */
package com.qu.playlet.me.model

class AlipayInfo(
    var id: String? = "",
    var name: String? = "",
    var certNo: String? = "",
    var identity: String? = "",
)
