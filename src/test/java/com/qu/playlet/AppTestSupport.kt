package com.qu.playlet

import android.app.Activity
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.gson.Gson
import com.jakewharton.rxrelay.PublishRelay
import com.qu.core.utils.RxBus
import com.qu.playlet.base.ConfirmDialog
import com.qu.playlet.base.Constans
import com.qu.playlet.datasource.local.sharedpreferences.DataSP
import com.qu.playlet.login.LoginActivity
import com.qu.playlet.splash.model.UserInfoData
import com.qu.playlet.utils.websocket.WebSocketClient
import com.qu.playlet.weal.utils.WealEventUtils
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import server.BackendServer
import java.time.Duration
import java.util.concurrent.atomic.AtomicReference

/**
 * Base of the app's tests: starts the backend replacement on this machine and points the app at
 * it through its settings (system properties playlet.baseUrl and playlet.wsUrl).
 */
abstract class AppTestSupport {
    lateinit var server: BackendServer

    @Before
    fun startServer() {
        // Frames run only as app time moves on (idleFor), so endless animations such as a
        // spinner can't keep idle() busy for ever.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // A test is a fresh install.
        freshInstall()
        server = BackendServer()
        System.setProperty("playlet.baseUrl", server.start())
        System.setProperty("playlet.wsUrl", server.wsUrl())
        // The device's id, which a real device reports through Settings as well.
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "device-0001")
        Settings.System.putString(resolver, Settings.Secure.ANDROID_ID, "device-0001")
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * A fresh install: the app's static stores (preferences handle, event bus subscribers of
     * earlier screens, the pending invite code, the red-rain tips) start empty, and the websocket
     * client is a new one: an earlier test's reconnect timer, still dialling its stopped server,
     * keeps the old client and can't swap this test's socket for its dead one.
     */
    open fun freshInstall() {
        val client = WebSocketClient::class.java.getDeclaredField("instance\$delegate").run { isAccessible = true; get(null) }
        client.javaClass.getDeclaredField("_value").run {
            isAccessible = true
            set(client, WebSocketClient::class.java.getDeclaredConstructor().run { isAccessible = true; newInstance() })
        }
        DataSP::class.java.getDeclaredField("dataSource").run { isAccessible = true; set(null, null) }
        Constans.inviteCode = ""
        WealEventUtils.removeRedRainTips()
        val bus = RxBus::class.java.getDeclaredField("mBus").run { isAccessible = true; get(null) }
        @Suppress("UNCHECKED_CAST")
        val subscribers = PublishRelay::class.java.getDeclaredField("state").run { isAccessible = true; get(bus) as AtomicReference<Any> }
        subscribers.set(Class.forName("com.jakewharton.rxrelay.RelaySubscriptionManager\$State").getDeclaredField("EMPTY").run { isAccessible = true; get(null) })
    }

    /** The user info the app saved on this device. */
    fun savedUser(): UserInfoData = Gson().fromJson(DataSP.get().getString("user_info"), UserInfoData::class.java)

    /** Runs the main looper (app time moves on) until [done] holds. */
    fun waitFor(what: String, timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /** Lets the app run for [ms] of app time. */
    fun runFor(ms: Long) {
        var left = ms
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
            left -= 100
        }
    }

    /** Starts the manifest's launcher activity the way the launcher does. */
    fun launch(): ActivityController<out Activity> {
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /** Follows the activity [from] started last, as Android would. */
    fun <T : Activity> follow(from: Activity, cls: Class<T>): ActivityController<T> {
        val next = shadowOf(from).nextStartedActivity ?: throw AssertionError("${from.javaClass.simpleName} started nothing")
        if (next.component?.className != cls.name) throw AssertionError("started ${next.component?.className}, not ${cls.name}")
        return Robolectric.buildActivity(cls, next).setup()
    }

    /** Follows the activity [below] started last, leaving [below] open and stopped under it, as Android does. */
    fun <T : Activity> followOver(below: ActivityController<out Activity>, cls: Class<T>): ActivityController<T> {
        below.pause()
        return follow(below.get(), cls).also { below.stop() }
    }

    /** A later launch (agreement accepted before): launcher to MainActivity, through guest login. */
    fun openMain(): MainActivity = mainController().get()

    /** MainActivity after a later launch, kept as its controller so a test can pause, resume or end it. */
    fun mainController(): ActivityController<MainActivity> {
        DataSP.get().putBoolean("f_t", true).save()
        val splash = launch().get()
        waitFor("the splash to open the main screen") { shadowOf(splash).peekNextStartedActivity() != null }
        return follow(splash, MainActivity::class.java)
    }

    fun dialog(activity: FragmentActivity, tag: String): DialogFragment? =
        activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    /** Taps the positive button of the ConfirmDialog shown on [activity] or [fm]. */
    fun confirm(activity: FragmentActivity) = confirm(activity.supportFragmentManager)

    fun confirm(fm: FragmentManager) {
        waitFor("the confirm dialog") { (fm.findFragmentByTag("CONFIRM_DIALOG") as ConfirmDialog?)?.dialog?.isShowing == true }
        (fm.findFragmentByTag("CONFIRM_DIALOG") as ConfirmDialog).binding.dialogConfirmPositive.performClick()
    }

    /** A phone login as the user does it: code requested and typed, agreement accepted when asked. */
    fun phoneLogin(login: LoginActivity, phone: String) {
        waitFor("the phone form") { login.binding.byphoneView.visibility == View.VISIBLE }
        login.binding.etPhone.setText(phone)
        login.binding.btnGetcode.performClick()
        waitFor("the SMS code") { server.lastSmsCode(phone) != null && !login.binding.btnGetcode.isEnabled }
        login.binding.etCode.setText(server.lastSmsCode(phone))
        login.binding.btnLogin.performClick()
        confirm(login)
        waitFor("the login screen to close") { login.isFinishing }
    }

    /** WeChat installed on the device, signed as the WeChat SDK expects. */
    fun installWeChat() {
        val field = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE")
        field.isAccessible = true
        val info = PackageInfo().apply {
            packageName = "com.tencent.mm"
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature(field.get(null) as String))
        }
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(info)
    }
}
