/*
 * Binds VideoDetail recommendations into item_playlet_class with the name, the formatted episode
 * count and the Glide-loaded cover, and also toggles the completion tag.
 */
package com.qu.playlet.playlet.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qu.playlet.R
import com.qu.playlet.home.model.VideoDetail

/**
 * 剧集列表（推荐列表）
 */
class PlayletRecommendListAdapter : BaseQuickAdapter<VideoDetail, BaseViewHolder>(R.layout.item_playlet_class) {

    override fun convert(helper: BaseViewHolder, item: VideoDetail) {
       helper.setText(R.id.tv_playlet_name, item.videoName)
       helper.setText(R.id.tv_videoNum, mContext.getString(R.string.home_playlet_class_numbers, item.videoNum))
       helper.getView<ImageView>(R.id.iv_playlet).let {
            Glide.with(mContext)
                .load(item.coverImage)
                .placeholder(R.drawable.image_placeholder_cover)
                .error(R.drawable.image_placeholder_cover)
                .into(it)
        }
        // The completion tag is visible only when completeStatus is true, and a null value hides
        // it.
        helper.setGone(R.id.tv_complete, item.completeStatus ?: false)
    }
}
