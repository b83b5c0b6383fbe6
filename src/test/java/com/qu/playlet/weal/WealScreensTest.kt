package com.qu.playlet.weal

import androidx.core.view.isVisible
import com.qu.playlet.weal.activity.ChowtimeActivity
import com.qu.playlet.weal.activity.ShareActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Clock
import java.time.LocalDate
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class WealScreensTest : WealTestSupport() {

    @Test
    fun theCurrentMealSubsidyIsClaimedOnceByRewardVideo() {
        val zone = ZoneId.systemDefault()
        server.setClock(Clock.fixed(LocalDate.now().atTime(12, 30).atZone(zone).toInstant(), zone))
        val weal = openWealSignedIn()
        tapRow(weal, "饭点补贴")
        val meal = open(weal.requireActivity(), ChowtimeActivity::class.java)
        waitFor("the meal slots") { meal.binding.tvEatdaynum.text == "已按时吃饭 0 天" }
        assertEquals("看视频领取补贴", meal.binding.btnReceive.text)
        meal.binding.btnReceive.performClick()
        waitFor("the lunch subsidy") { meal.binding.tvEatdaynum.text == "已按时吃饭 1 天" }
        assertEquals("看视频补领一次补贴", meal.binding.btnReceive.text) // breakfast is left to make up
        weal.loadData()
        waitFor("the subsidy's gold") { gold(weal) == "60" }
    }

    @Test
    fun theShareScreenShowsTheInviteSlotsAndCode() {
        val weal = openWealSignedIn()
        tapRow(weal, "邀请好友")
        val share = open(weal.requireActivity(), ShareActivity::class.java)
        waitFor("the invite slots") { share.binding.rvUserList.adapter?.itemCount == 3 }
        assertFalse(share.binding.tvRegist.isVisible) // the QR code of the invite link was drawn
    }
}
