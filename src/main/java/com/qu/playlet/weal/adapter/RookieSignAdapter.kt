/*
 * Binds one sign-in reward row per WealRulesData item, showing its gold and a status label whose
 * background and coin icon depend on receiveStatus. The audit flag from setIsAudit removes the
 * coin icon under the gold text. The flag applies only to rows bound after it is set.
 */
package com.qu.playlet.weal.adapter

import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qu.playlet.R
import com.qu.playlet.weal.model.WealRulesData

class RookieSignAdapter : BaseQuickAdapter<WealRulesData, BaseViewHolder>(R.layout.item_rookie_sign) {
    private var _isAudit: Boolean = false

    fun setIsAudit(isAudit: Boolean) {
        _isAudit = isAudit
    }

    override fun convert(helper: BaseViewHolder, item: WealRulesData) {
        helper.setGone(R.id.start_line, helper.adapterPosition == 0)
        helper.setGone(R.id.end_line, helper.adapterPosition == data.size - 1)
        val goldView: TextView = helper.getView(R.id.tv_gold)
        // A null gold shows as 0.
        goldView.text = "${item.gold ?: 0}"
        val signView: FrameLayout = helper.getView(R.id.sign_view)
        val signStatusView: TextView = helper.getView(R.id.tv_sign_status)
        // A null status counts as 0. Statuses 0 and 1 differ only in the label, and status 2 uses
        // the faded gradient and grey coin. Any other value, such as 3, gets its own label with
        // the full gradient and colour coin.
        when (item.receiveStatus ?: 0) {
            0 -> {
                signStatusView.text = "明日开启"
                signView.background = ContextCompat.getDrawable(mContext, R.drawable.gradient_rounded_ff5f6d_ffc371_10dp)
                // The coin goes below the gold text as the fourth compound drawable, and null in
                // audit mode removes it.
                goldView.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                        if (_isAudit) null else ContextCompat.getDrawable(mContext, R.drawable.icon_rookie_sign_gold))
            }
            1 -> {
                signStatusView.text = "待领取"
                signView.background = ContextCompat.getDrawable(mContext, R.drawable.gradient_rounded_ff5f6d_ffc371_10dp)
                goldView.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                        if (_isAudit) null else ContextCompat.getDrawable(mContext, R.drawable.icon_rookie_sign_gold))
            }
            2 -> {
                signStatusView.text = "已领取"
                signView.background = ContextCompat.getDrawable(mContext, R.drawable.gradient_rounded_ff5f6d_60_ffc371_60_10dp)
                goldView.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                        if (_isAudit) null else ContextCompat.getDrawable(mContext, R.drawable.icon_rookie_sign_gold_gary))
            }
            else -> {
                signStatusView.text = "待开启"
                signView.background = ContextCompat.getDrawable(mContext, R.drawable.gradient_rounded_ff5f6d_ffc371_10dp)
                goldView.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                        if (_isAudit) null else ContextCompat.getDrawable(mContext, R.drawable.icon_rookie_sign_gold))
            }
        }
    }
}
