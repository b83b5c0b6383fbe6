/*
 * Toggles the like state of the fragment's current video.
 */
package com.qu.playlet.home.fragment

import com.qu.playlet.home.model.VideoDetail

internal class RecommendLikeCallback(private val fragment: KSRecommendFragment) :
    (VideoDetail?) -> Unit {
    override fun invoke(videoDetail: VideoDetail?) {
        // The argument is shadowed and unused, so the toggle depends only on the fragment's stored
        // _videoDetail, and nothing happens when that is null.
        fragment._videoDetail?.let { videoDetail ->
            if (videoDetail.like ?: false) {
                fragment.homeViewModel.cancelLike(videoDetail.id ?: "")
            } else {
                fragment.homeViewModel.addLike(videoDetail.id ?: "")
            }
        }
    }
}
