/*
 * Renders a vertical list of sections, where each PlayletListData supplies tag text, a colour
 * resource, a title, a background drawable resource and a list of VideoDetail. That list goes into
 * a nested RecyclerView through a newly built PlayletListItemAdapter. A tap on a nested item opens
 * its detail through EventUtils.goPlayletDetail, and a tap on the more button is passed to the
 * outer adapter's child-click listener.
 */
package com.qu.playlet.playlet.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qu.playlet.R
import com.qu.playlet.playlet.model.PlayletListData
import com.qu.playlet.utils.NoDoubleItemClickListener
import com.talrivel.playlet.utils.EventUtils

/**
 * 剧集列表
 */
class PlayletListAdapter : BaseQuickAdapter<PlayletListData, BaseViewHolder>(R.layout.item_playlet_list) {

    override fun convert(helper: BaseViewHolder, item: PlayletListData) {
        // The spacer is shown only before the first section.
        helper.setGone(R.id.start_line, helper.adapterPosition == 0)
        helper.getView<TextView>(R.id.tv_tag).let {
            it.text = item.tagText
            // titleColor and bg hold resource IDs, not colour or drawable values, so both are
            // resolved through ContextCompat.
            it.setTextColor(ContextCompat.getColor(mContext, item.titleColor))
        }

        helper.setText(R.id.tv_title, item.title)
        helper.getView<LinearLayout>(R.id.list_view).setBackgroundDrawable(ContextCompat.getDrawable(mContext, item.bg))

        // 加载列表数据
        helper.getView<RecyclerView>(R.id.rv_list).let {
            // A new inner adapter is built on every bind, so a recycled row never keeps the
            // previous section's items or click listener.
            val itemAdapter = PlayletListItemAdapter()
            itemAdapter.setOnItemClickListener(object : NoDoubleItemClickListener() {
                override fun onNoDoubleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                    // getItem can return null for a position outside the data, so navigation runs
                    // only when an item is present.
                    itemAdapter.getItem(position)?.let {
                        EventUtils.goPlayletDetail(mContext, it)
                    }
                }
            })
            it.adapter = itemAdapter
            itemAdapter.setNewData(item.data)
        }
        // Registering btn_more as a child click sends its taps to the outer adapter's
        // OnItemChildClickListener with this section's position.
        helper.addOnClickListener(R.id.btn_more)
    }
}
