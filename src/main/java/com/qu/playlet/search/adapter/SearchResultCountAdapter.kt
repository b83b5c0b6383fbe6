/*
 * Binds one search result row: the video name, a completion tag, a total episode count and a cover
 * image loaded with Glide. A null completion status counts as false, which hides the tag.
 */
package com.qu.playlet.search.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qu.playlet.R
import com.qu.playlet.home.model.VideoDetail

class SearchResultCountAdapter :
    BaseQuickAdapter<VideoDetail, BaseViewHolder>(R.layout.item_search_result_count){
    override fun convert(helper: BaseViewHolder, item: VideoDetail) {
        helper.setText(R.id.tv_playlet_name,item.videoName)
        //是否完结
        helper.setGone(R.id.tv_complete,item.completeStatus?:false)
        //总集数
        helper.setText(R.id.tv_videoNum,"全剧${item.videoNum}集")
        val view = helper.getView<ImageView>(R.id.iv_playlet)
        Glide.with(mContext)
            .load(item.coverImage)
            .into(view)
    }
}
