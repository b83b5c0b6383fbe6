/*
 * Feeds the view model's add-like results into an AddLikeCollector for the activity.
 */
package com.qu.playlet.playletdetail.activity

suspend fun collectAddLike(activity: CSJPlayDetailActivity) {
    activity.viewModel.addLike.collect(AddLikeCollector(activity))
}
