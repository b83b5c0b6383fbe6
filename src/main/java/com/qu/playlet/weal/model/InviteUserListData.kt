/*
 * One invite list entry: an invited flag and one avatar URL.
 */
package com.qu.playlet.weal.model

class InviteUserListData(
    // 您是否已邀请用户
    var isinvited: Boolean? = false,
    // 头像url
    var heard: String? = ""
)
