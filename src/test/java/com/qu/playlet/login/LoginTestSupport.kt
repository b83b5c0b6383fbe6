package com.qu.playlet.login

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jakewharton.rxrelay.PublishRelay
import com.qu.core.utils.RxBus
import com.qu.playlet.AppTestSupport
import com.qu.playlet.MainActivity
import com.qu.playlet.R
import com.qu.playlet.base.Constans
import com.qu.playlet.datasource.local.sharedpreferences.DataSP
import com.qu.playlet.splash.model.UserInfoData
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.atomic.AtomicReference

/**
 * RxBus is static, and the screens of earlier tests, never destroyed, stay subscribed to it: they would
 * answer this test's events on windows of a main looper that has been reset. Emptying the bus cuts them off.
 */
fun freshBus() {
    val bus = RxBus::class.java.getDeclaredField("mBus").run { isAccessible = true; get(null) }
    val subscribers = PublishRelay::class.java.getDeclaredField("state").run { isAccessible = true; get(bus) as AtomicReference<Any> }
    subscribers.set(Class.forName("com.jakewharton.rxrelay.RelaySubscriptionManager\$State").getDeclaredField("EMPTY").run { isAccessible = true; get(null) })
}

/** Helpers of the login and account tests. */
abstract class LoginTestSupport : AppTestSupport() {

    /**
     * DataSP and the invite code are static: each test starts from a fresh install. The clock starts
     * at 10 s, as on a device that is up for a while: the buttons ignore taps in their first 2 s.
     */
    @Before
    fun freshInstall() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        DataSP::class.java.getDeclaredField("dataSource").run { isAccessible = true; set(null, null) }
        Constans.inviteCode = ""
        freshBus()
    }

    /** The main screen, then the login screen opened from it as the app opens it. */
    fun openLogin(): Pair<MainActivity, LoginActivity> {
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
        val main = openMain()
        LoginActivity.startActivity(main)
        return main to follow(main, LoginActivity::class.java).get()
    }

    fun user(): UserInfoData = Gson().fromJson(DataSP.get().getString("user_info"), UserInfoData::class.java)

    /** Taps the positive button of the confirm dialog shown in [fm]. */
    fun confirm(fm: FragmentManager) {
        waitFor("the confirm dialog") { fm.findFragmentByTag("CONFIRM_DIALOG") != null }
        val dialog = (fm.findFragmentByTag("CONFIRM_DIALOG") as androidx.fragment.app.DialogFragment).dialog!!
        dialog.findViewById<View>(R.id.dialog_confirm_positive)!!.performClick()
    }

    /** A phone login as the user does it: code requested and typed, agreement accepted when asked. */
    fun phoneLogin(login: LoginActivity, phone: String) {
        waitFor("the phone form") { login.binding.byphoneView.visibility == View.VISIBLE }
        login.binding.etPhone.setText(phone)
        login.binding.btnGetcode.performClick()
        waitFor("the SMS code") { server.lastSmsCode(phone) != null && !login.binding.btnGetcode.isEnabled }
        login.binding.etCode.setText(server.lastSmsCode(phone))
        login.binding.btnLogin.performClick()
        confirm(login.supportFragmentManager)
        waitFor("the login screen to close") { login.isFinishing }
    }

    /** A request straight to the server, as another device would send it. */
    fun api(path: String, token: String? = null): JsonObject {
        val request = Request.Builder().url(System.getProperty("playlet.baseUrl") + path)
        token?.let { request.header("Authorization", it) }
        return OkHttpClient().newCall(request.build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /** A guest account of another device; returns its token. */
    fun otherDevice(deviceId: String): String {
        val data = api("user/user/login?deviceId=$deviceId&appId=1331572754146803712").getAsJsonObject("data")
        return data["tokenHead"].asString + " " + data["token"].asString
    }
}
