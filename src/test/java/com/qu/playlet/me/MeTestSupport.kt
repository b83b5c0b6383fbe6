package com.qu.playlet.me

import androidx.recyclerview.widget.RecyclerView
import com.qu.playlet.AppTestSupport
import com.qu.playlet.MainActivity
import com.qu.playlet.login.LoginActivity
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** Reaching the Me tab and logging in there, as a user does. */
abstract class MeTestSupport : AppTestSupport() {

    fun meTab(main: MainActivity): HomeMyFragment {
        runFor(2000) // NoDoubleClickListener takes a first tap only 2 s after the clock's start
        main.binding.btnMeTab.performClick()
        waitFor("the Me tab") { main.supportFragmentManager.fragments.any { it is HomeMyFragment && it.isResumed } }
        return main.supportFragmentManager.fragments.first { it is HomeMyFragment } as HomeMyFragment
    }

    /** Main screen with the Me tab open, logged in with [phone] through the tab's login entry (SMS code from the server). */
    fun loggedInMe(phone: String = "13800001111"): Pair<ActivityController<MainActivity>, HomeMyFragment> {
        val controller = mainController()
        val main = controller.get()
        val me = meTab(main)
        me.binding.btnGoLogin.performClick()
        val login = follow(main, LoginActivity::class.java).get()
        runFor(500)
        dialog(login, "LOGIN_BY_PHONE")?.dismissAllowingStateLoss()
        phoneLogin(login, phone)
        controller.pause().resume() // back from LoginActivity
        waitFor("the logged-in summary") { me.binding.loginView.isShown }
        return controller to me
    }

    /** Taps row [position] of a list, as a finger does. */
    fun tapItem(list: RecyclerView, position: Int) {
        waitFor("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** The server's bookkeeping in place of days of earned gold: the user with [phone] gets [fen] of cash. */
    fun giveCash(phone: String, fen: Long) {
        fun field(owner: Any, name: String) = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)
        synchronized(server) {
            val id = (field(server, "phones") as Map<*, *>)[phone]
            val user = (field(server, "users") as Map<*, *>)[id]!!
            user.javaClass.getDeclaredField("cashFen").apply { isAccessible = true }.setLong(user, fen)
        }
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()
}
