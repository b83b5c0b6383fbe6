/*
 * Binds a phone number to a pending WeChat login, identified by a soleId passed in the launching
 * Intent. Two click handlers check the phone and code fields and call LoginViewModel, while two
 * coroutines collect its sendSmsVerifyCode and login result flows and update the screen. A
 * successful SMS send starts a 60-second resend countdown kept in countDown. A successful bind
 * with auth set saves the token, posts an RxBus event and closes the screen.
 */
package com.qu.playlet.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.qu.core.base.BaseActivity
import com.qu.core.http.Result
import com.qu.core.utils.RxBus
import com.qu.playlet.R
import com.qu.playlet.databinding.ActivityBindPhoneBinding
import com.qu.playlet.datasource.local.sharedpreferences.DataSP
import com.qu.playlet.login.viewmodel.LoginViewModel
import com.qu.playlet.utils.NoDoubleClickListener
import com.qu.playlet.utils.isPhone
import com.qu.playlet.utils.showToast
import kotlinx.coroutines.launch

class BindPhoneActivity : BaseActivity<ActivityBindPhoneBinding>() {
    companion object {
        private const val KEY_SOLEID = "soleId"
        /**
         * The soleId extra is required at bind time; without it the bind button does nothing.
         */
        fun startActivity(activity: Activity, soleId: String) {
            activity.startActivity(
                Intent(activity, BindPhoneActivity::class.java).apply {
                    putExtra(KEY_SOLEID, soleId)
                })
        }
    }

    /**
     * Holds the latest resend countdown so onDestroy can cancel it.
     */
    private var countDown: CountDownTimer? = null
    private val loginViewModel: LoginViewModel by viewModels()

    override fun onDestroy() {
        // Cancelling stops pending ticks from updating button views after the activity is
        // destroyed.
        countDown?.cancel()
        super.onDestroy()
    }

    override fun onCreateView(): ActivityBindPhoneBinding {
        return ActivityBindPhoneBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding.titleBar.setTitle("绑定手机号") { finish() }
        // The code is requested only after the trimmed phone is non-blank and passes isPhone;
        // otherwise a toast is shown and nothing is sent.
        binding.btnGetcode.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if (binding.etPhone.text.toString().trim().isBlank()) {
                    showToast("请输入手机号")
                } else if (!binding.etPhone.text.toString().trim().isPhone()) {
                    showToast("请输入正确的手机号")
                } else {
                    loginViewModel.sendSmsVerifyCode(binding.etPhone.text.toString().trim())
                }
            }
        })

        binding.btnLogin.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if (binding.etPhone.text.toString().trim().isBlank()) {
                    showToast("请输入手机号")
                } else if (!binding.etPhone.text.toString().trim().isPhone()) {
                    showToast("请输入正确的手机号")
                } else if (binding.etCode.text.toString().trim().isEmpty()) {
                    showToast("请输入验证码")
                } else {
                    // If the soleId extra is absent, let is skipped and the click ends silently.
                    intent.getStringExtra(KEY_SOLEID)?.let {
                        loginViewModel.weChatLoginOnBindPhone(
                            binding.etPhone.text.toString().trim(),
                            binding.etCode.text.toString().trim(),
                            it
                        )
                    }
                }
            }
        })

        // Each collect suspends until its flow ends, so the collectors run in separate child
        // coroutines; sharing one coroutine would hold back the second collector behind the first.
        // Both are cancelled with lifecycleScope.
        lifecycleScope.launch {
            launch {
                login()
            }
            launch {
                sendSmsVerifyCode()
            }
        }
    }

    suspend fun sendSmsVerifyCode() {
        loginViewModel.sendSmsVerifyCode.collect {
            when (it) {
                is Result.Loading -> {
                    showLoadingDialog()
                }

                is Result.Success -> {
                    hideLoadingDialog()
                    // The timer runs for 60000 ms and ticks every 1000 ms. Integer division turns,
                    // for example, 42800 ms left into 42 seconds in the button text.
                    countDown = object : CountDownTimer(60000, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            // Setting this on every tick keeps the button disabled until onFinish
                            // re-enables it.
                            binding.btnGetcode.isEnabled = false
                            binding.btnGetcode.text =
                                getString(R.string.chage_userinfo_resend_sms_code, millisUntilFinished / 1000)
                        }

                        override fun onFinish() {
                            binding.btnGetcode.text = getString(R.string.chage_userinfo_resend_sms_code_regist)
                            binding.btnGetcode.isEnabled = true
                        }
                    }
                    countDown?.start()
                }

                is Result.Failure -> {
                    hideLoadingDialog()
                    showToast(it.exception.message)
                }

                else -> {}
            }
        }
    }

    suspend fun login() {
        loginViewModel.login.collect {
            when (it) {
                is Result.Loading -> {
                    showLoadingDialog()
                }

                is Result.Success -> {
                    hideLoadingDialog()
                    // When auth is false, a failure toast is shown and the screen stays open, so
                    // the user can retry.
                    if (it.data.auth) {
                        // The token is stored as tokenHead, a space, then token, under the key
                        // "t_k".
                        DataSP.get().putString("t_k", "${it.data.tokenHead} ${it.data.token}").save()
                        // Posting before finish lets other RxBus subscribers react to the
                        // successful binding.
                        RxBus.post(RxBus.BING_PHONE_SUCCESS, true)
                        finish()
                    } else {
                        showToast("绑定手机号失败")
                    }
                }

                is Result.Failure -> {
                    hideLoadingDialog()
                    showToast(it.exception.message)
                }

                else -> {}
            }
        }
    }
}
