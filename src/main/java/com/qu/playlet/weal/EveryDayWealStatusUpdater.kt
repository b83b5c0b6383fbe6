/*
 * Suspending wrapper that delegates the daily welfare status refresh to the fragment's
 * updateEveryDayWealStatus.
 */
package com.qu.playlet.weal

/***
 * 更新每日福利状态
 */
internal class EveryDayWealStatusUpdater(private val fragment: HomeWealFragment) {
    suspend operator fun invoke() {
        fragment.updateEveryDayWealStatus()
    }
}
