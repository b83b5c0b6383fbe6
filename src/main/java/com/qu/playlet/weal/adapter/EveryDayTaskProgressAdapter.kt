/*
 * Binds one row of a daily task progress strip for each WealRulesData item. Each row holds left,
 * center and right variants of the same progress cell, and only the variant that matches the row's
 * position is shown. Every bind styles all three variants the same way from the item's receive
 * status, so whichever one is visible shows the correct state. The audit flag set through
 * setIsAudit removes the gold coin icons. Taps on the progress cells reach the host through
 * BaseQuickAdapter's child-click listener.
 */
package com.qu.playlet.weal.adapter

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qu.core.widget.AspectRatioFrameLayout
import com.qu.playlet.R
import com.qu.playlet.weal.model.WealRulesData

class EveryDayTaskProgressAdapter : BaseQuickAdapter<WealRulesData, BaseViewHolder>(R.layout.item_every_day_task_progress) {
    /**
     * Read on every bind. Changing it through setIsAudit triggers no refresh, so the new value
     * applies only to rows bound afterwards unless the host notifies the adapter.
     */
    private var _isAudit = false

    fun setIsAudit(isAudit: Boolean) {
        _isAudit = isAudit
    }

    /**
     * Runs for every bind, including recycled holders, so each variant's text, colours and
     * backgrounds are set again from the item instead of being cleared.
     */
    override fun convert(helper: BaseViewHolder, item: WealRulesData) {
        //     0:未领取  1:待领取  2:已领取
        helper.setGone(R.id.let_view, helper.adapterPosition == 0)
        helper.setGone(R.id.center_view, helper.adapterPosition != 0 && helper.adapterPosition != data.size - 1)
        helper.setGone(R.id.right_view, helper.adapterPosition == data.size - 1)
        // The views of all three variants are looked up, hidden ones included, because each status
        // branch below restyles them together.
        val progressLeft = helper.getView<AspectRatioFrameLayout>(R.id.progerss_left_view)
        val progressCenter = helper.getView<AspectRatioFrameLayout>(R.id.progerss_center_view)
        val progressRight = helper.getView<AspectRatioFrameLayout>(R.id.progerss_right_view)
        val startTime = helper.getView<TextView>(R.id.tv_start_time)
        val centerTime = helper.getView<TextView>(R.id.tv_center_time)
        val endTime = helper.getView<TextView>(R.id.tv_end_time)
        val startGold = helper.getView<TextView>(R.id.tv_start_gold)
        val centerGold = helper.getView<TextView>(R.id.tv_center_gold)
        val endGold = helper.getView<TextView>(R.id.tv_end_gold)
        val centerCornerView = helper.getView<View>(R.id.center_corner_view)
        val leftCornerView = helper.getView<View>(R.id.left_corner_view)
        val rightCornerView = helper.getView<View>(R.id.right_corner_view)

        // Gold is written to every variant before the status branch, so it appears for every
        // status, including the claimed one.
        helper.setText(R.id.tv_start_gold, item.gold.toString())
        helper.setText(R.id.tv_center_gold, item.gold.toString())
        helper.setText(R.id.tv_end_gold, item.gold.toString())

        when (item.receive) {
            // Statuses 0 and 1 both show the rule value in minutes. They differ only in the
            // progress drawables, the gold text colour and the corner fill.
            0 -> {
                //未领取
                startTime.text = "${item.ruleValue}分钟"
                centerTime.text = "${item.ruleValue}分钟"
                endTime.text = "${item.ruleValue}分钟"
                progressLeft.background = ContextCompat.getDrawable(mContext, R.drawable.icon_rookie_look_progress_left_noselector)
                progressCenter.background = ContextCompat.getDrawable(mContext, R.drawable.icon_rookie_look_progress_center_noselect)
                progressRight.background = ContextCompat.getDrawable(mContext, R.drawable.icon_rookie_look_progress_right_noselect)
                startGold.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff8a6f))
                centerGold.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff8a6f))
                endGold.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff8a6f))
                // In audit mode, passing null as the left drawable removes the coin icon.
                // Otherwise the icon sits left of the gold text at its intrinsic size.
                startGold.setCompoundDrawablesWithIntrinsicBounds(if (_isAudit) null else ContextCompat.getDrawable(mContext, R.drawable.icon_rookie_sign_gold),
                        null, null, null)
                centerGold.setCompoundDrawablesWithIntrinsicBounds(if (_isAudit) null else ContextCompat.getDrawable(mContext, R.drawable.icon_rookie_sign_gold),
                        null, null, null)
                endGold.setCompoundDrawablesWithIntrinsicBounds(if (_isAudit) null else ContextCompat.getDrawable(mContext, R.drawable.icon_rookie_sign_gold),
                        null, null, null)
                centerCornerView.background = ContextCompat.getDrawable(mContext, R.drawable.solid_corner100_ffd6d0)
                leftCornerView.background = ContextCompat.getDrawable(mContext, R.drawable.solid_corner100_ffd6d0)
                rightCornerView.background = ContextCompat.getDrawable(mContext, R.drawable.solid_corner100_ffd6d0)
            }
            1 -> {
                //待领取
                startTime.text = "${item.ruleValue}分钟"
                centerTime.text = "${item.ruleValue}分钟"
                endTime.text = "${item.ruleValue}分钟"
                progressLeft.background = ContextCompat.getDrawable(mContext, R.drawable.icon_rookie_look_progress_left_selector)
                progressCenter.background = ContextCompat.getDrawable(mContext, R.drawable.icon_rookie_look_progress_center_select)
                progressRight.background = ContextCompat.getDrawable(mContext, R.drawable.icon_rookie_look_progress_right_select)
                startGold.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffc6b9))
                centerGold.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffc6b9))
                endGold.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffc6b9))
                startGold.setCompoundDrawablesWithIntrinsicBounds(if (_isAudit) null else ContextCompat.getDrawable(mContext, R.drawable.icon_rookie_sign_gold),
                        null, null, null)
                centerGold.setCompoundDrawablesWithIntrinsicBounds(if (_isAudit) null else ContextCompat.getDrawable(mContext, R.drawable.icon_rookie_sign_gold),
                        null, null, null)
                endGold.setCompoundDrawablesWithIntrinsicBounds(if (_isAudit) null else ContextCompat.getDrawable(mContext, R.drawable.icon_rookie_sign_gold),
                        null, null, null)
                // Statuses 1 and 2 share this corner fill; only status 0 uses the lighter one.
                centerCornerView.background = ContextCompat.getDrawable(mContext, R.drawable.solid_corner100_ff8a6f)
                leftCornerView.background = ContextCompat.getDrawable(mContext, R.drawable.solid_corner100_ff8a6f)
                rightCornerView.background = ContextCompat.getDrawable(mContext, R.drawable.solid_corner100_ff8a6f)
            }
            2 -> {
                //已领取
                startTime.text = "已领取"
                centerTime.text = "已领取"
                endTime.text = "已领取"
                // Status 2 uses the disabled progress drawables, grey gold colour and grey coin
                // icon. Its time text, set above, is the claimed label instead of minutes.
                progressLeft.background = ContextCompat.getDrawable(mContext, R.drawable.icon_rookie_look_progress_left_noenabled)
                progressCenter.background = ContextCompat.getDrawable(mContext, R.drawable.icon_rookie_look_progress_center_noenabled)
                progressRight.background = ContextCompat.getDrawable(mContext, R.drawable.icon_rookie_look_progress_right_noenabled)
                startGold.setTextColor(ContextCompat.getColor(mContext, R.color.color_989898))
                centerGold.setTextColor(ContextCompat.getColor(mContext, R.color.color_989898))
                endGold.setTextColor(ContextCompat.getColor(mContext, R.color.color_989898))
                startGold.setCompoundDrawablesWithIntrinsicBounds(if (_isAudit) null else ContextCompat.getDrawable(mContext, R.drawable.icon_rookie_sign_gold_gary),
                        null, null, null)
                centerGold.setCompoundDrawablesWithIntrinsicBounds(if (_isAudit) null else ContextCompat.getDrawable(mContext, R.drawable.icon_rookie_sign_gold_gary),
                        null, null, null)
                endGold.setCompoundDrawablesWithIntrinsicBounds(if (_isAudit) null else ContextCompat.getDrawable(mContext, R.drawable.icon_rookie_sign_gold_gary),
                        null, null, null)
                centerCornerView.background = ContextCompat.getDrawable(mContext, R.drawable.solid_corner100_ff8a6f)
                leftCornerView.background = ContextCompat.getDrawable(mContext, R.drawable.solid_corner100_ff8a6f)
                rightCornerView.background = ContextCompat.getDrawable(mContext, R.drawable.solid_corner100_ff8a6f)
            }
        }
        // Child clicks are registered on all three progress variants for every status, claimed
        // rows included, so any check of the status is left to the host's child-click listener.
        // Only the visible variant can receive a tap.
        helper.addOnClickListener(R.id.progerss_left_view)
        helper.addOnClickListener(R.id.progerss_center_view)
        helper.addOnClickListener(R.id.progerss_right_view)
    }
}
