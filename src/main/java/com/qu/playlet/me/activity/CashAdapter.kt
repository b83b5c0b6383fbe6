/*
 * Binds withdrawal options into item_cash rows, each showing a status tag and a styled amount for
 * one WithDrawData. The first two adapter positions are fixed tiers that are always enabled and
 * carry fixed labels. Every later row takes its enabled state, tag background and label from
 * item.lock. All rows take their selection from item.select, and a null select or lock counts as
 * false.
 */
package com.qu.playlet.me.activity

import android.graphics.Typeface
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qu.core.span.Spanny
import com.qu.core.utils.dp2px
import com.qu.playlet.R
import com.qu.playlet.me.model.WithDrawData

class CashAdapter : BaseQuickAdapter<WithDrawData, BaseViewHolder>(R.layout.item_cash) {
    override fun convert(helper: BaseViewHolder, item: WithDrawData) {
        val getView = helper.getView<LinearLayout>(R.id.cash_view)
        val tvInfo = helper.getView<TextView>(R.id.some_id)
        val position = helper.adapterPosition
        // The branch depends on the adapter position, not on any field of the item, so reordering
        // the data changes which items get the fixed labels.
        if (position == 0) {
            getView.isEnabled = true
            tvInfo.setBackgroundResource(R.drawable.solid_corner4_f37a47_right)
            getView.isSelected = item.select ?: false
            tvInfo.text = "无限次提现"
        } else if (helper.adapterPosition == 1) {
            getView.isEnabled = true
            tvInfo.setBackgroundResource(R.drawable.solid_corner4_f37a47_right)
            getView.isSelected = item.select ?: false
            tvInfo.text = "连续签到7天"
        } else {
            // Here lock == true enables the row and shows the orange "已解锁" tag; false or null
            // disables it and shows the grey "待解锁" tag.
            getView.setEnabled(item.lock ?: false)
            getView.isSelected = item.select ?: false
            tvInfo.setBackgroundResource(if (item.lock ?: false) R.drawable.solid_corner4_f37a47_right else R.drawable.solid_corner4_66666_40_right)
            tvInfo.setText(if (item.lock ?: false) "已解锁" else "待解锁")
        }
        val tvMoney = helper.getView<TextView>(R.id.tv_money)
        // Amount and unit are separate spans: the amount is bold at 22dp in one color, then " 元"
        // at 12dp in another. A null amount leaves just the unit.
        tvMoney.setText(
            Spanny()
                .append(
                    item.amount ?: "",
                    ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.color_f37a47)),
                    StyleSpan(Typeface.BOLD),
                    AbsoluteSizeSpan(dp2px(22f,mContext))
                )
                .append(
                    " 元",
                    ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.color_2b2b2b)),
                    AbsoluteSizeSpan(dp2px(12f,mContext))
                )
        )
        helper.setText(
            R.id.tv_percent, "${item.percent}%已提现"
        )
    }
}
