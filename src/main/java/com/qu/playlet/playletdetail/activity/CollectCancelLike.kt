/*
 * Feeds the view model's cancel-like results into a CancelLikeCollector for the activity.
 */
package com.qu.playlet.playletdetail.activity

suspend fun collectCancelLike(activity: CSJPlayDetailActivity) {
    activity.viewModel.cancelLike.collect(CancelLikeCollector(activity))
}
