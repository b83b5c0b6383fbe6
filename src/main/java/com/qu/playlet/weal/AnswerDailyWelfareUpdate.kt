/*
 * Callback that marks the daily answer task done by passing Constans.DAILY_ANSWER to the
 * fragment's wealViewModel.
 */
package com.qu.playlet.weal

import com.qu.playlet.base.Constans

/**
 * 答题完成的回调。
 */
internal class AnswerDailyWelfareUpdate(private val fragment: HomeWealFragment) : () -> Unit {
    override fun invoke() {
        fragment.wealViewModel.updateDailyWelfare(Constans.DAILY_ANSWER)
    }
}
