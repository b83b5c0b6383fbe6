/*
 * Covers the app's start and its main shell: the splash's agreement dialog on a first launch, a
 * later launch that skips it, and tab switching across the five pages. It also covers teenager and
 * audit modes that drop tabs, the double back press, and launcher shortcuts, including a cold
 * start through one. Stored state lives in DataSP: f_t records the agreement, t_k the token,
 * user_info the saved user and is_teenager the mode. Tests write these before building
 * MainActivity so the new screen sees them. The tab helper clicks a tab button, waits, then checks
 * the pager page, the button's selection and that the fragment at that index is resumed.
 */
package com.qu.playlet.shell

import android.content.Intent
import android.view.View
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.qu.playlet.App
import com.qu.playlet.AppTestSupport
import com.qu.playlet.MainActivity
import com.qu.playlet.R
import com.qu.playlet.collect.HomeCollectFragment
import com.qu.playlet.datasource.local.sharedpreferences.DataSP
import com.qu.playlet.home.HomeFragment
import com.qu.playlet.me.HomeMyFragment
import com.qu.playlet.me.activity.SettingActivity
import com.qu.playlet.playlet.HomePlayletFragment
import com.qu.playlet.splash.SplashActivity
import com.qu.playlet.weal.HomeWealFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The start: launcher to the main tabs. */
@RunWith(RobolectricTestRunner::class)
class ShellTest : AppTestSupport() {

