/*
 * Binds watch-history rows into item_my_history from VideoDetail, with name, episode-count text
 * and cover. A select icon is shown only while the edit flag from setIsEdit is on.
 */
package com.qu.playlet.me.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qu.playlet.R
import com.qu.playlet.home.model.VideoDetail

class HistoryItemAdapter : BaseQuickAdapter<VideoDetail, BaseViewHolder>(R.layout.item_my_history) {
    private var _isEditStatus = false

    fun setIsEdit(isEditStatus: Boolean) {
        this._isEditStatus = isEditStatus
    }

    override fun convert(helper: BaseViewHolder, item: VideoDetail) {
        helper
            .setText(R.id.tv_playlet_name, item.videoName)
            .setText(R.id.tv_videoNum, mContext.getString(R.string.home_playlet_class_numbers, item.videoNum))

        val iv_palylet = helper.getView<ImageView>(R.id.iv_playlet)
        // A failed load also shows the placeholder, so a recycled cover never keeps a previous
        // row's image.
        Glide.with(mContext)
            .load(item.coverImage)
            .placeholder(R.drawable.image_placeholder_cover)
            .error(R.drawable.image_placeholder_cover)
            .into(iv_palylet)

        val iv_select = helper.getView<ImageView>(R.id.iv_select)
        // A null isSelect is drawn as unselected. The state is set even while the icon is hidden.
        iv_select.isSelected = item.isSelect ?: false
        iv_select.visibility = if (_isEditStatus) View.VISIBLE else View.GONE
    }
}
