/*
 * Binds one row per WealRulesData item for a watch-time reward list, showing each item's gold.
 * Rows still in progress also show how much of that gold has been received so far. The received
 * amount is one value shared by every row and set through setGold, while the audit flag from
 * setIsAudit hides the coin icons. Neither setter refreshes rows already bound.
 */
package com.qu.playlet.weal.adapter

import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qu.playlet.R
import com.qu.playlet.weal.model.WealRulesData

import java.math.BigDecimal
import java.math.RoundingMode

class LookPlayletTaskAdapter : BaseQuickAdapter<WealRulesData, BaseViewHolder>(R.layout.item_lookplaylet_task) {
    private var _isAudit: Boolean = false

    //领取金币数
    private var _receiveGold: Int = 0

    fun setIsAudit(isAudit: Boolean) {
        _isAudit = isAudit
    }

    override fun convert(helper: BaseViewHolder, item: WealRulesData) {
        helper.setGone(R.id.start_line, helper.adapterPosition == 0)
        helper.setGone(R.id.end_line, helper.adapterPosition == data.size - 1)
        helper.setText(R.id.tv_money, "${item.gold ?: 0}")
        // Shows received over target; for example, 30 received against 50 gold gives 30/50.
        helper.setText(R.id.tv_noselect_gold, "$_receiveGold/${item.gold ?: 0}")
        var progressBar = helper.getView<ProgressBar>(R.id.progressBar)
        // The percent is truncated to two decimals before scaling: 30/50 is 0.60, giving 60, and
        // 2/3 is 0.66, giving 66. A null or zero gold skips the division, which would otherwise
        // throw, and gives 0.
        val progress = if ((item.gold ?: 0) == 0) 0 else BigDecimal(_receiveGold).divide(BigDecimal(item.gold ?: 0), 2, RoundingMode.DOWN)
                .multiply(BigDecimal(100)).toInt()
        // Posted so the bar's height is read after layout. The larger of that height and the
        // computed percent is then set as the progress.
        progressBar.post {
            if (progress < progressBar.getHeight()) {
                progressBar.setProgress(progressBar.getHeight())
            } else {
                progressBar.setProgress(progress)
            }
        }

        // Status decides the layout: 1 or 2 show select_view, and 0 or 3 show noselect_view.
        // Inside noselect_view, status 0 shows money_view and status 3 shows proggress_view.
        helper.setGone(R.id.select_view, item.receiveStatus == 1 || item.receiveStatus == 2)
        helper.setGone(R.id.noselect_view, item.receiveStatus == 0 || item.receiveStatus == 3)
        helper.setGone(R.id.money_view, item.receiveStatus == 0)
        helper.setGone(R.id.proggress_view, item.receiveStatus == 3)
        val statusView: TextView = helper.getView(R.id.tv_status)
        val goldView: TextView = helper.getView(R.id.tv_gold)
        goldView.text = "${item.gold ?: 0}"

        // Only statuses 1 and 2, the ones that show select_view, set the status label, coin icon,
        // text colour and the three background images.
        when (item.receiveStatus) {
            1 -> {
                statusView.text = "待领取"
                goldView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, if (_isAudit) null else ContextCompat.getDrawable(mContext, R.drawable.icon_rookie_sign_gold))
                goldView.setTextColor(ContextCompat.getColor(mContext, R.color.color_fa4832))
                helper.setImageResource(R.id.iv_bottom_bg, R.drawable.icon_chow_time__open_all_bg)
                helper.setImageResource(R.id.iv_center_bg, R.drawable.icon_chow_time_open_bg)
                helper.setImageResource(R.id.iv_top_bg, R.drawable.icon_chow_time__open_bottom_bg)

            }
            2 -> {
                statusView.text = "已领取"
                goldView.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                        if (_isAudit) null else ContextCompat.getDrawable(mContext, R.drawable.icon_rookie_sign_gold_gary))
                goldView.setTextColor(ContextCompat.getColor(mContext, R.color.color_909090))
                helper.setImageResource(R.id.iv_bottom_bg, R.drawable.icon_chow_time_open_all_no_select_bg)
                helper.setImageResource(R.id.iv_center_bg, R.drawable.icon_chow_time_open_no_select_bg)
                helper.setImageResource(R.id.iv_top_bg, R.drawable.icon_chow_time__open_bottom_no_select_bg)
            }
        }
    }

    fun setGold(gold: Int) {
        _receiveGold = gold
    }
}
