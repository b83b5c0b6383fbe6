/*
 * Binds the ranked rows inside one section of PlayletListAdapter. Position in the nested list
 * picks a medal image or a number, and each row also shows the episode total, the name and a
 * Glide-loaded cover. Each section gets its own adapter instance, so ranking starts again at
 * position 0 in every section.
 */
package com.qu.playlet.playlet.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qu.playlet.R
import com.qu.playlet.home.model.VideoDetail

/**
 * 剧集列表子列表
 */
class PlayletListItemAdapter : BaseQuickAdapter<VideoDetail, BaseViewHolder>(R.layout.item_playlet_list_item) {

    override fun convert(helper: BaseViewHolder, item: VideoDetail) {
        // setGone keeps a view visible when its flag is true, so positions 0 to 2 show the image
        // and positions 3 and up show the number text.
        helper.setGone(R.id.iv_lever, helper.adapterPosition <= 2)
        helper.setGone(R.id.tv_text_index, helper.adapterPosition > 2)

        // Example: position 2 gets the third-place icon and position 5 shows the text "6".
        when (helper.adapterPosition) {
            0 -> helper.setImageResource(R.id.iv_lever, R.drawable.icon_playlet_top_one)
            1 -> helper.setImageResource(R.id.iv_lever, R.drawable.icon_playlet_top_two)
            2 -> helper.setImageResource(R.id.iv_lever, R.drawable.icon_playlet_top_three)
            else -> helper.setText(R.id.tv_text_index, "${helper.adapterPosition + 1}")
        }
        // The episode label is built inline from videoNum instead of through the string resource
        // that the other VideoDetail adapters use.
        helper.setText(R.id.tv_videoNum, "全剧${item.videoNum}集")
        helper.setText(R.id.tv_playlet_name, item.videoName)

        helper.getView<ImageView>(R.id.iv_playlet).let {
            Glide.with(mContext)
                .load(item.coverImage)
                .placeholder(R.drawable.image_placeholder_cover)
                .error(R.drawable.image_placeholder_cover)
                .into(it)
        }
    }
}
