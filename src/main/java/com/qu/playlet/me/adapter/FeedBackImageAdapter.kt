/*
 * Binds each FeedbackImage to an item_feed_back_img row. Glide loads its url into the cover view,
 * and showAdd decides which one of the two overlay controls stays visible.
 */
package com.qu.playlet.me.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qu.playlet.R

class FeedBackImageAdapter : BaseQuickAdapter<FeedbackImage, BaseViewHolder>(R.layout.item_feed_back_img) {
    override fun convert(helper: BaseViewHolder, item: FeedbackImage) {
        val imageView = helper.getView<ImageView>(R.id.item_feedback_cover)
        Glide.with(mContext).load(item.url).into(imageView)
        // setGone shows the view when passed true and sets it GONE when passed false, so showAdd
        // true shows only the add control and false shows only delete.
        if (item.showAdd) {
            helper.setGone(R.id.item_feedback_delete, false)
            helper.setGone(R.id.item_feedback_add, true)
        } else {
            helper.setGone(R.id.item_feedback_delete, true)
            helper.setGone(R.id.item_feedback_add, false)
        }
    }
}
