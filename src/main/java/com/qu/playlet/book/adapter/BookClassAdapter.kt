/*
 * Binds each NovStory to an item_book_class row, showing the title, an index/total count line and
 * a cover loaded through Glide. The same placeholder image is used while loading and when loading
 * fails.
 */
package com.qu.playlet.book.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bytedance.sdk.nov.api.model.NovStory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qu.playlet.R

class BookClassAdapter: BaseQuickAdapter<NovStory,BaseViewHolder>(R.layout.item_book_class) {
    override fun convert(helper: BaseViewHolder, item: NovStory) {
        helper.setText(R.id.tv_playlet_name,item.title)
        // The story's index and total fill the two format arguments of home_book_class_numbers.
        helper.setText(R.id.tv_videoNum,mContext.getString(R.string.home_book_class_numbers,item.index,item.total))
        Glide.with(mContext)
            .load(item.coverImage)
            .placeholder(R.drawable.image_placeholder_cover)
            .error(R.drawable.image_placeholder_cover)
            .into(helper.getView<ImageView>(R.id.iv_playlet))
    }
}
