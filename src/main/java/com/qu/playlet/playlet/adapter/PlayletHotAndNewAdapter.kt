/*
 * Binds VideoDetail items into ranked hot-list rows, where the row's adapter position picks the
 * rank badge: the first three rows get a medal image and later rows get a 1-based number. Each row
 * also shows a completion tag, the play count, a "全剧N集" episode total and a Glide-loaded cover.
 */
package com.qu.playlet.playlet.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qu.playlet.R
import com.qu.playlet.home.model.VideoDetail

/**
 * 剧集列表（热榜列表）
 */
class PlayletHotAndNewAdapter : BaseQuickAdapter<VideoDetail, BaseViewHolder>(R.layout.item_playlet_hotandnew) {

    override fun convert(helper: BaseViewHolder, item: VideoDetail) {
        helper.setText(R.id.tv_playlet_name, item.videoName)
        // BaseViewHolder.setGone makes a view visible when its flag is true and GONE otherwise, so
        // each row shows exactly one of the medal image and the number text.
        helper.setGone(R.id.iv_lever, helper.adapterPosition <= 2)
        helper.setGone(R.id.tv_text_index, helper.adapterPosition > 2)
        // A null completeStatus counts as false, which hides the completion tag.
        helper.setGone(R.id.tv_complete, item.completeStatus ?: false)

        // Example: position 0 gets the first-place icon and position 3 shows the text "4".
        when (helper.adapterPosition) {
            0 -> helper.setImageResource(R.id.iv_lever, R.drawable.icon_playlet_top_one)
            1 -> helper.setImageResource(R.id.iv_lever, R.drawable.icon_playlet_top_two)
            2 -> helper.setImageResource(R.id.iv_lever, R.drawable.icon_playlet_top_three)
            else -> helper.setText(R.id.tv_text_index, "${helper.adapterPosition + 1}")
        }

        helper.setText(R.id.tv_play_num, "${item.payNum}")
        helper.setText(R.id.tv_videoNum, "全剧${item.videoNum}集")
        helper.getView<ImageView>(R.id.iv_playlet).let {
            Glide.with(mContext)
                .load(item.coverImage)
                .placeholder(R.drawable.image_placeholder_cover)
                .error(R.drawable.image_placeholder_cover)
                .into(it)
        }
    }
}
