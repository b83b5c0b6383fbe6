package com.qu.playlet.playletdetail.activity

import com.qu.playlet.home.model.VideoDetail

/**
 * Toggles the collect state of the current video based on its bingeWatching state.
 */
class VideoCollectToggle(private val activity: CSJPlayDetailActivity) : (VideoDetail) -> Unit {
    override fun invoke(detail: VideoDetail) {
        // Acts on the activity's stored detail and sends nothing until a detail has loaded.
        val videoDetail = activity._videoDetail ?: return
        // A null bingeWatching counts as not collected, so addCollect is sent.
        if (videoDetail.bingeWatching == true) {
            activity.viewModel.cancelCollect(videoDetail.id ?: "")
        } else {
            activity.viewModel.addCollect(videoDetail.id ?: "")
        }
    }
}
