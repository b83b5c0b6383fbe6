package com.qu.playlet.weal

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.qu.playlet.AppTestSupport
import com.qu.playlet.MainActivity
import com.qu.playlet.R
import com.qu.playlet.databinding.LayoutRookieWealViewBinding
import com.qu.playlet.login.LoginActivity
import com.qu.playlet.weal.dialog.SecondRewardVideoDialog
import org.junit.After
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The Weal tests' start: a phone account signed in through LoginActivity, then the Weal tab. */
abstract class WealTestSupport : AppTestSupport() {
    val screens = mutableListOf<ActivityController<*>>()

    /** Ends the screens a test opened, as Android would, so none of them hears the next test's events. */
    @After
    fun closeScreens() {
        screens.forEach { it.pause().stop().destroy() }
    }

    /** Follows the screen [from] started last, to be closed after the test. */
    fun <T : Activity> open(from: Activity, cls: Class<T>): T = follow(from, cls).also { screens.add(it) }.get()

    /** The main screen after a later launch (as openMain), to be closed after the test. */
    fun openMainScreen(): MainActivity = mainController().also { screens.add(it) }.get()

    /** Opens the main screen, signs in by phone and SMS code as a user does, and opens the Weal tab. */
    fun openWealSignedIn(phone: String = "13800001111"): HomeWealFragment {
        val main = openMainScreen()
        runFor(2500)
        LoginActivity.startActivity(main)
        val login = follow(main, LoginActivity::class.java).get()
        phoneLogin(login, phone)
        return openWeal(main)
    }

    fun openWeal(main: MainActivity): HomeWealFragment {
        main.binding.btnWealTab.performClick()
        waitFor("the weal page") { main.supportFragmentManager.fragments.any { it is HomeWealFragment && it.isResumed } }
        val weal = main.supportFragmentManager.fragments.filterIsInstance<HomeWealFragment>().single()
        waitFor("the weal cards") { weal.binding.wealEveryday.isVisible && weal.binding.wealRookie.isVisible && weal.binding.wealLookplaylet.isVisible }
        return weal
    }

    /** The rookie card's views. */
    fun rookie(weal: HomeWealFragment) = LayoutRookieWealViewBinding.bind(weal.binding.wealRookie.getChildAt(0))

    /** Runs [tap] and names the activity it started, if any. */
    fun started(activity: Activity, tap: () -> Unit): String? {
        while (shadowOf(activity).nextStartedActivity != null) Unit
        tap()
        runFor(200)
        return shadowOf(activity).nextStartedActivity?.component?.className
    }

    /** Waits for the claim to show [expected] gold, then declines the second-video offer. */
    fun claimed(weal: HomeWealFragment, expected: String) {
        waitFor("gold $expected") { gold(weal) == expected }
        waitFor("the second-video offer") { dialog(weal.requireActivity(), "SecondRewardVideoDialog") != null }
        (dialog(weal.requireActivity(), "SecondRewardVideoDialog") as SecondRewardVideoDialog).binding.dialogConfirmNegative.performClick()
        runFor(200)
    }

    fun gold(weal: HomeWealFragment) = weal.binding.tvUserGold.text.toString()

    /** The daily task row titled [title]. */
    fun row(weal: HomeWealFragment, title: String): View {
        val list = weal.binding.wealEveryday.binding.rvEveryDayTask
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_task_title)!!.text == title }
    }

    /** Taps the row titled [title]; rows take one tap per 2 s. */
    fun tapRow(weal: HomeWealFragment, title: String) {
        runFor(2000)
        row(weal, title).performClick()
    }

    fun label(row: View) = row.findViewById<TextView>(R.id.btn_task)!!.text.toString()
}
