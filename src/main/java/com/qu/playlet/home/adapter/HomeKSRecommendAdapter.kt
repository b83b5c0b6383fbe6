/*
 * Fills each recommended channel row with its cover image, which Glide loads asynchronously from
 * the item's cover URL.
 */
package com.qu.playlet.home.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.kwad.sdk.api.tube.KSTubeChannelData
import com.qu.playlet.R

/**
 * 快手推荐适配器
 */
class HomeKSRecommendAdapter : BaseQuickAdapter<KSTubeChannelData, BaseViewHolder>(R.layout.item_ks_recommend) {

    override fun convert(helper: BaseViewHolder, item: KSTubeChannelData) = with(helper) {
        Glide.with(mContext).load(item.coverUrl).into(helper.getView<ImageView>(R.id.iv_cron))
        // Returning Unit explicitly keeps the expression body's type matching the overridden
        // convert.
        Unit
    }

}
