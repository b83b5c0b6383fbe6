/*
 * Binds the SDK's KSTubeChannelData items into the same item_playlet_class layout that the
 * VideoDetail adapters use. It takes the title from tubeName, the episode count from
 * totalEpisodeCount, the cover from coverUrl and the completion tag from isFinished.
 */
package com.qu.playlet.playlet.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.kwad.sdk.api.tube.KSTubeChannelData
import com.qu.playlet.R

/**
 * kuaishou短剧
 */
class PlayletKSRecommendAdapter : BaseQuickAdapter<KSTubeChannelData, BaseViewHolder>(R.layout.item_playlet_class) {

    override fun convert(helper: BaseViewHolder, item: KSTubeChannelData) {
       helper.setText(R.id.tv_playlet_name, item.tubeName)
       // totalEpisodeCount is converted to a String before it is passed as the format argument of
       // the shared string resource.
       helper.setText(R.id.tv_videoNum, mContext.getString(R.string.home_playlet_class_numbers, "${item.totalEpisodeCount}"))
       helper.getView<ImageView>(R.id.iv_playlet).let {
            Glide.with(mContext)
                .load(item.coverUrl)
                .placeholder(R.drawable.image_placeholder_cover)
                .error(R.drawable.image_placeholder_cover)
                .into(it)
        }
        // The completion tag is visible only when isFinished is true.
        helper.setGone(R.id.tv_complete, item.isFinished)
    }
}
