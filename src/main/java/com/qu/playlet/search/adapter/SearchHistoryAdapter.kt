/*
 * Binds each keyword string in the list to the item_history text of one item_search_history row.
 */
package com.qu.playlet.search.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qu.playlet.R

/**
 * Past search keywords, newest first, shown as chips.
 */
class SearchHistoryAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_history) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.item_history, item)
    }
}
