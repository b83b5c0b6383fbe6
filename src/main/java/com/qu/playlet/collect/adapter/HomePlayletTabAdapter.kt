/*
 * Renders a strip of tabs from TabData items, one styled title per tab. The setters only store
 * values in fields that convert reads, so they affect rows bound after the call. Each bind sizes
 * the two spacer lines and spans the title. The title's color depends on night mode and selection,
 * and its size depends on selection. The bind also shows the underline only under the selected tab
 * and puts a two-color gradient shader on the selected title's paint.
 */
package com.qu.playlet.collect.adapter

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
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

class HomePlayletTabAdapter : BaseQuickAdapter<TabData, BaseViewHolder>(R.layout.item_home_playlet_tab) {

    /**
     * The color fields hold color resource IDs, not color ints, and convert resolves them with
     * ContextCompat.getColor, so the setters must be given R.color values. Both default colors are
     * the same resource, so unless a caller sets different colors, only size, underline and
     * gradient mark the selected tab.
     */
    private var _selectTextColor: Int = R.color.color_2b2b2b//选中Tab文字颜色
    private var _unselectTextColor: Int = R.color.color_2b2b2b//未选中Tab文字颜色
    private var _nightTextColor: Int = R.color.color_white//夜间Tab文字颜色
    /**
     * The sizes pass through dp2px before reaching AbsoluteSizeSpan, which takes pixels by
     * default.
     */
    private var _selectTextSize: Float = 20f//选中文字大小
    private var _unSelectTextSize: Float = 16f//未选中文字大小
    private var _isNight: Boolean = false//夜间模式
    /**
     * No setter exists for this width, so both spacer lines always get the value derived from 18.
     */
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
        // The width is rewritten on every bind and the params are reassigned, so the view lays
        // itself out again with the new width.
        startViewLayoutParams.width = _startWidth.dp2px(mContext)
        startView.layoutParams = startViewLayoutParams

        val endView = helper.getView<View>(R.id.end_line)
        val endViewLayoutParams = endView.layoutParams
        endViewLayoutParams.width = _startWidth.dp2px(mContext)
        endView.layoutParams = endViewLayoutParams

        //分隔条
        helper.setGone(R.id.start_line, helper.adapterPosition == 0)
        // setGone shows the view when its flag is true: only the first tab has the start line and
        // only the last tab the end line, as margins at the row's ends.
        helper.setGone(R.id.end_line, helper.adapterPosition == data.size - 1)

        //Tab的文字
        val tabTitleView = helper.getView<TextView>(R.id.tab_text)
        // A null title becomes empty text. Night mode overrides selection for color only, because
        // the size span still follows isSelect, so a selected tab at night takes the night color
        // but the larger size.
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

        //Tab的下划线
        val bottomLineView = helper.getView<View>(R.id.bottom_line)
        // INVISIBLE rather than GONE keeps the underline's space in the layout, so a row's size
        // does not change when the selection moves.
        if (item.isSelect ?: false) {
            bottomLineView.visibility = View.VISIBLE
        } else {
            bottomLineView.visibility = View.INVISIBLE
        }

        //Tab文字的渐变色
        if (item.isSelect ?: false) {
            // The gradient runs horizontally from x 0 to textSize times the character count, a
            // rough text width. For a 48px paint size and a 4-character title it spans 0 to 192px,
            // and CLAMP holds the end color past that. paint.textSize is the TextView's own size,
            // not the span's size.
            tabTitleView.paint.shader = LinearGradient(
                0f,
                0f,
                tabTitleView.paint.textSize * tabTitleView.text.length,
                0f,
                intArrayOf(
                    ContextCompat.getColor(mContext, R.color.color_e55d87),
                    ContextCompat.getColor(mContext, R.color.color_5fc3e4)
                ),
                floatArrayOf(0f, 1f),
                Shader.TileMode.CLAMP
            )
        } else {
            // Unselected tabs get a one-color shader, with the same color at both stops, rather
            // than no shader. Holders are recycled, so a paint that once drew the selected
            // gradient would otherwise keep drawing it.
            tabTitleView.paint.shader = LinearGradient(
                0f,
                0f,
                tabTitleView.paint.textSize * tabTitleView.text.length,
                0f,
                intArrayOf(
                    ContextCompat.getColor(
                        mContext,
                        if (_isNight) _nightTextColor else _unselectTextColor
                    ),
                    ContextCompat.getColor(
                        mContext,
                        if (_isNight) _nightTextColor else _unselectTextColor
                    )
                ),
                floatArrayOf(1f, 1f),
                Shader.TileMode.CLAMP
            )
        }

        // The view does not notice a change to its paint's shader, so a redraw is requested
        // explicitly.
        tabTitleView.invalidate()
    }

    fun setGradientColor(conext: Context, selector: Boolean, textView: TextView) {
    }
}
