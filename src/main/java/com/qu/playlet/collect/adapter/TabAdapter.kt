/*
 * Renders the collect screen's tab strip from TabData, one title per tab. It uses the same spacer,
 * color and size rules as HomePlayletTabAdapter but draws no underline or gradient. The setters
 * store values that only convert reads, so they apply to rows bound after they are called.
 */
package com.qu.playlet.collect.adapter

import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qu.core.span.Spanny
import com.qu.core.utils.dp2px
import com.qu.playlet.R
import com.qu.playlet.collect.model.TabData

class TabAdapter : BaseQuickAdapter<TabData, BaseViewHolder>(R.layout.item_collect_tab) {

    private var _selectTextColor: Int = R.color.color_2b2b2b//选中Tab文字颜色
    /**
     * Unselected text defaults to a different resource than selected text, so color alone marks
     * the selected tab. Like the other color fields, this is a resource ID that is resolved at
     * bind time.
     */
    private var _unselectTextColor: Int = R.color.color_abacad//未选中Tab文字颜色
    private var _nightTextColor: Int = R.color.color_white//夜间Tab文字颜色
    private var _selectTextSize: Float = 20f//选中文字大小
    private var _unSelectTextSize: Float = 16f//未选中文字大小
    private var _isNight: Boolean = false//夜间模式
    private var _startWidth: Float = 18f//Tab分隔条长度

    /**设置是否是夜间模式*/
    fun setNightStatus(isNight: Boolean) {
        this._isNight = isNight
    }

    /**设置选中Tab文字的颜色*/
    fun setSelectTextColor(selectTextColor: Int) {
        this._selectTextColor = selectTextColor
    }

    /**设置未选中Tab文字的颜色*/
    fun setUnSelectTextColor(unselectTextColor: Int) {
        this._unselectTextColor = unselectTextColor
    }

    /**设置Tab文字的大小*/
    fun setSelectTextSize(selectTextSize: Float) {
        this._selectTextSize = selectTextSize
    }

    fun setUnSelectTextSize(unSelectTextSize: Float) {
        this._unSelectTextSize = unSelectTextSize
    }

    override fun convert(helper: BaseViewHolder, item: TabData) {
        //分隔条宽度
        val startView = helper.getView<View>(R.id.start_line)
        val startViewLayoutParams = startView.layoutParams
        // Both spacer widths come from the fixed _startWidth and are reapplied on each bind.
        // Reassigning layoutParams makes the view pick up the new width.
        startViewLayoutParams.width = _startWidth.dp2px(mContext)
        startView.layoutParams = startViewLayoutParams

        val endView = helper.getView<View>(R.id.end_line)
        val endViewLayoutParams = endView.layoutParams
        endViewLayoutParams.width = _startWidth.dp2px(mContext)
        endView.layoutParams = endViewLayoutParams

        //分隔条
        helper.setGone(R.id.start_line, helper.adapterPosition == 0)
        // Only the first tab shows its leading spacer and only the last shows its trailing one. A
        // list with a single tab shows both.
        helper.setGone(R.id.end_line, helper.adapterPosition == data.size - 1)

        //Tab的文字
        val tabTitleView = helper.getView<TextView>(R.id.tab_text)
        // Night mode gives every tab the night color, while the size span still depends on
        // isSelect. A null isSelect counts as unselected, and a null title becomes empty text.
        tabTitleView.text = Spanny().append(
            item.tabTitle ?: "",
            ForegroundColorSpan(
                if (_isNight) {
                    ContextCompat.getColor(mContext, _nightTextColor)
                } else {
                    if (item.isSelect ?: false) {
                        ContextCompat.getColor(mContext, _selectTextColor)
                    } else {
                        ContextCompat.getColor(mContext, _unselectTextColor)
                    }
                }
            ),
            AbsoluteSizeSpan(
                if (item.isSelect ?: false) {
                    _selectTextSize.dp2px(mContext)
                } else {
                    _unSelectTextSize.dp2px(mContext)
                }
            )
        )
    }

}
