/*
 * Binds recommendation rows with a name, an episode count formatted through
 * home_playlet_class_numbers and a Glide-loaded cover. The row's position controls which leading
 * and trailing line views are shown.
 */
package com.qu.playlet.playlet.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qu.playlet.R
import com.qu.playlet.home.model.VideoDetail

/**
 * 剧集列表
 */
class PlayletRecommendAdapter : BaseQuickAdapter<VideoDetail, BaseViewHolder>(R.layout.item_playlet_recomend) {

    override fun convert(helper: BaseViewHolder, item: VideoDetail) {
        // start_line is visible only on the first row and end_line only on the last. With five
        // items, position 4 shows end_line, and a single-item list shows both lines.
        helper.setGone(R.id.start_line, helper.adapterPosition == 0)
        helper.setGone(R.id.end_line, helper.adapterPosition == data.size - 1)

        helper.setText(R.id.tv_playlet_name, item.videoName)
        helper.setText(R.id.tv_videoNum, mContext.getString(R.string.home_playlet_class_numbers, item.videoNum))

        helper.getView<ImageView>(R.id.iv_playlet).let {
            Glide.with(mContext)
                .load(item.coverImage)
                .placeholder(R.drawable.image_placeholder_cover)
                .error(R.drawable.image_placeholder_cover)
                .into(it)
        }
    }
}
