/*
 * Runs account flows against the test server end to end: logout, a forced logout from an expired
 * token, invite-code binding from a link and from the clipboard, websocket pings, announcements
 * and red rain, and app updates. Each test reads what the app keeps in DataSP, above all the token
 * under t_k. It compares that with what the server answers to direct api calls made the way
 * another client would make them. The test simulates download completion: it fetches the package
 * over HTTP, then sets the sizes and the status of the shadow DownloadManager request.
 */
package com.qu.playlet.login

import android.app.DownloadManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.util.Base64
import android.view.View
import android.widget.TextView
import com.qu.playlet.MainActivity
import com.qu.playlet.R
import com.qu.playlet.datasource.local.sharedpreferences.DataSP
import com.qu.playlet.me.HomeMyFragment
import com.qu.playlet.me.activity.MessageActivity
import com.qu.playlet.me.activity.SettingActivity
import com.qu.playlet.me.dialog.UpdateAppDialog
import com.qu.playlet.splash.SplashActivity
import com.qu.playlet.utils.DownloadAppUtils
import com.qu.playlet.weal.utils.WealEventUtils
import okhttp3.OkHttpClient
import okhttp3.Request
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
import java.io.File
import java.time.Clock
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId

/** Account jobs: logout, forced logout, invite code, websocket, app update. */
@RunWith(RobolectricTestRunner::class)
class AccountTest : LoginTestSupport() {

    /**
     * A getter, so each use reads the application of the current Robolectric run.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun logoutReturnsToAFreshGuestSession() {
        val (main, login) = openLogin()
        phoneLogin(login, "13800003333")
        // The logged-in token is kept so the test can show that it stops working after logout.
        val account = DataSP.get().getString("t_k")!!
        SettingActivity.startActivity(main)
        val setting = follow(main, SettingActivity::class.java).get()
        assertEquals(View.VISIBLE, setting.binding.btnLoginOut.visibility)
        setting.binding.btnLoginOut.performClick()
        waitFor("the logout") { setting.binding.btnLoginOut.visibility == View.GONE }
        // Logout replaces the token with a new guest one, so the condition only needs it to differ
        // from the logged-in token.
        waitFor("the guest token") { DataSP.get().getString("t_k") != account }
        assertFalse(savedUser().login!!)
        assertEquals(View.GONE, setting.binding.btnRegistUser.visibility)
        // The old token must now be rejected with code 401, while the new token is accepted and
        // reports login false.
        assertEquals(401, api("user/user/getUserInfo", account)["code"].asInt)
        assertEquals(false, api("user/user/getUserInfo", DataSP.get().getString("t_k"))["data"].asJsonObject["login"].asBoolean)
    }

    /** The session expires while Settings covers the main screen: one dialog, one guest session, a guest main screen on return. */
    @Test
    fun expiredSessionShowsTheDialogAndSignsInAsGuest() {
        // The controller is kept rather than the activity, so that the main screen can later be
        // restarted and resumed.
        val main = mainController()
        LoginActivity.startActivity(main.get())
        phoneLogin(follow(main.get(), LoginActivity::class.java).get(), "13800004444")
        SettingActivity.startActivity(main.get())
        val setting = followOver(main, SettingActivity::class.java).get()
        // Reads the server's private sessions map by reflection; its size before and after the
        // test shows how many sessions the forced logout created.
        val sessions = server.javaClass.getDeclaredField("sessions").apply { isAccessible = true }.get(server) as Map<*, *>
        val before = sessions.size
        // Overwriting the saved token with one the server does not know makes the next request,
        // here the logout tap, fail as an expired session.
        DataSP.get().putString("t_k", "Bearer expired").save()
        setting.binding.btnLoginOut.performClick()
        waitFor("the forced logout dialog") { dialog(setting, "CONFIRM_DIALOG")?.dialog?.isShowing == true }
        assertEquals("登录已失效，请重新登录", dialog(setting, "CONFIRM_DIALOG")!!.dialog!!
            .findViewById<TextView>(R.id.dialog_confirm_message)!!.text.toString().trim())
        // The new guest token must be saved before the dialog is confirmed, so signing in as a
        // guest does not wait on the user.
        waitFor("the guest token") { DataSP.get().getString("t_k")!!.run { startsWith("Bearer ") && this != "Bearer expired" } }
        confirm(setting)
        setting.finish()
        // After Settings closes, the main screen comes back; its Me tab must show the
        // not-logged-in view, and main must show no second confirm dialog.
        main.restart().resume()
        main.get().binding.btnMeTab.performClick()
        waitFor("the guest Me tab") { main.get().fragments.any { it is HomeMyFragment && it.isResumed && it.binding.notloginView.isShown } }
        assertNull(dialog(main.get(), "CONFIRM_DIALOG"))
        // Exactly one new session: the forced logout created a single guest session even though
        // two screens were open.
        assertEquals(before + 1, sessions.size)
        assertFalse(savedUser().login!!)
        assertEquals(200, api("user/user/getUserInfo", DataSP.get().getString("t_k"))["code"].asInt)
    }

    @Test
    fun inviteCodeFromLinkOrClipboardIsBoundOnce() {
        // The inviter is a separate guest account made by a direct API call, and its gold balance
        // shows when a bind has been credited.
        val inviter = otherDevice("inviter-device")
        val code = api("user/user/getUserInfo", inviter)["data"].asJsonObject["inviteCode"].asString
        val (_, login) = openLogin()
        phoneLogin(login, "13800005555")
        // The link's query key is spelled inviteCod, the same key that the clipboard JSON uses
        // below.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/invite?inviteCod=$code"))
            .setClass(app, SplashActivity::class.java)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).setup().get()
        waitFor("the main screen") { shadowOf(splash).peekNextStartedActivity() != null }
        follow(splash, MainActivity::class.java)
        // The gold balance is 200 after the first bind and 400 after the second, so each bind is
        // credited once.
        waitFor("the bind") { gold(inviter) == 200 }

