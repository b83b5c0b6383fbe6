/*
 * Feeds the view model's video detail results into a VideoDetailCollector for the activity.
 */
package com.qu.playlet.playletdetail.activity

suspend fun collectVideoDetail(activity: CSJPlayDetailActivity) {
    activity.viewModel.videoDetail.collect(VideoDetailCollector(activity))
}
