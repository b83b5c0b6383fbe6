/*
 * Callback that marks the JOIN_WECHAT_GROUP daily task in the fragment's wealViewModel, without
 * checking whether joining succeeded.
 */
package com.qu.playlet.weal

import com.qu.playlet.base.Constans

/**
 * 加入微信群完成的回调
 */
internal class JoinWechatGroupWelfareUpdate(private val fragment: HomeWealFragment) : () -> Unit {
    override fun invoke() {
        fragment.wealViewModel.updateDailyWelfare(Constans.JOIN_WECHAT_GROUP)
    }
}
