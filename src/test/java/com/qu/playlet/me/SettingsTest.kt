/*
 * Goes through Settings from a logged-in Me tab. The cache screen shows a nonzero size, and
 * clearing it removes a cache file but keeps one in the no-backup directory. The
 * personal-information list shows the account's phone as collected. The third-party row starts the
 * web page activity with its link.
 */
package com.qu.playlet.me

import com.qu.playlet.me.activity.AppCollectActivity
import com.qu.playlet.me.activity.CacheActivity
import com.qu.playlet.me.activity.SettingActivity
import com.qu.playlet.me.activity.UserInfoCollectActivity
import com.qu.playlet.splash.CommentWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsTest : MeTestSupport() {

    /** Settings: the cache screen shows the cache size and clears it; the personal-information list
     *  shows the logged-in user's data; the third-party list opens its agreement page. */
    @Test
    fun cacheCollectionAndAgreement() {
        val (controller, me) = loggedInMe()
        val main = controller.get()
        me.binding.btnSetting.performClick()
        val setting = follow(main, SettingActivity::class.java).get()

        // Registers storage figures for /data so the cache screen's storage queries get values
        // under Robolectric.
        ShadowStatFs.registerStats("/data", 1000, 400, 400) // the device's storage
        val junk = File(main.cacheDir, "junk.bin").apply { writeBytes(ByteArray(2048)) }
        val kept = File(main.noBackupFilesDir, "device.id").apply { writeText("kept") } // lasting data, not cache
        setting.binding.btnClearCache.performClick()
        val cache = follow(setting, CacheActivity::class.java).get()
        assertNotEquals("0 B", cache.binding.tvCancleanCache.text.toString())
        // Waits past the 2 s no-double-tap window before tapping the clear button.
        runFor(2100)
        cache.binding.btnClearCache.performClick()
        assertFalse(junk.exists())
        assertTrue(kept.exists())
        assertEquals("0 B", cache.binding.tvCancleanCache.text.toString())

        setting.binding.btnUserCollect.performClick()
        val collect = follow(setting, UserInfoCollectActivity::class.java).get()
        collect.binding.btnUserInfo.performClick()
        // Row 2 carries the account's phone and row 1 the collected state.
        val rows = follow(collect, AppCollectActivity::class.java).get().adapter.data
        assertEquals("信息内容：13800001111", rows[2].collectContent)
        assertEquals("收集情况：已收集", rows[1].collectCondition)

        setting.binding.btnSettingThirdparty.performClick()
        // The web screen is only checked as a started intent, not launched, so its class and url
        // extra are read from that intent.
        val web = shadowOf(setting).nextStartedActivity
        assertEquals(CommentWebActivity::class.java.name, web.component!!.className)
        assertEquals("https://h5.app.example/thirdparty", web.getStringExtra("url"))
    }
}
