/*
 * Row data for FeedBackImageAdapter: image url and the add-or-delete flag.
 */
package com.qu.playlet.me.adapter

data class FeedbackImage(
    val url: String,
    val showAdd: Boolean
)
