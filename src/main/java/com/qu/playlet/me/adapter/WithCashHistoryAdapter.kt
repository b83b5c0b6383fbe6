/*
 * Shows each WithDrawHistoryModel as an item_with_cash_history row: a title built from its amount,
 * and its createTime.
 */
package com.qu.playlet.me.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qu.playlet.R
import com.qu.playlet.me.model.WithDrawHistoryModel

class WithCashHistoryAdapter : BaseQuickAdapter<WithDrawHistoryModel, BaseViewHolder>(R.layout.item_with_cash_history) {
    override fun convert(helper: BaseViewHolder, item: WithDrawHistoryModel) {
        // The amount is inserted as given between the fixed labels, so an amount of 10 reads 提现金额
        // 10元.
        helper.setText(R.id.tv_cash_title, "提现金额 ${item.amount}元")
        helper.setText(R.id.tv_cash_time, item.createTime)
    }
}
