/*
 * Opens About from the Me tab and checks three things in order: the shown version 1.1.0, a manual
 * update check answered by the up-to-date toast, and the privacy entry. That entry must start
 * CommentWebActivity with the privacy policy URL in its url extra.
 */
package com.qu.playlet.me

import com.qu.playlet.me.activity.AboutActivity
import com.qu.playlet.splash.CommentWebActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutTest : MeTestSupport() {

    /** About shows the version, finds no newer one on the server, and opens the privacy policy. */
    @Test
    fun versionUpdateCheckAndAgreement() {
        val main = mainController().get()
        meTab(main).binding.btnAbout.performClick()
        val about = follow(main, AboutActivity::class.java).get()
        // 1.1.0 is the app's own version, and the server has published nothing newer for this
        // test.
        assertEquals("1.1.0", about.binding.tvVersion.text.toString())
        about.binding.btnCheckUpdate.performClick()
        waitFor("the update answer") { toast() == "当前已是最新版本" }
        about.binding.btnPrivacy.performClick()
        val web = shadowOf(about).nextStartedActivity
        assertEquals(CommentWebActivity::class.java.name, web.component!!.className)
        assertEquals("https://h5.app.example/privacy", web.getStringExtra("url"))
    }
}