    @Test
    fun firstLaunchAgreesSignsInAsGuestAndOpensMain() {
        val splash = launch().get() as SplashActivity
        val agreement = dialog(splash, "AGREEMENT_DIALOG")!!
        // f_t is still false before the tap, so the agree button, not the launch, is what writes
        // it.
        assertFalse(DataSP.get().getBoolean("f_t"))
        // Cleared first so the assert after the tap proves the agree path set it.
        App.initCSJSuccess = false
        agreement.dialog!!.findViewById<View>(R.id.agreement_agree)!!.performClick()
        // peek leaves the intent queued; nextStartedActivity on the next line consumes it.
        waitFor("the splash to open the main screen") { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
        assertTrue(DataSP.get().getBoolean("f_t"))
        assertTrue(App.initCSJSuccess) // app info loaded and the ad aggregator started
        // The token is stored with its Bearer prefix.
        assertTrue(DataSP.get().getString("t_k")!!.startsWith("Bearer "))
        val user = savedUser()
        // The guest user is not logged in, and its nickname starts with 用户.
        assertFalse(user.login!!)
        assertTrue(user.nickName!!.startsWith("用户"))
    }

    @Test
    fun declineClosesTheSplash() {
        val splash = launch().get() as SplashActivity
        dialog(splash, "AGREEMENT_DIALOG")!!.dialog!!.findViewById<View>(R.id.agreement_disagree)!!.performClick()
        // Two seconds give any delayed start a chance to happen; none may.
        runFor(2000)
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(DataSP.get().getBoolean("f_t"))
        assertNull(DataSP.get().getString("t_k"))
    }

    @Test
    fun laterLaunchGoesStraightToMainWithTheSavedToken() {
        // After one full open there is a saved token, and the next launch must reuse it unchanged.
        openMain()
        val token = DataSP.get().getString("t_k")
        val splash = launch().get()
        assertNull(dialog(splash as SplashActivity, "AGREEMENT_DIALOG"))
        waitFor("the main screen") { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertEquals(token, DataSP.get().getString("t_k"))
    }

    @Test
    fun tabsSwitchPagesAndShowServerData() {
        val main = openMain()
        // Page indexes run 0 home, 1 playlet, 2 weal, 3 collect, 4 me.
        tab(main, R.id.btn_playlet_tab, 1, HomePlayletFragment::class.java)
        val playlet = page<HomePlayletFragment>(main)
        waitFor("the categories") { playlet.binding.tabLayoutView.getTabCount() > 0 }
        tab(main, R.id.btn_weal_tab, 2, HomeWealFragment::class.java)
        val weal = page<HomeWealFragment>(main)
        waitFor("the gold") { weal.binding.tvUserGold.text.toString() == "0" }
        tab(main, R.id.btn_collect_tab, 3, HomeCollectFragment::class.java)
        assertTrue(page<HomeCollectFragment>(main).binding.tabLayout.getTabCount() > 0)
        tab(main, R.id.btn_me_tab, 4, HomeMyFragment::class.java)
        // With no login the me page shows its not-logged-in view.
        assertTrue(page<HomeMyFragment>(main).binding.notloginView.isShown)
        tab(main, R.id.btn_home_tab, 0, HomeFragment::class.java)
    }

    @Test
    fun teenagerModeKeepsThreeTabsAndAuditHidesWeal() {
        // In teenager mode only three pages exist, so me moves to index 2 and collect to 1.
        DataSP.get().putBoolean("is_teenager", true).save()
        val teen = openMain()
        assertFalse(teen.findViewById<View>(R.id.btn_home_tab)!!.isShown)
        assertFalse(teen.findViewById<View>(R.id.btn_weal_tab)!!.isShown)
        assertEquals(listOf(HomePlayletFragment::class.java, HomeCollectFragment::class.java, HomeMyFragment::class.java),
            teen.fragments.map { it.javaClass })
        tab(teen, R.id.btn_me_tab, 2, HomeMyFragment::class.java)
        tab(teen, R.id.btn_collect_tab, 1, HomeCollectFragment::class.java)

        DataSP.get().putBoolean("is_teenager", false).save()
        val user = savedUser()
        // Audit is set on the saved user itself; weal is dropped, leaving four pages with me at
        // index 3.
        DataSP.get().putString("user_info", Gson().toJson(user.apply { audit = true })).save()
        val audit = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertFalse(audit.findViewById<View>(R.id.btn_weal_tab)!!.isShown)
        assertEquals(4, audit.fragments.size)
        tab(audit, R.id.btn_me_tab, 3, HomeMyFragment::class.java)
    }

    @Test
    fun backOnceWarnsAndTwiceWithinTwoSecondsExits() {
        val main = openMain()
        main.onBackPressed()
        // The first back press only warns with a toast and keeps the screen open.
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        // The second press comes at once, within the two-second window, and finishes the screen.
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun shortcutsOpenSettingsOrTheWealTab() {
        val main = openMain()
        // Keyed by id so each shortcut can be fetched by name.
        val shortcuts = ShortcutManagerCompat.getDynamicShortcuts(RuntimeEnvironment.getApplication()).associateBy { it.id }
        val settings = Robolectric.buildActivity(MainActivity::class.java, shortcuts.getValue("short1").intent).setup().get()
        // short1 makes MainActivity start SettingActivity.
        assertEquals(SettingActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        val weal = Robolectric.buildActivity(MainActivity::class.java, shortcuts.getValue("short2").intent).setup().get()
        runFor(300)
        // short2 lands on page 2, the weal tab, after 300 ms.
        assertEquals(2, weal.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.home_viewpager)!!.currentItem)
        // A shortcut tapped while the app runs reaches the open screen as a new intent.
        Robolectric.buildActivity(MainActivity::class.java).setup().also {
            // newIntent delivers the shortcut to an activity that is already set up.
            it.newIntent(Intent(shortcuts.getValue("short1").intent))
            assertEquals(SettingActivity::class.java.name, shadowOf(it.get()).nextStartedActivity.component!!.className)
        }
        // The first main screen still holds its pages after the other instances were built.
        assertTrue(main.fragments.isNotEmpty())
    }

    @Test
    fun shortcutColdStartGetsTheWebsocketAndExitsCleanly() {
        DataSP.get().putBoolean("f_t", true).save() // agreed on an earlier run
        val shortcut = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .setAction(Intent.ACTION_VIEW).putExtra("key_type", 1) // as createShortcut builds "short2"
        val main = Robolectric.buildActivity(MainActivity::class.java, shortcut).setup()
        // Waits until the server has at least one socket open from the app.
        waitFor("the websocket") { server.openSockets() > 0 }
        server.announce("系统维护", "今晚十点维护")
        // A server announcement shows up as a popup window.
        waitFor("the announcement") { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        main.get().onBackPressed()
        main.get().onBackPressed()
        assertTrue(main.get().isFinishing)
        // The activity is then taken through pause, stop and destroy with the socket still open;
        // any exception there fails the test.
        main.pause().stop().destroy()
    }

    /**
     * Clicks a tab button and checks the pager page, the button's selected state and that
     * main.fragments[page] has the given class and is resumed.
     */
    private fun tab(main: MainActivity, id: Int, page: Int, cls: Class<out Fragment>) {
        main.findViewById<View>(id)!!.performClick()
        runFor(300)
        val pager = main.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.home_viewpager)!!
        assertEquals(page, pager.currentItem)
        assertTrue(main.findViewById<View>(id)!!.isSelected)
        assertEquals(cls, main.fragments[page].javaClass)
        assertTrue(main.fragments[page].isResumed)
    }

    /**
     * Returns the first page of type F; throws NoSuchElementException when the screen has none.
     */
    private inline fun <reified F : Fragment> page(main: MainActivity): F = main.fragments.filterIsInstance<F>().first()
}
