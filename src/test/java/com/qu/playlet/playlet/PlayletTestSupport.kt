package com.qu.playlet.playlet

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.qu.core.http.Result
import com.qu.playlet.AppTestSupport
import com.qu.playlet.MainActivity
import com.qu.playlet.datasource.DataRepository
import com.qu.playlet.datasource.local.sharedpreferences.DataSP
import com.qu.playlet.playletdetail.activity.CSJPlayDetailActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Shadows.shadowOf

/** Helpers of the playlet, search and collect tests. */
abstract class PlayletTestSupport : AppTestSupport() {

    /** DataSP keeps the preferences of the first test's application; each test starts from its own. */
    @Before
    fun freshStore() {
        DataSP::class.java.getDeclaredField("dataSource").apply { isAccessible = true }.set(null, null)
    }

    /** Signs this device in with a phone number and keeps the token and user as the login screen does. */
    fun signInAccount(phone: String = "13800001111") {
        val soleId = call { getSoleId() }
        call { sendSmsVerifyCode(phone, soleId) }
        val login = call { loginByPhone(phone, server.lastSmsCode(phone), "") }
        DataSP.get().putString("t_k", "${login.tokenHead} ${login.token}").save()
        DataSP.get().putString("user_info", Gson().toJson(call { getUserInfo() })).save()
    }

    /** One request through the app's repository with the stored token, to set up server state. */
    fun <T> call(block: suspend DataRepository.() -> Result<T>): T = runBlocking {
        when (val r = DataRepository.get.block()) {
            is Result.Success -> r.data
            else -> throw AssertionError("request failed: $r")
        }
    }

    /** MainActivity once the start has settled (the splash may open it twice; taps are taken 2 s on). */
    fun openMainScreen(): MainActivity {
        val main = openMain()
        runFor(2000)
        while (shadowOf(main).nextStartedActivity != null) continue
        return main
    }

    /** Taps a bottom tab of MainActivity and returns the page fragment it shows. */
    inline fun <reified F : Fragment> openTab(main: MainActivity, tabId: Int): F {
        main.findViewById<View>(tabId)!!.performClick()
        return fragment(main)
    }

    /** The fragment of type [F] (and [which]) that [activity] shows, nested or not, once its pager has made it. */
    inline fun <reified F : Fragment> fragment(activity: FragmentActivity, crossinline which: (F) -> Boolean = { true }): F {
        val find = { allFragments(activity.supportFragmentManager).filterIsInstance<F>().firstOrNull { it.view != null && which(it) } }
        waitFor(F::class.java.simpleName) { find() != null }
        return find()!!
    }

    fun allFragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

    /** Scrolls [list] to row [position] and taps it. */
    fun tapRow(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        waitFor("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Waits for [from] to open the drama player and checks it plays drama [thirdId]. */
    fun assertOpensDrama(from: Activity, thirdId: Long) {
        waitFor("the drama to open") { shadowOf(from).peekNextStartedActivity() != null }
        val next = shadowOf(from).nextStartedActivity
        assertEquals(CSJPlayDetailActivity::class.java.name, next.component!!.className)
        assertEquals(thirdId, next.getLongExtra("DRAMA_ID", -1))
    }
}
