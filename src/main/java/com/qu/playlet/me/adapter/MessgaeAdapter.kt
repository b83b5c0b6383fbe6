/*
 * Fills each item_message row from a MessageModel, putting its title, createTime and context into
 * the three text views as given, with no formatting or fallback applied.
 */
package com.qu.playlet.me.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qu.playlet.R
import com.qu.playlet.me.model.MessageModel

class MessgaeAdapter : BaseQuickAdapter<MessageModel, BaseViewHolder>(R.layout.item_message) {
    override fun convert(helper: BaseViewHolder, item: MessageModel) {
        helper.setText(R.id.tv_message_title, item.title)
        helper.setText(R.id.tv_message_time, item.createTime)
        helper.setText(R.id.tv_messahge_content, item.context)
    }
}
