/*
 * Binds each VideoDetail into an item_playlet_class row: the name goes into its text view, the
 * episode count is formatted through the home_playlet_class_numbers string resource, and the cover
 * image is loaded with Glide.
 */
package com.qu.playlet.playlet.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qu.playlet.R
import com.qu.playlet.home.model.VideoDetail

/**
 * 剧集列表（风格分类Tag）
 */
class PlayletClassAdapter : BaseQuickAdapter<VideoDetail, BaseViewHolder>(R.layout.item_playlet_class) {

    override fun convert(helper: BaseViewHolder, item: VideoDetail) {
        helper.setText(R.id.tv_playlet_name, item.videoName)
        helper.setText(R.id.tv_videoNum, mContext.getString(R.string.home_playlet_class_numbers, item.videoNum))
        helper.getView<ImageView>(R.id.iv_playlet).let {
            // The same placeholder drawable is used while loading and when the cover fails or has
            // no URL, so the image view always ends up showing either the cover or the
            // placeholder.
            Glide.with(mContext)
                .load(item.coverImage)
                .placeholder(R.drawable.image_placeholder_cover)
                .error(R.drawable.image_placeholder_cover)
                .into(it)
        }
    }
}
