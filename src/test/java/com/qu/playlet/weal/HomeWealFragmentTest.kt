/*
 * Checks the weal tab's balance, cards and buttons for a signed-in user, a guest and an audit-mode
 * user. It also checks the sign-in and continuous-watch gifts on the rookie card. Signed-in tests
 * start from openWealSignedIn, and claimed(weal, gold) waits for a payout. Audit state is written
 * into the saved user before a fresh WealActivity is built, so the page reads it on creation. The
 * paint helper reads a button's current GradientDrawable colour to tell usable from done.
 */
package com.qu.playlet.weal

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import com.google.gson.Gson
import com.qu.playlet.MainActivity
import com.qu.playlet.R
import com.qu.playlet.datasource.DataRepository
import com.qu.playlet.datasource.local.sharedpreferences.DataSP
import com.qu.playlet.login.LoginActivity
import com.qu.playlet.weal.activity.WealActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeWealFragmentTest : WealTestSupport() {

    @Test
    fun balanceAndCardsLoadForASignedInUser() {
        val weal = openWealSignedIn()
        // A new account starts with 0 gold and 0.00 cash.
        waitFor("gold and cash") { gold(weal) == "0" && weal.binding.tvUserCash.text == "0.00" }
        assertTrue(weal.binding.userBlanceView.isVisible)
        assertFalse(weal.binding.notLoginView.isVisible)
        assertTrue(weal.binding.tvWealTips.text.contains("1000金币≈1元"))
        assertEquals("新人签到礼", rookie(weal).tvUserLimitTimeWelfarename.text)
        assertEquals("签到", rookie(weal).btnRookieSign.text)
        assertTrue(weal.binding.wealLookplaylet.isVisible)
        assertEquals("去参加", label(row(weal, "每日答题")))
    }

    @Test
    fun aGuestSeesNoBalanceAndEachTapOpensLogin() {
        val main = openMainScreen()
        val weal = openWeal(main)
        assertTrue(weal.binding.notLoginView.isVisible)
        assertFalse(weal.binding.userBlanceView.isVisible)
        val login = LoginActivity::class.java.name
        // For a guest, the sign-in card, a task row and the login button must each start
        // LoginActivity.
        assertEquals(login, started(main) { rookie(weal).btnSignView.performClick() })
        assertEquals(login, started(main) { tapRow(weal, "每日答题") })
        assertEquals(login, started(main) { weal.binding.btnGoLogin.performClick() })
    }

    /** The tab hides the back icon: a tap where it would be, as a finger does, leaves the app open. */
    @Test
    fun aTapAtTheTopLeftKeepsTheAppOpen() {
        val main = openMainScreen()
        val bar = openWeal(main).binding.titleBar
        // The bar's window position anchors the touch. x is 10 px right of its left edge and y 10
        // px below its top padding, where a back icon would sit.
        val at = IntArray(2).also { bar.getLocationInWindow(it) }
        val x = at[0] + 10f
        val y = at[1] + bar.paddingTop + 10f
        main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        // The DOWN at time 0 and UP at 50 ms form a single tap at the same point.
        main.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0))
        // 500 ms lets any click handling finish before checking the screen is still open.
        runFor(500)
        assertFalse(main.isFinishing)
    }

    @Test
    fun auditModeHidesTheMoneyParts() {
        openWealSignedIn()
        val user = savedUser()
        DataSP.get().putString("user_info", Gson().toJson(user.apply { audit = true })).save()
        val activity = Robolectric.buildActivity(WealActivity::class.java).setup().get()
        // WealActivity hosts the same fragment in R.id.fragment.
        val weal = activity.supportFragmentManager.findFragmentById(R.id.fragment) as HomeWealFragment
        waitFor("the daily tasks") { weal.binding.wealEveryday.isVisible }
        assertFalse(weal.binding.goldView.isVisible)
        assertFalse(weal.binding.tvWealTips.isVisible)
        // Task rows keep their row but hide the gold amount in audit mode.
        assertFalse(row(weal, "每日答题").findViewById<View>(R.id.tv_gold)!!.isVisible)
    }

    /** The button's painted colour: red while usable, grey once done. */
    private fun paint(button: View) = (button.background.current as GradientDrawable).color!!.defaultColor

    @Test
    fun signInByRewardVideoThenTheSecondVideoDoublesIt() {
        val weal = openWealSignedIn()
        // The sign-in button is red while usable.
        assertEquals(Color.parseColor("#F52626"), paint(rookie(weal).btnRookieSign))
        rookie(weal).btnSignView.performClick()
        // Sign-in pays 100 gold and the label turns to come back tomorrow.
        waitFor("the sign-in gold") { gold(weal) == "100" && rookie(weal).btnRookieSign.text == "明日再来" }
        assertEquals(Color.parseColor("#F0F0F0"), paint(rookie(weal).btnRookieSign))
        // A second reward video is offered in its own dialog.
        assertNotNull(dialog(weal.requireActivity(), "SecondRewardVideoDialog"))
        // The wait is longer because a second video must play; it doubles the gold to 200.
        waitFor("the second video's gold", 20000) { gold(weal) == "200" }
    }

    @Test
    fun theContinuousWatchGiftGoesToWatchUntilEarnedThenIsClaimedOnce() {
        val weal = openWealSignedIn()
        val main = weal.requireActivity() as MainActivity
        assertEquals("去看剧", rookie(weal).btnRookieGoPlay.text)
        rookie(weal).btnGoPlayletView.performClick()
        // Going to play switches the main screen to page 0.
        waitFor("the playlet page") { main._currentPage == 0 }
        openWeal(main)
        // Ten minutes of watch time, then a reload so the card sees it.
        runBlocking { DataRepository.get.addWatchTime(10 * 60) }
        weal.loadData()
        waitFor("the gift to be claimable") { rookie(weal).btnRookieGoPlay.text == "领金币" }
        rookie(weal).btnGoPlayletView.performClick()
        // The gift pays 300 once, then the label returns to 去看剧.
        claimed(weal, "300")
        waitFor("the gift to be claimed") { rookie(weal).btnRookieGoPlay.text == "去看剧" }
    }
}
