/*
 * Renders placeholder string rows, hiding the connector line at each end of the list and reporting
 * close-button taps.
 */
package com.qu.playlet.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qu.playlet.R

class FollowEmptyAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_follow_empty) {


    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setGone(R.id.start_line, helper.adapterPosition == 0)
        helper.setGone(R.id.end_line, helper.adapterPosition == data.size - 1)
        // Taps are delivered to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.btn_close)
    }
}
