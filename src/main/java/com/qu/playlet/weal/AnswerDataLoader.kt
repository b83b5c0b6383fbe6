/*
 * Suspending wrapper that hands answer-data loading to the fragment's getAnswerData, so it must be
 * called from a coroutine.
 */
package com.qu.playlet.weal

/**
 * 获取答题数据
 */
internal class AnswerDataLoader(private val fragment: HomeWealFragment) {
    suspend operator fun invoke() {
        fragment.getAnswerData()
    }
}
