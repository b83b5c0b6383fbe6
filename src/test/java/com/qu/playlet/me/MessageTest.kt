/*
 * Opens the message list from the Me tab after the server announces one message, then checks the
 * list's order and content.
 */
package com.qu.playlet.me

import com.qu.playlet.me.activity.MessageActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageTest : MeTestSupport() {

    /** The message list shows the server's messages, newest first. */
    @Test
    fun listsMessages() {
        val main = mainController().get()
        val me = meTab(main)
        server.announce("停服通知", "今晚维护")
        me.binding.btnMessage.performClick()
        val messages = follow(main, MessageActivity::class.java).get()
        // Two rows: the announced message and the server's existing one, with the new one first.
        waitFor("the messages") { messages.adapter.data.size == 2 }
        assertEquals(listOf("停服通知", "欢迎使用"), messages.adapter.data.map { it.title })
        assertEquals("今晚维护", messages.adapter.data[0].context)
    }
}
