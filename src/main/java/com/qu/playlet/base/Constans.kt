/*
 * Holds app-wide mutable values and task key strings in one singleton, and rebuilds the signed-in
 * user from JSON in shared preferences on each read.
 */
package com.qu.playlet.base

import com.google.gson.Gson
import com.qu.playlet.datasource.local.sharedpreferences.DataSP
import com.qu.playlet.home.model.AddRedPacketData
import com.qu.playlet.splash.model.UserInfoData

object Constans {
    var bugly_AppId = "YOUR_BUGLY_APP_ID"

    var addRedPacketData: AddRedPacketData? = null

    var inviteCode = ""

    var seniorInvideCode = ""

    var progressDuration = 30

    /**
     * Starts at 30 * 1000 = 30000, the initial 30 of progressDuration scaled by a thousand.
     */
    var progressAllDuration: Long = 30 * 1000L

    /**
     * Re-parsed on every access, so it follows the latest saved JSON; the JVM getter is renamed to
     * avoid clashing with getUserData().
     */
    @get:JvmName("userDataOf") val userData: UserInfoData? get() = getUserData()

    fun getUserData(): UserInfoData? {
        val userInfoStr = DataSP.get().getString("user_info")
        // Null when user_info is absent or empty.
        if (!userInfoStr.isNullOrEmpty()) {
            return Gson().fromJson(userInfoStr, UserInfoData::class.java)
        }
        return null
    }

    var MAKE_MONEY_TIPS = "MAKE_MONEY_TIPS" // 赚钱提示
    var RED_ENVELOPE_RAIN = "RED_ENVELOPE_RAIN" // 红包雨提示

    var SHARE_RECEIVE_GOLD_COIN = "SHARE_RECEIVE_GOLD_COIN" // 分享领取金币
    var FAN_POINT_SUPPLEMENT = "FAN_POINT_SUPPLEMENT" // 每日一次粉点补充
    var DAILY_ANSWER = "DAILY_ANSWER"  //每日问答
    var JOIN_WECHAT_GROUP = "ENTER_OFFICIAL_WECHAT_GROUP" // 加入官方微信群
    var JOIN_QQ_GROUP = "ENTER_OFFICIAL_QQ_GROUP" // 加入官方QQ群
    var ACCUMULATE_WATCH_VIDEO = "ACCUMULATE_WATCH_VIDEO" // 累计观看影视
    var DRAW_MONEY_COIN = "DRAW_MONEY_COIN"


}
