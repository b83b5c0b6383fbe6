package com.qu.playlet.me

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MeSummaryTest : MeTestSupport() {

    /** A guest sees the login entry; after a phone login the tab shows name, masked phone, gold and cash; "去领取" opens Weal. */
    @Test
    fun summaryAfterLogin() {
        val (controller, me) = loggedInMe("13800001111")
        waitFor("the user info") { me.binding.tvUserName.text.startsWith("用户") }
        assertEquals("138****1111", me.binding.tvUserPhone.text.toString())
        waitFor("gold and cash") { me.binding.tvUserBlance.text.toString() == "0.00" }
        assertEquals("0", me.binding.tvUserGolds.text.toString())
        assertEquals(View.GONE, me.binding.notloginView.visibility)

        me.binding.btnReceive.performClick()
        assertEquals(2, controller.get().position)
    }
}
