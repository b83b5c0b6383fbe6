/*
 * Covers the login screen's paths against the test server: phone and SMS code, restoring the
 * screen with its agreement dialog open, refused input, WeChat login with and without a bound
 * phone, and carrier one-click login. WeChat is simulated at both ends. weChatAnswer taps the
 * button, confirms the agreement and checks the auth request sent to the WeChat package. Then
 * deliver builds a SendAuth response and routes it through the SDK's MMessageActV2 channel to
 * WXEntryActivity. The tests judge success by the token saved under t_k, the saved user, the
 * toasts, and whether the login screen finishes.
 */
package com.qu.playlet.login

import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.qu.playlet.R
import com.qu.playlet.datasource.local.sharedpreferences.DataSP
import com.qu.playlet.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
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
import org.robolectric.shadows.ShadowToast

/** Login jobs: phone/SMS, WeChat, bind phone, one-click. */
@RunWith(RobolectricTestRunner::class)
class LoginTest : LoginTestSupport() {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun phoneLoginSavesTheAccountAndClosesTheScreen() {
        // The guest token before login, kept to show that logging in replaces it.
        val guest = DataSP.get().getString("t_k")
        val (_, login) = openLogin()
        phoneLogin(login, "13800001111")
        // The countdown runs on app time, which moves on while the test waits for the server:
        // its first tick shows 60, and it is still running.
        assertFalse(login.binding.btnGetcode.isEnabled)
        // The button text is the resend string formatted with some second from 1 to 60, because
        // the exact value depends on how much app time the wait used.
        assertTrue((1..60).any { login.binding.btnGetcode.text.toString() == login.getString(R.string.chage_userinfo_resend_sms_code, it) })
        assertTrue(DataSP.get().getString("t_k") != guest)
        assertTrue(savedUser().login!!)
        assertEquals("13800001111", savedUser().phone)
    }

    /** The system ends the app in the background with the agreement question open: the login screen comes back. */
    @Test
    fun theLoginScreenComesBackWithTheAgreementQuestionOpen() {
        val main = openMain()
        LoginActivity.startActivity(main)
        val controller = follow(main, LoginActivity::class.java)
        val login = controller.get()
        waitFor("the phone form") { login.binding.byphoneView.visibility == View.VISIBLE }
        login.binding.etPhone.setText("13800001111")
        login.binding.etCode.setText("000000")
        login.binding.btnLogin.performClick()
        // Logging in with the agreement unticked asks for consent first.
        waitFor("the agreement question") { dialog(login, "CONFIRM_DIALOG")?.dialog?.isShowing == true }
        val saved = Bundle()
        // Pausing, saving state into a Bundle and stopping mimics the system ending the app in the
        // background; a new LoginActivity is then built from the same intent and the saved Bundle.
        controller.pause().saveInstanceState(saved).stop()
        val restored = Robolectric.buildActivity(LoginActivity::class.java, login.intent).setup(saved).get()
        assertEquals(View.VISIBLE, restored.binding.byphoneView.visibility)
        // The question lost its buttons' work with the old screen, so it closes.
        runFor(200)
        assertNull(dialog(restored, "CONFIRM_DIALOG"))
    }

