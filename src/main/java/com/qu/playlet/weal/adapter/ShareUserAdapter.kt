/*
 * Binds each invited-user entry to an avatar, which Glide loads from the heard URL, and to an
 * invited or pending label.
 */
package com.qu.playlet.weal.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qu.playlet.R
import com.qu.playlet.weal.model.InviteUserListData

class ShareUserAdapter : BaseQuickAdapter<InviteUserListData, BaseViewHolder>(R.layout.item_share_user) {

    override fun convert(helper: BaseViewHolder, item: InviteUserListData) {
        var avatar = helper.getView<ImageView>(R.id.iv_user_heard)
        // With no avatar URL the view shows the add-user icon again, not a recycled row's image.
        if (!item.heard.isNullOrEmpty()) {
            // Loading into the view replaces any request left on this recycled view, so a late
            // image from an earlier row does not appear.
            Glide.with(mContext).load(item.heard).into(avatar)
        } else {
            Glide.with(mContext).clear(avatar)
            avatar.setImageResource(R.drawable.icon_add_user)
        }
        // A null isinvited counts as not invited and shows the pending label.
        helper.setText(R.id.tv_status, if (item.isinvited ?: false) "已邀请" else "待邀请")
    }
}
