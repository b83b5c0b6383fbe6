/*
 * Callback that, when the pair's first flag is true, joins a QQ group through the fragment and
 * then marks the JOIN_QQ_GROUP daily task.
 */
package com.qu.playlet.weal

import com.qu.playlet.base.Constans
import com.qu.playlet.splash.model.AppInfoData

/**
 * 加入QQ群完成的回调
 */
internal class JoinQqGroupWelfareUpdate(private val fragment: HomeWealFragment) :
    (Pair<Boolean, AppInfoData?>) -> Unit {
    override fun invoke(data: Pair<Boolean, AppInfoData?>) {
        if (data.first) {
            // A null AppInfoData or null qq field falls back to the fixed group code.
            val code = data.second?.qq ?: "OdX32B-GMA1UDvTHWZUJeQZSPZg_sG2I"
            // The daily task is updated only when joinQQGroup returns true.
            if (fragment.joinQQGroup(code)) {
                fragment.wealViewModel.updateDailyWelfare(Constans.JOIN_QQ_GROUP)
            }
        }
    }
}
