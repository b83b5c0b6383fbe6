package com.qu.playlet.login

import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.qu.playlet.AppTestSupport
import com.qu.playlet.MainActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Helpers of the login and account tests. */
abstract class LoginTestSupport : AppTestSupport() {

    /**
     * Each test, and each later fresh install, starts with the clock at 10 s, as on a device that
     * is up for a while: the buttons ignore taps in their first 2 s.
     */
    override fun freshInstall() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        super.freshInstall()
    }

    /** The main screen, then the login screen opened from it as the app opens it. */
    fun openLogin(): Pair<MainActivity, LoginActivity> {
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
        val main = openMain()
        LoginActivity.startActivity(main)
        return main to follow(main, LoginActivity::class.java).get()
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