    @Test
    fun malformedPhoneWrongCodeOrUntickedAgreementSendNothing() {
        val (_, login) = openLogin()
        waitFor("the phone form") { login.binding.byphoneView.visibility == View.VISIBLE }
        // Seven digits, too short for a phone number.
        login.binding.etPhone.setText("1380000")
        login.binding.btnGetcode.performClick()
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        runFor(500)
        // The server never received an SMS request for this number, and the button stays enabled,
        // so no countdown started.
        assertNull(server.lastSmsCode("1380000"))
        assertTrue(login.binding.btnGetcode.isEnabled)

        login.binding.etPhone.setText("13800001111")
        // The server rejects 000000, as the refusal toast below shows.
        login.binding.etCode.setText("000000")
        val token = DataSP.get().getString("t_k")
        login.binding.btnLogin.performClick()
        runFor(500)
        assertEquals("同意并登录", (login.supportFragmentManager.findFragmentByTag("CONFIRM_DIALOG")!! as androidx.fragment.app.DialogFragment)
            .dialog!!.findViewById<TextView>(R.id.dialog_confirm_positive)!!.text.toString())
        // Nothing is sent before the agreement is confirmed, so the token is unchanged.
        assertEquals(token, DataSP.get().getString("t_k"))
        confirm(login.supportFragmentManager)
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "验证码错误或已过期" }
        // After the refusal, the screen stays open and the token is still the guest one.
        assertFalse(login.isFinishing)
        assertEquals(token, DataSP.get().getString("t_k"))
    }

    @Test
    fun weChatUserWithoutPhoneIsSentToBindPhone() {
        val bind = weChatLogin("wx-code-1")
        // The bind intent carries a positive soleId taken from the server's answer to the WeChat
        // login.
        assertTrue(bind.getStringExtra("soleId")!!.toLong() > 0)
        // The user is not logged in until a phone number is bound.
        assertFalse(savedUser().login!!)
    }

    @Test
    fun bindPhoneLogsTheWeChatUserIn() {
        val bindIntent = weChatLogin("wx-code-2")
        val bind = Robolectric.buildActivity(BindPhoneActivity::class.java, bindIntent).setup().get()
        bind.binding.etPhone.setText("13900002222")
        bind.binding.btnGetcode.performClick()
        waitFor("the SMS code") { server.lastSmsCode("13900002222") != null }
        // The code is read back from the server's record of the SMS codes it sent.
        bind.binding.etCode.setText(server.lastSmsCode("13900002222"))
        bind.binding.btnLogin.performClick()
        waitFor("the bind screen to close") { bind.isFinishing }
        waitFor("the user info") { savedUser().login == true }
        assertEquals("13900002222", savedUser().phone)

        // The same WeChat account now logs in directly.
        freshInstall()
        val (_, login) = openLogin()
        weChatAnswer(login, "wx-code-2")
        waitFor("the login screen to close") { login.isFinishing }
        assertEquals("13900002222", savedUser().phone)
    }

    @Test
    fun weChatMissingOrCancelledLogsNobodyIn() {
        server.appInfo["weChatAppId"] = "wx0001"
        val (_, login) = openLogin()
        waitFor("the WeChat button") { login.binding.btnWechat.visibility == View.VISIBLE }
        login.binding.btnWechat.performClick()
        // The agreement is confirmed first; with WeChat not installed, the app shows only a toast
        // and starts nothing.
        confirm(login.supportFragmentManager)
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "您还未安装微信客户端！" }
        assertNull(shadowOf(app).nextStartedActivity)

        installWeChat()
        val token = DataSP.get().getString("t_k")
        // errCode -2 is the SDK's user-cancelled code; after it, the token stays the same and the
        // login screen stays open.
        deliver(SendAuth.Resp().apply { errCode = -2 })
        runFor(2000)
        assertEquals(token, DataSP.get().getString("t_k"))
        assertFalse(login.isFinishing)
    }

    @Test
    fun oneClickLoginUsesTheCarrierNumber() {
        val (_, login) = openLogin()
        waitFor("the one-click dialog") { dialog(login, "LOGIN_BY_PHONE")?.dialog != null }
        val oneClick = dialog(login, "LOGIN_BY_PHONE")!!
        // The one-click dialog shows the carrier number masked, keeping only the first three and
        // the last four digits.
        assertEquals("138****0000", oneClick.dialog!!.findViewById<TextView>(R.id.tv_phone)!!.text.toString())
        oneClick.dialog!!.findViewById<View>(R.id.tv_delegate_login)!!.performClick()
        // One-click login also asks for agreement, in the dialog's own child fragment manager.
        confirm(oneClick.childFragmentManager)
        waitFor("the login screen to close") { login.isFinishing }
        assertTrue(savedUser().login!!)
        // The saved phone number fits the mask: 138, then four digits, then 0000.
        assertTrue(savedUser().phone!!.matches(Regex("138\\d{4}0000")))
        assertEquals(View.VISIBLE, login.binding.tvLoginDelegate.visibility)
    }

    /** WeChat login from the login screen up to the intent that opens BindPhoneActivity. */
    private fun weChatLogin(code: String): Intent {
        // The WeChat app id in the server's app info; the response URI in deliver uses the same
        // id.
        server.appInfo["weChatAppId"] = "wx0001"
        val (_, login) = openLogin()
        weChatAnswer(login, code)
        // peek leaves the intent queued, so the next line can take it.
        waitFor("the bind phone screen") { shadowOf(login).peekNextStartedActivity() != null }
        val next = shadowOf(login).nextStartedActivity
        assertEquals(BindPhoneActivity::class.java.name, next.component!!.className)
        assertEquals("请绑定手机号", ShadowToast.getTextOfLatestToast())
        return next
    }

    /** Taps WeChat login; the SDK asks WeChat, and WeChat answers with [code]. */
    private fun weChatAnswer(login: LoginActivity, code: String) {
        // WeChat must be installed first; otherwise the tap only shows the not-installed toast, as
        // the cancellation test shows.
        installWeChat()
        waitFor("the WeChat button") { login.binding.btnWechat.visibility == View.VISIBLE }
        login.binding.btnWechat.performClick()
        confirm(login.supportFragmentManager)
        waitFor("the request to WeChat") { shadowOf(app).peekNextStartedActivity() != null }
        val request = shadowOf(app).nextStartedActivity
        // The request must go to the WeChat package and ask for the snsapi_userinfo scope.
        assertEquals("com.tencent.mm", request.component!!.packageName)
        assertEquals("snsapi_userinfo", SendAuth.Req(request.extras).scope)
        // errCode 0 marks success, sent along with the given code and the state app_wechat.
        deliver(SendAuth.Resp().apply { errCode = 0; this.code = code; state = "app_wechat" })
    }

    /** WeChat's answer, sent to the app's WXEntryActivity through the SDK's own channel. */
    private fun deliver(resp: SendAuth.Resp) {
        // The response is written into a Bundle, the form the SDK channel carries.
        val extras = Bundle().also { resp.toBundle(it) }
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token")
        // A context that reports the WeChat package name, so the message is sent as if it came
        // from WeChat.
        val weChat = object : ContextWrapper(app) {
            override fun getPackageName() = "com.tencent.mm"
        }
        MMessageActV2.send(weChat, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp?appid=wx0001"
            bundle = extras
            flags = MMessageActV2.Args.INVALID_FLAGS
        })
        // Sending starts an activity in the target package, which the shadow application records;
        // it must be WXEntryActivity.
        val answer = shadowOf(app).nextStartedActivity
        assertEquals(WXEntryActivity::class.java.name, answer.component!!.className)
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, answer).setup().get()
        // WXEntryActivity finishes once it has handled the answer.
        waitFor("WeChat's answer to be handled") { entry.isFinishing }
    }
}
