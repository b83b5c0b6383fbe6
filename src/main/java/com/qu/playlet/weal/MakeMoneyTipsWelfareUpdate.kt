/*
 * Callback that marks the MAKE_MONEY_TIPS daily task as done in the fragment's wealViewModel.
 */
package com.qu.playlet.weal

import com.qu.playlet.base.Constans

/**
 * 赚钱小技巧完成的回调。
 */
internal class MakeMoneyTipsWelfareUpdate(private val fragment: HomeWealFragment) : () -> Unit {
    override fun invoke() {
        fragment.wealViewModel.updateDailyWelfare(Constans.MAKE_MONEY_TIPS)
    }
}
