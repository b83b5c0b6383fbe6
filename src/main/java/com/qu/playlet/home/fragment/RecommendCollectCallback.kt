/*
 * Toggles the collect state of the fragment's current video when the detail view's collect control
 * fires.
 */
package com.qu.playlet.home.fragment

import com.qu.playlet.home.model.VideoDetail

internal class RecommendCollectCallback(private val fragment: KSRecommendFragment) :
    (VideoDetail?) -> Unit {
    override fun invoke(it: VideoDetail?) {
        fragment._videoDetail?.let { videoDetail ->
            if (videoDetail.bingeWatching ?: false) {
                fragment.homeViewModel.cancelCollect(videoDetail.id ?: "")
            } else {
                fragment.homeViewModel.addCollect(videoDetail.id ?: "")
            }
        }
    }
}
