package com.qu.playlet.search.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qu.playlet.R

/**
 * Keyword suggestions for what is being typed; a tap searches for the suggestion.
 */
class SearchResultAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_result) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_search_result, item)
    }
}
