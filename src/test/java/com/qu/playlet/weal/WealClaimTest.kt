/*
 * Checks weal payouts that the server grants or refuses: a repeated sign-in, the watch-video red
 * envelope and extra gold, the lucky-draw web page and the red-rain page. Progress is seeded
 * through DataRepository and picked up with loadData. The web pages report their result through
 * the JavaScript interface named Android on WealWebActivity, and the gold then arrives through
 * claimed(weal, gold).
 */
package com.qu.playlet.weal

import android.view.View
import com.qu.playlet.R
import com.qu.playlet.datasource.DataRepository
import com.qu.playlet.weal.activity.WealWebActivity
import com.qu.playlet.weal.model.UserReceiveGoldBody
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Clock
import java.time.LocalDate
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class WealClaimTest : WealTestSupport() {

    @Test
    fun signingInTwiceTheSameDayIsRefusedByTheServer() {
        val weal = openWealSignedIn()
        rookie(weal).btnSignView.performClick()
        claimed(weal, "100")
        assertEquals(1, server.adReports()) // each exposure is reported once
        rookie(weal).btnSignView.performClick() // the card now says "明日再来": nothing happens
        runFor(1000)
        assertNull(dialog(weal.requireActivity(), "SecondRewardVideoDialog"))
        // Claims the same sign-in again directly, past the card's disabled state. The server's
        // refusal must leave the gold at 100.
        weal.registRewardVideo(UserReceiveGoldBody("NEW_USER_LIMIT_TIME_GIFT", "2", 150), true)
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "签到失败" }
        assertEquals("100", gold(weal))
    }

    @Test
    fun watchVideoRedEnvelopeAndExtraGoldAreClaimableWhenReached() {
        val weal = openWealSignedIn()
        runBlocking {
            repeat(6) { DataRepository.get.addRedPacket("v1") }
            // Six envelopes and 1500 watch seconds make the envelope claimable and show 50/100,
            // while the extra gold still needs more time.
            DataRepository.get.addWatchTime(1500)
        }
        weal.loadData()
        val look = weal.binding.wealLookplaylet.binding
        waitFor("the saved red envelope") { look.btnLookGoPlay.text == "领金币" }
        assertEquals("50/100", look.tvCurrentAmount.text)
        assertEquals("去看剧", look.btnLookPlayletThreeTask.text)
        look.btnLookView.performClick()
        // The envelope pays 60.
        claimed(weal, "60")
        waitFor("the envelope to be claimed") { look.btnLookGoPlay.text == "去看剧" }
        // Another 1500 seconds, 3000 in all, makes the extra-gold task claimable.
        runBlocking { DataRepository.get.addWatchTime(1500) }
        weal.loadData()
        waitFor("the extra gold") { look.btnLookPlayletThreeTask.text == "领金币" }
        look.btnLookPlaylet.performClick()
        claimed(weal, "160")
    }

    @Test
    fun theLuckyDrawPageResultIsClaimedByRewardVideo() {
        val weal = openWealSignedIn()
        rookie(weal).btnRookieLotto.performClick()
        val web = open(weal.requireActivity(), WealWebActivity::class.java)
        // The page is loaded with the user's Bearer token as a query parameter.
        assertTrue(shadowOf(web.binding.webView).lastLoadedUrl.startsWith("https://h5.weal-web.example/?token=Bearer "))
        (shadowOf(web.binding.webView).getJavascriptInterface("Android") as WealWebActivity.JsInterface).sendResult("300")
        assertTrue(web.isFinishing)
        claimed(weal, "300")
        // An unselected status marks the draw as closed for today.
        waitFor("the draw to close for today") { !rookie(weal).tvRookieLottoStatus.isSelected }
    }

    @Test
    fun theRedRainTipsLeadToTheRainPageAndItsGold() {
        val weal = openWealSignedIn()
        val main = weal.requireActivity()
        val zone = ZoneId.systemDefault()
        // Fixes the server clock at 10:01 today in the device zone, the time at which the red-rain
        // tips must appear.
        server.setClock(Clock.fixed(LocalDate.now().atTime(10, 1).atZone(zone).toInstant(), zone))
        waitFor("the red-rain tips") { main.findViewById<View>(R.id.redrain_view) != null }
        runFor(2000)
        // nextStartedActivity removes each queued intent, so this loop drains everything started
        // so far and the later peek sees only what the click starts.
        while (shadowOf(main).nextStartedActivity != null) Unit
        main.findViewById<View>(R.id.redrain_view)!!.performClick()
        waitFor("the rain page") { shadowOf(main).peekNextStartedActivity()?.component?.className == WealWebActivity::class.java.name }
        val web = open(main, WealWebActivity::class.java)
        (shadowOf(web.binding.webView).getJavascriptInterface("Android") as WealWebActivity.JsInterface).sendResult("200")
        claimed(weal, "200")
        // Once paid, the tips view is removed from the screen.
        waitFor("the tips to go") { main.findViewById<View>(R.id.redrain_view) == null }
    }
}
