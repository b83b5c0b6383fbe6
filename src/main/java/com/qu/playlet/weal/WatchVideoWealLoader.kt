/*
 * Suspending wrapper that delegates watch-video welfare loading to the fragment's
 * getWatchVideoWeal.
 */
package com.qu.playlet.weal

/**
 * 获取看视频福利
 */
internal class WatchVideoWealLoader(private val fragment: HomeWealFragment) {
    suspend operator fun invoke() {
        fragment.getWatchVideoWeal()
    }
}
