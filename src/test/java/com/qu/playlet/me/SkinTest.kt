package com.qu.playlet.me

import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import com.qu.playlet.datasource.local.sharedpreferences.DataSP
import com.qu.playlet.me.activity.SettingActivity
import com.qu.playlet.utils.QDPreferenceManager
import com.qu.playlet.utils.QDSkinManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SkinTest : MeTestSupport() {

    // The preference manager is a process-wide singleton: later tests start in the day skin again.
    @After
    fun backToDay() {
        QDPreferenceManager.getInstance(RuntimeEnvironment.getApplication()).skinIndex = 1
    }

    /** Me's switch turns the night skin on (kept, and MainActivity redraws); Settings' "follow system"
     *  picks the day skin of a day system and is stored; a manual switch then asks and clears it. */
    @Test
    fun nightFromMeThenFollowSystem() {
        val controller = mainController()
        val main = controller.get()
        val me = meTab(main)
        me.binding.btnChangeUiModel.performClick()
        waitFor("MainActivity in night mode") { main._isNight }
        assertEquals(2, QDPreferenceManager.getInstance(main).skinIndex)

        me.binding.btnSetting.performClick()
        val setting = followOver(controller, SettingActivity::class.java).get()
        // the rows' words turn light with their rows
        assertEquals("ffffffff", Integer.toHexString((setting.binding.btnUserCollect.getChildAt(0) as TextView).currentTextColor))
        setting.binding.btnChangeNight.performClick()
        runFor(1000) // a moment on Settings
        controller.restart().resume() // back from Settings
        waitFor("both screens in day mode") { !setting._isNight && !main._isNight }
        assertEquals(1, QDSkinManager.getCurrentSkin())
        assertTrue(DataSP.get().getBoolean("is_night"))

        me.binding.btnChangeUiModel.performClick()
        confirm(me.childFragmentManager)
        waitFor("night again") { main._isNight }
        assertFalse(DataSP.get().getBoolean("is_night"))
    }

    /** Me's switch restyles the open page through the layouts' skin attributes: dark at night, light again by day. */
    @Test
    fun meSwitchRestylesThePage() {
        val me = meTab(mainController().get())
        fun background() = Integer.toHexString((me.binding.root.background as ColorDrawable).color)
        me.binding.btnChangeUiModel.performClick()
        assertEquals("ff1e1e1e", background())
        me.binding.btnChangeUiModel.performClick()
        assertEquals("fff5f5f5", background())
    }
}
