/*
 * Renders episode range labels from DramaEpisodeDivide items, with the selected label in one text
 * color and the rest in another.
 */
package com.qu.playlet.playletdetail.adapter

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qu.playlet.R
import com.qu.playlet.playletdetail.model.DramaEpisodeDivide

class EpisodeDivideAdapter() :
    BaseQuickAdapter<DramaEpisodeDivide, BaseViewHolder>(R.layout.item_drama_divide) {

    override fun convert(helper: BaseViewHolder, item: DramaEpisodeDivide) {
        // The label text is taken from the item as is, with no formatting.
        helper.getView<TextView>(R.id.item_drama_dialog_divide_text).text = item.text
        // Both branches set a color, so a recycled view never keeps the previous item's color.
        if (item.selected) {
            helper.getView<TextView>(R.id.item_drama_dialog_divide_text)
                .setTextColor(ContextCompat.getColor(this.mContext, R.color.color_404040))
        } else {
            helper.getView<TextView>(R.id.item_drama_dialog_divide_text)
                .setTextColor(ContextCompat.getColor(this.mContext, R.color.color_bdbdbd))

        }

    }

}
