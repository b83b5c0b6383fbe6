/*
 * Runs a login screen that offers either phone-number login (SMS code, or one-click pre-login
 * through LoginDelegate) or WeChat login, chosen by whether the app info supplies a WeChat app id.
 * Button handlers check the input, then require the agreement flag _agreement; if it is unset they
 * show a ConfirmDialog whose accept button sets it and continues the login. Results come back on
 * four LoginViewModel flows collected in parallel coroutines. A successful login stores the token
 * in DataSP and requests user info, and successful user info finishes the activity. RxBus events
 * for the WeChat auth code, phone binding and bind success feed back into the same view model.
 */
package com.qu.playlet.login

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.out.proxy.core.PreLoginResult
import com.out.proxy.core.YJYZ
import com.qu.core.base.BaseActivity
import com.qu.core.http.Result
import com.qu.core.span.NoLineClickSpan
import com.qu.core.span.Spanny
import com.qu.core.utils.Live
import com.qu.core.utils.RxBus
import com.qu.core.utils.dp2px
import com.qu.playlet.R
import com.qu.playlet.base.ConfirmDialog
import com.qu.playlet.base.Constans
import com.qu.playlet.databinding.ActivityLoginBinding
import com.qu.playlet.datasource.local.sharedpreferences.DataSP
import com.qu.playlet.login.dialog.LoginByPhoneDialog
import com.qu.playlet.login.viewmodel.LoginDelegate
import com.qu.playlet.login.viewmodel.LoginDelegateCallback
import com.qu.playlet.login.viewmodel.LoginViewModel
import com.qu.playlet.splash.CommentWebActivity
import com.qu.playlet.utils.NoDoubleClickListener
import com.qu.playlet.utils.isPhone
import com.qu.playlet.utils.showToast
import com.qu.playlet.wxapi.WechatApiManager
import com.view.text.addTag
import com.view.text.config.TagConfig
import com.view.text.config.Type
import com.view.text.replaceTag
import com.view.text.setUnderline
import com.talrivel.playlet.utils.EventUtils
import kotlinx.coroutines.launch
import org.json.JSONObject
import rx.android.schedulers.AndroidSchedulers

class LoginActivity : BaseActivity<ActivityLoginBinding>() {


    private val loginViewModel: LoginViewModel by viewModels()

    /**
     * Countdown for the SMS resend button, created on each successful send and cancelled in
     * onDestroy so no further ticks update the button.
     */
    private var countDown: CountDownTimer? = null

    /**
     * Whether the user accepted the agreement. Every login path checks it, and the icon tag at
     * index 0 of tvAgreementTips is swapped so that it mirrors this value.
     */
    var _agreement = false

    /**
     * Agreement text built in initAgreement and reused as the ConfirmDialog message, so the login
     * buttons return without action while it is still null.
     */
    private var spanny: Spanny? = null
    /**
     * Icon configs for the checked and unchecked states; replaceTag(0, 1, ...) swaps the first tag
     * of tvAgreementTips between them.
     */
    var selectConfig: TagConfig? = null
    var unSelectConfig: TagConfig? = null
    /**
     * Assigned only when no WeChat app id is configured, so the one-click handlers do nothing in
     * WeChat mode.
     */
    var loginDelegate: LoginDelegate? = null

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    override fun onDestroy() {
        countDown?.cancel()
        countDown = null
        super.onDestroy()
    }