        // A second account finds the code on the clipboard when a screen comes back.
        val (_, second) = openLogin()
        phoneLogin(second, "13800006666")
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard holds the Base64 form of a JSON object whose inviteCod key carries the
        // code.
        val text = Base64.encodeToString("{\"inviteCod\":\"$code\"}".toByteArray(), Base64.DEFAULT)
        clipboard.setPrimaryClip(ClipData.newPlainText("", text))
        // Settings serves here only as a screen that comes up after the clipboard has been set.
        Robolectric.buildActivity(SettingActivity::class.java).setup()
        waitFor("the second bind") { gold(inviter) == 400 }
        // The clipboard text is emptied once it has been read, so the same code is not bound
        // again.
        assertEquals("", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun websocketAnswersPingsAndShowsAnnouncementsAndRedRain() {
        val main = openMain()
        val userId = savedUser().id!!
        // The server sends a ping and records the user id from each PONG it receives.
        server.ping()
        waitFor("the PONG") { server.pongUserIds().contains(userId) }
        server.announce("系统维护", "今晚十点维护")
        waitFor("the announcement") { shadowOf(app).latestPopupWindow?.isShowing == true }
        val popup = shadowOf(app).latestPopupWindow!!.contentView
        assertEquals("今晚十点维护", popup.findViewById<TextView>(R.id.tv_system_msg_count)!!.text.toString())
        // Tapping the announcement popup must open the message list.
        popup.performClick()
        assertEquals(MessageActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // Reset first, because this static flag may still be true from an earlier test.
        WealEventUtils.isShowRedRainTips = false
        // 12:05 today in the device's zone; fixing the server clock at this moment must make the
        // red rain tips flag turn true.
        val rain = LocalDate.now().atTime(LocalTime.of(12, 5)).atZone(ZoneId.systemDefault()).toInstant()
        server.setClock(Clock.fixed(rain, ZoneId.systemDefault()))
        waitFor("the red rain tips") { WealEventUtils.isShowRedRainTips }
        WealEventUtils.removeRedRainTips() // static: it would stay on this test's screen
    }

    /** Version 1.2.0 is published; the main screen offers it. */
    private fun openUpdate(compulsory: Boolean): UpdateAppDialog {
        // The release is published before the main screen opens, so it is in place when the app
        // checks for updates.
        server.publishRelease("1.2.0", "修复已知问题", compulsory)
        val main = openMain()
        waitFor("the update dialog") { dialog(main, "UPDATE_APP")?.dialog != null }
        return dialog(main, "UPDATE_APP") as UpdateAppDialog
    }

    @Test
    fun newerVersionOffersTheUpdateAndInstallsTheDownload() {
        val update = openUpdate(compulsory = false)
        assertEquals("修复已知问题", update.binding.tvUpdateCount.text.toString())
        update.binding.tvConfirm.performClick()
        // The system's download service: fetches the package and reports it complete.
        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // DownloadAppUtils.id holds the id of the enqueued request, and the shadow request exposes
        // its URI and destination.
        val request = shadowOf(downloads.getRequest(DownloadAppUtils.id))
        // The test plays the download service: it fetches the package from the request's URI,
        // writes it to the destination, then sets both sizes to the full length and the status to
        // successful.
        val bytes = OkHttpClient().newCall(Request.Builder().url(request.uri.toString()).build()).execute().body!!.bytes()
        File(request.destination.path!!).apply { parentFile!!.mkdirs() }.writeBytes(bytes)
        request.totalSize = bytes.size.toLong()
        request.bytesSoFar = bytes.size.toLong()
        request.status = DownloadManager.STATUS_SUCCESSFUL
        // Once the app sees the download complete, the confirm button switches to its install
        // label.
        waitFor("the download") { update.binding.tvConfirm.text.toString() == "去安装" }
        runFor(2000)
        update.binding.tvConfirm.performClick()
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        // The install intent points at a content URI of the app's FileProvider authority, and the
        // path ends in the saved package name.
        assertEquals("com.qu.playlet.fileProvider", install.data!!.authority)
        assertTrue(install.data!!.path!!.endsWith("/qubian.apk"))
        // The saved file holds the server's package body byte for byte.
        assertEquals("playlet 1.2.0", File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "qubian.apk").readText())
    }

    /** A compulsory update's download fails: its button comes back, the only way on from the dialog. */
    @Test
    fun aFailedDownloadOffersTheUpdateAgain() {
        val update = openUpdate(compulsory = true)
        update.binding.tvConfirm.performClick()
        // The button hides while the download runs.
        assertEquals(View.GONE, update.binding.tvConfirm.visibility)
        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // Marking the request failed must bring the button back and hide the progress view.
        shadowOf(downloads.getRequest(DownloadAppUtils.id)).status = DownloadManager.STATUS_FAILED
        waitFor("the update button") { update.binding.tvConfirm.visibility == View.VISIBLE }
        assertEquals(View.GONE, update.binding.progressView.visibility)
    }

    @Test
    fun currentVersionOffersNoUpdate() {
        val main = openMain()
        // Three seconds of app time for the version check; with no release published, no update
        // dialog may appear.
        runFor(3000)
        assertNull(dialog(main, "UPDATE_APP"))
    }

    /**
     * Reads goldNum from the server's user info for the given token.
     */
    private fun gold(token: String) = api("user/user/getUserInfo", token)["data"].asJsonObject["goldNum"].asInt
}
