/*
 * Callback that asks the fragment to join a QQ group only when the pair's first flag is true; a
 * false flag does nothing.
 */
package com.qu.playlet.weal

import com.qu.playlet.splash.model.AppInfoData

/**
 * 加入QQ群信息的回调
 */
internal class JoinQqGroupFromInfo(private val fragment: HomeWealFragment) :
    (Pair<Boolean, AppInfoData?>) -> Unit {
    override fun invoke(data: Pair<Boolean, AppInfoData?>) {
        if (data.first) {
            // If the AppInfoData or its qq field is null, a fixed fallback group code is used.
            val code = data.second?.qq ?: "OdX32B-GMA1UDvTHWZUJeQZSPZg_sG2I"
            fragment.joinQQGroup(code)
        }
    }
}
