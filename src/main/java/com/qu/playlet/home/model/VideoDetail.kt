/*
 * Mutable holder for one video's details. Every field is nullable and defaults to an empty string,
 * zero or false. payNum is the only val, so it can't be changed after construction.
 */
package com.qu.playlet.home.model

class VideoDetail(
    var id: String? = "",
    var thirdVideoId: Long? = 0,
    var videoName: String? = "",
    var coverImage: String? = "",
    var description: String? = "",
    var videoNum: String? = "",
    var completeStatus: Boolean? = false,
    var like: Boolean? = false,
    var likeNum: Int? = 0,
    var platformType: Int? = 0,
    var bingeWatching: Boolean? = false,
    var isSelect: Boolean? = false,
    var isEndView: Boolean? = false,
    val payNum: String? = "",
    var categoryName: String? = ""
)
