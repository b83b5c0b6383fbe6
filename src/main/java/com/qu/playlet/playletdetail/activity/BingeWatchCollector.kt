/*
 * Applies a successful collect result to the activity's current video: it is flagged as
 * binge-watching, both detail views are refreshed and the collect event is recorded.
 */
package com.qu.playlet.playletdetail.activity

import com.qu.core.http.Result
import com.talrivel.playlet.utils.EventUtils
import kotlinx.coroutines.flow.FlowCollector

class BingeWatchCollector(private val activity: CSJPlayDetailActivity) : FlowCollector<Result<Boolean>> {
    override suspend fun emit(value: Result<Boolean>) {
        // Failed or false results leave the video untouched.
        if (value is Result.Success && value.data == true) {
            activity._videoDetail?.let {
                it.bingeWatching = true
                activity._playletDetailView?.setVideoData(it)
                activity.setVideoData()
                EventUtils.addCollect(it)
            }
        }
    }
}
