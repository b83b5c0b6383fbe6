/*
 * Reacts to cancel-like results by clearing the current video's like flag, lowering its count,
 * refreshing both detail views and broadcasting the change.
 */
package com.qu.playlet.playletdetail.activity

import com.qu.core.http.Result
import com.qu.core.utils.RxBus
import kotlinx.coroutines.flow.FlowCollector

class CancelLikeCollector(private val activity: CSJPlayDetailActivity) : FlowCollector<Result<Boolean>> {
    override suspend fun emit(value: Result<Boolean>) {
        if (value is Result.Success && value.data == true) {
            activity._videoDetail?.let {
                it.like = false
                // The count only drops when it is above 0, so a null count stays null and 0 stays
                // 0 rather than going negative.
                if ((it.likeNum ?: 0) > 0) it.likeNum = (it.likeNum ?: 0) - 1
                activity._playletDetailView?.setVideoData(it)
                activity.setVideoData()
                RxBus.post(RxBus.PLAYLET_LIKE_CHANGE, it)
            }
        }
    }
}
