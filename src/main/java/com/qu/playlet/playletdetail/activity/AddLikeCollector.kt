/*
 * Reacts to add-like results by marking the activity's current video as liked, raising its count,
 * refreshing both detail views and broadcasting the change.
 */
package com.qu.playlet.playletdetail.activity

import com.qu.core.http.Result
import com.qu.core.utils.RxBus
import kotlinx.coroutines.flow.FlowCollector

class AddLikeCollector(private val activity: CSJPlayDetailActivity) : FlowCollector<Result<Boolean>> {
    override suspend fun emit(value: Result<Boolean>) {
        if (value is Result.Success && value.data == true) {
            activity._videoDetail?.let {
                it.like = true
                // A null count is treated as 0, so the first like yields 1.
                it.likeNum = (it.likeNum ?: 0) + 1
                activity._playletDetailView?.setVideoData(it)
                activity.setVideoData()
                RxBus.post(RxBus.PLAYLET_LIKE_CHANGE, it)
            }
        }
    }
}
