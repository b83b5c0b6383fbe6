/*
 * Binds each VideoDetail in the collect history list to a row showing its name, episode count,
 * Glide-loaded cover, a follow label and a selection icon. One edit flag, set through setIsEdit
 * and read only inside convert, decides for each row whether the collect button or the selection
 * icon is visible. Changing the flag does not redraw anything, so rows must be rebound before the
 * change shows on screen.
 */
package com.qu.playlet.collect.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qu.playlet.R
import com.qu.playlet.home.model.VideoDetail

class CollectHistoryAdapter : BaseQuickAdapter<VideoDetail, BaseViewHolder>(R.layout.item_collect_history) {

    /**编辑状态*/
    private var _isEditStatus: Boolean = false

    fun setIsEdit(isEditStatus: Boolean) {
        this._isEditStatus = isEditStatus
    }

    override fun convert(helper: BaseViewHolder, item: VideoDetail) {
        helper.setText(R.id.tv_playlet_name, item.videoName)
        helper.setText(
            R.id.tv_videoNum,
            mContext.getString(R.string.home_playlet_class_numbers, item.videoNum)
        )

        val iconView = helper.getView<ImageView>(R.id.iv_playlet)
        Glide.with(mContext)
            .load(item.coverImage)
            .placeholder(R.drawable.image_placeholder_cover)
            .error(R.drawable.image_placeholder_cover)
            .into(iconView)

        //追剧状态
        val trackView = helper.getView<TextView>(R.id.tv_collect_status)
        // A null bingeWatching counts as not followed. The selected state and the label text both
        // come from it, so the view's selector and its text stay in step.
        trackView.isSelected = item.bingeWatching ?: false
        if (item.bingeWatching ?: false) {
            trackView.text = "已追"
        } else {
            trackView.text = "追剧"
        }

        //选中状态
        val selectView = helper.getView<ImageView>(R.id.iv_select)
        selectView.isSelected = item.isSelect ?: false

        val collectBtnView = helper.getView<FrameLayout>(R.id.btn_collect)
        // These two views swap. In edit mode the collect button is GONE and the select icon is
        // shown, so the button cannot be tapped while rows are being selected.
        collectBtnView.visibility = if (_isEditStatus) View.GONE else View.VISIBLE
        selectView.visibility = if (_isEditStatus) View.VISIBLE else View.GONE
        // Taps on the collect button go to the adapter's item-child click listener, which receives
        // the row position.
        helper.addOnClickListener(R.id.btn_collect)
    }
}
