/*
 * Mutable body describing a video to add. Every field is nullable and defaults to an empty string,
 * zero or false.
 */
package com.qu.playlet.home.model

class AddVideoBody(
    var videoName: String? = "",
    var videoNum: String? = "",
    var platformType: Int? = 0,
    var thirdVideoId: Long? = 0,
    var coverImage: String? = "",
    var description: String? = "",
    var completeStatus: Boolean? = false,
    var categoryName: String? = ""
)
