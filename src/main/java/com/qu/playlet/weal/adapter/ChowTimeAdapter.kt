/*
 * Binds each WealRulesData to a sign-in row and shows one of three views by receiveStatus: 3 shows
 * open_select_view, 1 or 2 shows open_view, and 0 shows no_open_view. Any other status hides all
 * three. The gold amount is written to every view, so the visible one always shows it.
 */
package com.qu.playlet.weal.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qu.playlet.R
import com.qu.playlet.weal.model.WealRulesData

class ChowTimeAdapter : BaseQuickAdapter<WealRulesData, BaseViewHolder>(R.layout.item_chow_time_sign) {
    override fun convert(helper: BaseViewHolder, item: WealRulesData) {
        helper.setGone(R.id.open_select_view, item.receiveStatus == 3)
        helper.setGone(R.id.open_view, item.receiveStatus == 1 || item.receiveStatus == 2)
        helper.setGone(R.id.no_open_view, item.receiveStatus == 0)
        // Status text is set only for 1 and 2; for other statuses the recycled text stays, but
        // open_view is hidden then.
        if (item.receiveStatus == 1) {
            helper.setText(R.id.tv_open_status, "看视频补领")
        } else if (item.receiveStatus == 2) {
            helper.setText(R.id.tv_open_status, "看视频领补贴")
        }
        helper.setText(R.id.tv_title, item.ruleName)
        helper.setText(R.id.tv_no_open_gold, item.gold.toString())
        helper.setText(R.id.tv_open_gold, item.gold.toString())
        helper.setText(R.id.tv_open_select_gold, item.gold.toString())
    }
}
