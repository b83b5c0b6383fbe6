package com.qu.playlet.playletdetail.activity

import com.qu.playlet.home.model.VideoDetail

/**
 * Toggles the like state of the current video based on its current state.
 */
class VideoLikeToggle(private val activity: CSJPlayDetailActivity) : (VideoDetail) -> Unit {
    override fun invoke(detail: VideoDetail) {
        // Acts on the activity's stored detail and sends nothing until a detail has loaded.
        val videoDetail = activity._videoDetail ?: return
        // A null like counts as not liked, so addLike is sent.
        if (videoDetail.like == true) {
            activity.viewModel.cancelLike(videoDetail.id ?: "")
        } else {
            activity.viewModel.addLike(videoDetail.id ?: "")
        }
    }
}
