/*
 * Holds the invited flag and the list of invited users' avatars.
 */
package com.qu.playlet.weal.model

class InviteUserData(
    // 您是否已邀请用户
    var receive: Boolean? = false,
    // 头像列表
    var invitedAvatar: List<String>? = null
)
