/*
 * Binds VideoDetail items in the collect grid. Each cell in this layout draws either a normal
 * playlet or an end marker. Edit mode, set via setIsEdit and read in convert, only toggles the
 * selection icon, and rows must be rebound for a change to show.
 */
package com.qu.playlet.collect.adapter

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qu.playlet.R
import com.qu.playlet.home.model.VideoDetail

class CollectItemAdapter : BaseQuickAdapter<VideoDetail, BaseViewHolder>(R.layout.item_collect_item) {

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

        //选中状态
        val selectView = helper.getView<ImageView>(R.id.iv_select)
        selectView.isSelected = item.isSelect ?: false
        selectView.visibility = if (_isEditStatus) View.VISIBLE else View.GONE


        // Elvis binds tighter than ==, so this reads (isEndView ?: false) == false. A null or
        // false isEndView shows the playlet cell and hides the end view, and true does the
        // reverse, so exactly one of the two is visible.
        helper.setGone(R.id.playlet_view,item.isEndView?:false == false)
        helper.setGone(R.id.end_view,item.isEndView?:false)
    }
}
