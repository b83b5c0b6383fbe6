/*
 * Binds collected-book rows into item_collect_item. Each CollectBookData shows its nested data's
 * title, progress text and cover, plus a select icon whose checked state comes from isSelect. One
 * edit flag, set through setIsEdit, decides for every row whether that icon is visible.
 */
package com.qu.playlet.me.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qu.playlet.R
import com.qu.playlet.me.model.CollectBookData

class CollectBookAdapter : BaseQuickAdapter<CollectBookData, BaseViewHolder>(R.layout.item_collect_item) {

    /**
     * This flag is read in convert on each bind. setIsEdit does not rebind, so rows already on
     * screen keep the old icon visibility until the list is refreshed.
     */
    private var _isEditStatus = false

    fun setIsEdit(isEditStatus: Boolean) {
        this._isEditStatus = isEditStatus
    }

    override fun convert(helper: BaseViewHolder, item: CollectBookData) {
        // When data is null, the title and count are cleared and the cover shows the placeholder.
        // The select icon below is bound either way.
        item.data?.let { data ->
            helper
                .setText(R.id.tv_playlet_name, data.title)
                .setText(
                    R.id.tv_videoNum,
                    mContext.getString(
                        R.string.home_book_class_numbers,
                        data.index,
                        data.total
                    )
                )

            val iv_palylet = helper.getView<ImageView>(R.id.iv_playlet)
            Glide.with(mContext)
                .load(data.coverImage)
                .placeholder(R.drawable.image_placeholder_cover)
                .error(R.drawable.image_placeholder_cover)
                .into(iv_palylet)
        } ?: run {
            // Holders are recycled, so the texts are blanked here to keep a previous row's title
            // and count from showing.
            helper
                .setText(R.id.tv_playlet_name, "")
                .setText(R.id.tv_videoNum, "")
            val iv_palylet = helper.getView<ImageView>(R.id.iv_playlet)
            // This cancels any load still pending on the recycled view, so it cannot later replace
            // the placeholder.
            Glide.with(mContext).clear(iv_palylet)
            iv_palylet.setImageResource(R.drawable.image_placeholder_cover)
        }

        val iv_select = helper.getView<ImageView>(R.id.iv_select)
        iv_select.isSelected = item.isSelect ?: false
        iv_select.visibility = if (_isEditStatus) View.VISIBLE else View.GONE
    }
}
