/*
 * Stores each successful, non-null video detail on the activity, passes its id to the weal view
 * and refreshes the detail views.
 */
package com.qu.playlet.playletdetail.activity

import com.qu.core.http.Result
import com.qu.playlet.home.model.VideoDetail
import kotlinx.coroutines.flow.FlowCollector

class VideoDetailCollector(private val activity: CSJPlayDetailActivity) : FlowCollector<Result<VideoDetail>> {
    override suspend fun emit(value: Result<VideoDetail>) {
        if (value is Result.Success) {
            value.data?.let {
                // This is stored first, so later like and collect toggles act on this video.
                activity._videoDetail = it
                activity.binding.homeWealView?.setVideoId(it.id ?: "")
                activity._playletDetailView?.setVideoData(it)
                activity.setVideoData()
            }
        }
    }
}
