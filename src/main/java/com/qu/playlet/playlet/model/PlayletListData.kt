/*
 * Groups a titled list of VideoDetail items with a tag text, a background and a title colour.
 */
package com.qu.playlet.playlet.model

import com.qu.playlet.home.model.VideoDetail

data class PlayletListData(
    val tagText: String? = "",
    val title:String?="",
    val bg: Int,
    val titleColor: Int,
    val data: List<VideoDetail>? = null
)
