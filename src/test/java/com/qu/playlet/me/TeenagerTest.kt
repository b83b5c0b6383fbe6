/*
 * Turns teenager mode on from Settings with a password and off again. It is refused without the
 * agreement, and once on, the main tabs are rebuilt without Home and Weal. A wrong password keeps
 * the mode on; the right one turns it off. The helpers accept the agreement through its clickable
 * span and type a code into the password screen.
 */
package com.qu.playlet.me

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.EditText
import androidx.core.view.isVisible
import com.qu.playlet.datasource.local.sharedpreferences.DataSP
import com.qu.playlet.me.activity.SettingActivity
import com.qu.playlet.me.activity.TeenagerPwdActivity
import com.qu.playlet.me.activity.TeenagerStartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TeenagerTest : MeTestSupport() {

    private fun agree(start: TeenagerStartActivity) {
        // Finds the span that starts at the agreement phrase and calls its onClick directly, as a
        // tap on that part of the text would.
        val text = start.binding.tvAgreementTips.text as Spanned
        text.getSpans(0, text.length, ClickableSpan::class.java)
            .first { text.getSpanStart(it) == text.indexOf("已阅读并同意") }.onClick(start.binding.tvAgreementTips)
    }

    private fun password(start: TeenagerStartActivity, code: String): TeenagerPwdActivity {
        start.binding.btnStartTeenager.performClick()
        val pwd = follow(start, TeenagerPwdActivity::class.java).get()
        (pwd.binding.teenagerPasswordInput.getChildAt(0) as EditText).setText(code)
        pwd.binding.btnCommit.performClick()
        return pwd
    }

    /** A 4-digit password turns the mode on (tabs rebuilt without Home and Weal); only that password turns it off. */
    @Test
    fun onAndOffWithPassword() {
        val controller = mainController()
        val main = controller.get()
        meTab(main).binding.btnSetting.performClick()
        val setting = followOver(controller, SettingActivity::class.java)
        setting.get().binding.btnTeenager.performClick()
        val start = follow(setting.get(), TeenagerStartActivity::class.java)

        start.get().binding.btnStartTeenager.performClick()
        assertEquals("请阅读并同意 儿童个人信息保护指引", toast())
        agree(start.get())
        runFor(2100) // NoDoubleClickListener: 2 s between taps
        password(start.get(), "1234")
        assertEquals("青少年模式已开启", toast())
        runFor(1000)
        // Restarting the main controller returns to the main screen so it picks up the new mode.
        controller.restart().resume() // back on the main screen
        waitFor("the tabs without Home and Weal") { !main.binding.btnHomeTab.isVisible && !main.binding.btnWealTab.isVisible }
        assertEquals(3, main.binding.homeViewpager.adapter!!.itemCount)
        // Pausing and resuming the start screen makes its button show the mode is now on.
        start.pause().resume()
        assertEquals("关闭青少年模式", start.get().binding.btnStartTeenager.text.toString())

        runFor(2100)
        val wrong = password(start.get(), "4321")
        assertEquals("密码错误,请重新输入", toast())
        // A wrong code keeps the password screen open and the stored flag on.
        assertFalse(wrong.isFinishing)
        assertTrue(DataSP.get().getBoolean("is_teenager"))

        (wrong.binding.teenagerPasswordInput.getChildAt(0) as EditText).setText("1234")
        // Another 2 s so the second commit tap is taken.
        runFor(2100)
        wrong.binding.btnCommit.performClick()
        assertEquals("青少年模式已关闭", toast())
        waitFor("the full tabs") { main.binding.btnHomeTab.isVisible }
        // Resuming Settings so its switch shows the mode off.
        setting.pause().resume()
        assertFalse(setting.get().binding.isOpenTeenager.isChecked)
    }
}
