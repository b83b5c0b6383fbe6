/*
 * Binds each AppCollectModel to the item_app_collect layout by copying its five text fields into
 * five TextViews. It sets start_view and end_view by whether the row is first or last in the
 * adapter's data, and a single-row list matches both cases.
 */
package com.qu.playlet.me.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qu.playlet.R
import com.qu.playlet.me.model.AppCollectModel

class AppCollectAdapter :
    BaseQuickAdapter<AppCollectModel, BaseViewHolder>(R.layout.item_app_collect) {

    override fun convert(helper: BaseViewHolder, item: AppCollectModel) {
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_content, item.collectContent)
        helper.setText(R.id.tv_aim, item.collectAim)
        helper.setText(R.id.tv_map, item.collectMap)
        helper.setText(R.id.tv_condition, item.collectCondition)
        helper.setGone(R.id.start_view, helper.adapterPosition == 0)
        helper.setGone(R.id.end_view, helper.adapterPosition == data.size - 1)
    }
}
