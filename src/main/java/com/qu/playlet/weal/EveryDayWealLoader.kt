/*
 * Suspending wrapper that delegates daily welfare loading to the fragment's getEveryDayWeal.
 */
package com.qu.playlet.weal

/**
 * 获取每日福利
 */
internal class EveryDayWealLoader(private val fragment: HomeWealFragment) {
    suspend operator fun invoke() {
        fragment.getEveryDayWeal()
    }
}