    override fun onCreateView(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater)
    }

    companion object {
        fun startActivity(activity: Activity) {
            val intent = Intent(activity, LoginActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding.titleBar.setTitle("") {
            this@LoginActivity.finish()
        }

        // Falls back to phone mode with an empty id when the fetch reports failure (first is
        // false) or the returned id is null.
        EventUtils.getAppInfoData { data ->
            if (data.first) {
                initByPhoneOrWeChat(data.second?.weChatAppId ?: "")
            } else {
                initByPhoneOrWeChat("")
            }
        }
        initKeyBoardListener()
        initAgreement()
        // Restarts pre-login; this link becomes visible only after initLoginDelegate has run once.
        binding.tvLoginDelegate.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                loginDelegate?.autoPreLogin()
            }

        })
        // If the agreement is not yet accepted, shows the agreement text in a non-cancelable
        // dialog; accepting checks the icon and continues into loginWetch.
        binding.btnWechat.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if (!_agreement) {
                    if (spanny == null) {
                        return
                    }
                    ConfirmDialog.create(supportFragmentManager)
                        .setMessageSpanny(spanny!!)
                        .setNegativeButton("取消")
                        .setPositiveButton("同意并登录") {
                            _agreement = true
                            selectConfig?.let { binding.tvAgreementTips.replaceTag(0, 1, it) }
                            loginWetch()
                        }
                        .setCanceled(false)
                        .show()
                } else {
                    loginWetch()
                }
            }

        })
        // Checks run in order: blank phone, malformed phone, empty code, then agreement. The first
        // failing check shows a toast and stops, so the request is sent only when all pass.
        binding.btnLogin.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if (binding.etPhone.text.toString().trim().isBlank()){
                    "请输入手机号".showToast()
                    return
                }

                if (!binding.etPhone.text.toString().trim().isPhone()){
                    "请输入正确的手机号".showToast()
                    return
                }
                if (binding.etCode.text.toString().trim().isEmpty()){
                    "请输入验证码".showToast()
                    return
                }

                if (!_agreement) {
                    if (spanny == null) {
                        return
                    }
                    ConfirmDialog.create(supportFragmentManager)
                        .setMessageSpanny(spanny!!)
                        .setNegativeButton("取消")
                        .setPositiveButton("同意并登录") {
                            _agreement = true
                            selectConfig?.let { binding.tvAgreementTips.replaceTag(0, 1, it) }
                            loginByPhone()
                        }
                        .setCanceled(false)
                        .show()
                } else {
                    loginByPhone()
                }
            }

        })

        // Requesting a code checks only the phone number, because no code exists yet.
        binding.btnGetcode.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {

                if (binding.etPhone.text.toString().trim().isBlank()){
                    "请输入手机号".showToast()
                    return
                }
                if (!binding.etPhone.text.toString().trim().isPhone()){
                    "请输入正确的手机号".showToast()
                    return
                }
                // The outcome arrives on the sendSmsVerifyCode flow, whose success branch starts
                // the resend countdown.
                loginViewModel.sendSmsVerifyCode(binding.etPhone.text.toString().trim())
            }

        })
        // Each flow gets its own child coroutine because collect suspends until its flow ends, so
        // in a single coroutine the later collectors would start only after the first one
        // finished.
        lifecycleScope.launch {
            launch {
                login()
            }
            launch {
                loginByWechat()
            }
            launch {
                sendSmsVerifyCode()
            }
            launch {
                saveUserInfo()
            }


        }

        // LOGIN_SUCCESS carries a WeChat authorization code. It hides the hint that loginWetch
        // showed and exchanges the code together with the invite code; a null or empty code is
        // ignored.
        addSubscription(
            RxBus.toObservable(String::class.java, RxBus.LOGIN_SUCCESS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(Live.bindLifecycle(this))
                .subscribe { code ->
                    binding.tipsView.visibility = View.GONE
                    if (code != null && code.isNotEmpty()) {
                        loginViewModel.wechatLogin(code, Constans.inviteCode)
                    }
                })

        // The BING_PHONE payload is JSON with a "message" string and a long "data". It shows the
        // message and opens BindPhoneActivity with that number as a string. Invalid JSON or a
        // missing key throws, and the catch shows a failure toast instead.
        addSubscription(
            RxBus.toObservable(String::class.java, RxBus.BING_PHONE)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(Live.bindLifecycle(this))
                .subscribe { code ->
                    try {
                        if (code != null && code.isNotEmpty()) {
                            val data = JSONObject(code)
                            data.getLong("data")
                            val message = data.getString("message")
                            message.showToast()
                            BindPhoneActivity.startActivity(this, data.getLong("data").toString())
                        }
                    } catch (_: Exception) {
                        "登录失败".showToast()
                    }

                })

        // After binding succeeds, fetching user info lets saveUserInfo close this screen.
        addSubscription(
            RxBus.toObservable(Boolean::class.javaObjectType, RxBus.BING_PHONE_SUCCESS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(Live.bindLifecycle(this))
                .subscribe {
                    if (it) {
                        loginViewModel.getUserInfo()
                    }
                })
    }

    /**
     *  未配置微信 AppId 时使用手机号登录，否则使用微信登录
     */
    fun initByPhoneOrWeChat(weChatAppId: String) {
        // An empty id shows the phone input and login button and hides the WeChat button; a
        // non-empty id does the reverse.
        binding.byphoneView.visibility = if (weChatAppId.isEmpty()) View.VISIBLE else View.GONE
        binding.btnLogin.visibility = if (weChatAppId.isEmpty()) View.VISIBLE else View.GONE
        binding.btnWechat.visibility = if (weChatAppId.isEmpty()) View.GONE else View.VISIBLE

        if (weChatAppId.isEmpty()) {
            // Only phone mode reports the policy grant to YJYZ, creates the delegate and starts
            // pre-login at once.
            YJYZ.submitPolicyGrantResult(true)
            loginDelegate = LoginDelegate.create(object : LoginDelegateCallback {
                // Passes the three values from the delegate plus the invite code to one-click
                // login; the result returns on the login flow.
                override fun onAutoLogin(opToken: String, operator: String, token: String) {
                    hideLoadingDialog()
                    loginViewModel.oneClickLogin(token, opToken, operator, Constans.inviteCode)
                }

                override fun loading() {
                    showLoadingDialog()
                }

                // Pre-login succeeded: reveals the retry link and opens LoginByPhoneDialog. Its
                // first callback syncs the agreement icon with the dialog's checkbox, and its
                // second starts autoLogin.
                override fun initLoginDelegate(data: PreLoginResult) {
                    hideLoadingDialog()
                    binding.tvLoginDelegate.visibility = View.VISIBLE
                    LoginByPhoneDialog.create(supportFragmentManager, {
                        _agreement = it
                        if (_agreement) {
                            selectConfig?.let { binding.tvAgreementTips.replaceTag(0, 1, it) }
                        } else {
                            unSelectConfig?.let { binding.tvAgreementTips.replaceTag(0, 1, it) }
                        }
                    }) {
                        loginDelegate?.autoLogin()
                    }
                        .setYJYZResult(data)
                        .show()
                }

                override fun onError() {
                    hideLoadingDialog()
                }
            })
            loginDelegate?.autoPreLogin()
        }
    }

    /**
     * Removes focus from both inputs when the keyboard hides.
     */
    override fun keyBoardHideBoard(height: Int) {
        super.keyBoardHideBoard(height)
        binding.etPhone.clearFocus()
        binding.etCode.clearFocus()
    }

    /**
     * 处理协议
     */
    fun initAgreement() {

        // Both icons are 12dp square bitmaps with an 8dp right margin and position 0, so the tag
        // sits before the text.
        val config = TagConfig(Type.IMAGE)
        config.imageBitmap = drawableToBitmap(
            resources.getDrawable(R.drawable.icon_login_unagreen),
            12f.dp2px(this),
            12f.dp2px(this)
        )
        config.marginRight = 8f.dp2px(this)
        config.position = 0
        unSelectConfig = config

        val config1 = TagConfig(Type.IMAGE)
        config1.imageBitmap = drawableToBitmap(
            resources.getDrawable(R.drawable.item_collect_select),
            12f.dp2px(this),
            12f.dp2px(this)
        )
        config1.marginRight = 8f.dp2px(this)
        config1.position = 0
        selectConfig = config1

        // Builds the text from four pieces; findAndSpans then attaches click spans by matching
        // those same substrings.
        spanny = Spanny().append("已阅读并同意" + ContextCompat.getString(this, R.string.app_name))
            .append("用户协议")
            .append(" 和 ")
            .append("隐私政策")

        // Tapping the leading phrase toggles the agreement the same way the icon tag does.
        spanny!!.findAndSpans(
            ("已阅读并同意" + ContextCompat.getString(this, R.string.app_name)),
            object : NoLineClickSpan() {
                override fun onClick(widget: View) {
                    if (!_agreement) {
                        //点击变成选中的图标
                        _agreement = true
                        selectConfig?.let { binding.tvAgreementTips.replaceTag(0, 1, it) }
                    } else {
                        //点击变成不选中的图标
                        _agreement = false
                        unSelectConfig?.let { binding.tvAgreementTips.replaceTag(0, 1, it) }
                    }
                }
            })

        spanny!!.findAndSpans("用户协议", object : NoLineClickSpan() {
            override fun onClick(widget: View) {
                // 用户协议
                CommentWebActivity.startActivity(
                    this@LoginActivity,
                    "https://h5.app-host.example/useragree"
                )
            }

        })

        spanny!!.findAndSpans("隐私政策", object : NoLineClickSpan() {
            override fun onClick(widget: View) {
                // 隐私政策
                CommentWebActivity.startActivity(
                    this@LoginActivity,
                    "https://h5.app-host.example/privacy"
                )
            }

        }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // LinkMovementMethod lets the ClickableSpans receive taps; the transparent highlight hides
        // the pressed background.
        binding.tvAgreementTips.setText(spanny)
        //android-text 去掉TextView 内置点击事件背景色!
        binding.tvAgreementTips.setMovementMethod(LinkMovementMethod.getInstance())
        binding.tvAgreementTips.setHighlightColor(resources.getColor(android.R.color.transparent))
        // The unchecked icon is added as the first tag, which is the tag that every later
        // replaceTag(0, 1, ...) swaps.
        unSelectConfig?.let {
            binding.tvAgreementTips.addTag(it) {
                if (!_agreement) {
                    //点击变成选中的图标
                    _agreement = true
                    selectConfig?.let { binding.tvAgreementTips.replaceTag(0, 1, it) }
                } else {
                    //点击变成不选中的图标
                    _agreement = false
                    unSelectConfig?.let { binding.tvAgreementTips.replaceTag(0, 1, it) }
                }
            }
        }


        binding.tvAgreementTips.setUnderline("用户协议")
        binding.tvAgreementTips.setUnderline("隐私政策")
    }

    //登录微信
    fun loginWetch() {
        // Once the request is made, shows tipsView for five seconds; a LOGIN_SUCCESS event hides
        // it sooner.
        WechatApiManager.wetchLogin(context) { _ ->
            binding.tipsView.visibility = View.VISIBLE
            Handler(Looper.getMainLooper()).postDelayed({
                binding.tipsView.visibility = View.GONE
            }, 5000)
        }
    }

    //登陆 手机号登陆
    fun loginByPhone() {
        // Sends the trimmed phone number, the code and the invite code; the result is handled by
        // login().
        loginViewModel.loginByPhone(
            binding.etPhone.text.toString().trim(),
            binding.etCode.text.toString().trim(),
            Constans.inviteCode
        )
    }

    /**
     * Sets the drawable bounds to the whole canvas, so it is scaled to fill a width-by-height
     * ARGB_8888 bitmap.
     */
    fun drawableToBitmap(drawable: Drawable, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }


    /**
     * 发送验证码
     */
    suspend fun sendSmsVerifyCode() {
        loginViewModel.sendSmsVerifyCode.collect {
            when (it) {
                is Result.Loading -> {
                    showLoadingDialog()
                }
                is Result.Success -> {
                    hideLoadingDialog()
                    // A 60-second timer with one-second ticks. Each tick disables the button and
                    // shows the whole seconds left; integer division floors, so 59400 ms shows 59.
                    // onFinish restores the label and re-enables the button.
                    countDown = object : CountDownTimer(60000, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            binding.btnGetcode.isEnabled = false
                            binding.btnGetcode.text =
                                getString(
                                    R.string.chage_userinfo_resend_sms_code,
                                    millisUntilFinished / 1000
                                )
                        }

                        override fun onFinish() {
                            binding.btnGetcode.text =
                                getString(R.string.chage_userinfo_resend_sms_code_regist)
                            binding.btnGetcode.isEnabled = true

                        }
                    }
                    countDown?.start()


                }
                is Result.Failure -> {
                    // Clears the loading dialog and shows the exception message; the button stays
                    // enabled, so the user can retry.
                    hideLoadingDialog()
                    it.exception.message.showToast()
                }
                is Result.NOTHING -> {

                }
            }
        }
    }


    /**
     * 登陆
     */
    suspend fun login() {
        loginViewModel.login.collect {
            when (it) {
                is Result.Loading -> {
                    showLoadingDialog()
                }
                is Result.Success -> {

                    // A Success with auth false still counts as a failure. On auth, the token is
                    // saved under "t_k" as head, space, token, and the loading dialog stays open
                    // until the user-info result arrives.
                    if (it.data.auth) {
                        DataSP.get().putString(
                            "t_k",
                            it.data.tokenHead + " " + it.data.token
                        ).save()
                        loginViewModel.getUserInfo()

                    } else {
                        hideLoadingDialog()
                        "登陆失败".showToast()
                    }

                }
                is Result.Failure -> {
                    hideLoadingDialog()
                    // Shows the exception message as a toast after hiding the dialog.
                    it.exception.message.showToast()
                }
                is Result.NOTHING -> {

                }
            }
        }
    }

    /**
     * 登陆 微信登陆
     */
    suspend fun loginByWechat() {
        loginViewModel.loginByWeChat.collect {
            when (it) {
                is Result.Loading -> {
                    showLoadingDialog()
                }
                is Result.Success -> {

                    // Same token handling as login(): only an authorized result is saved and
                    // followed by the user-info request.
                    if (it.data.auth) {
                        DataSP.get().putString(
                            "t_k",
                            it.data.tokenHead + " " + it.data.token
                        ).save()
                        loginViewModel.getUserInfo()

                    } else {
                        hideLoadingDialog()
                        "登陆失败".showToast()
                    }
                }
                is Result.Failure -> {
                    // Unlike login(), a WeChat failure only hides the dialog and shows no toast.
                    hideLoadingDialog()
                }
                is Result.NOTHING -> {

                }
            }
        }
    }

    /**
     * 获取用户信息成功后关闭页面
     */
    suspend fun saveUserInfo() {
        // Loading is ignored here because the login handlers already show the dialog; success
        // closes the screen, and failure hides the dialog and shows the message.
        loginViewModel.userInfoData.collect {
            when (it) {
                is Result.Loading -> {

                }
                is Result.Success -> {
                    hideLoadingDialog()
                    this@LoginActivity.finish()
                }
                is Result.Failure -> {
                    hideLoadingDialog()
                    it.exception.message.showToast()
                }
                is Result.NOTHING -> {

                }
            }
        }
    }


}
