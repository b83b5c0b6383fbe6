/*
 * Applies a successful cancel-collect result to the activity's current video, refreshing its views
 * and reporting the removal.
 */
package com.qu.playlet.playletdetail.activity

import com.qu.core.http.Result
import com.talrivel.playlet.utils.EventUtils

import kotlinx.coroutines.flow.FlowCollector

class CancelCollectResultCollector(
    private val activity: CSJPlayDetailActivity
) : FlowCollector<Result<Boolean>> {
    override suspend fun emit(result: Result<Boolean>) {
        // A failure or a false success does nothing, and so does a success when no video is
        // loaded.
        if (result is Result.Success && result.data) {
            activity._videoDetail?.let {
                it.bingeWatching = false
                activity._playletDetailView?.setVideoData(it)
                activity.setVideoData()
                EventUtils.removeCollect(it)
            }
        }
    }

}
