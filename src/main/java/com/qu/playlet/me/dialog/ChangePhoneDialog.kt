/*
 * Shows a dialog where the user requests an SMS code for a new phone number and then submits the
 * number and code together. Click listeners check the phone field and call MeViewModel. Two
 * coroutines collect the view model's sendSmsVerifyCode and updateUserInfo results to show or hide
 * the loading dialog. A successful code request starts a countdown that locks the code button, and
 * a successful update closes the dialog. Build it with create before calling show, because show
 * needs the stored fragment manager.
 */
package com.qu.playlet.me.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.qu.core.base.BaseDialogFragment
import com.qu.core.http.Result
import com.qu.playlet.R
import com.qu.playlet.databinding.ChangePhoneDialogLayoutBinding
import com.qu.playlet.me.model.UpdateUserInfoBody
import com.qu.playlet.me.viewmodel.MeViewModel
import com.qu.playlet.utils.NoDoubleClickListener
import com.qu.playlet.utils.isPhone
import com.qu.playlet.utils.showToast
import kotlinx.coroutines.launch

class ChangePhoneDialog : BaseDialogFragment<ChangePhoneDialogLayoutBinding>(
    R.layout.change_phone_dialog_layout
) {

    companion object {
        fun create(fragmentManager: FragmentManager): ChangePhoneDialog {
            // show() reads this field, so a dialog built with the plain constructor throws
            // UninitializedPropertyAccessException when shown.
            return ChangePhoneDialog().apply { this.fragmentManager = fragmentManager }
        }
    }

    private lateinit var fragmentManager: FragmentManager

    /**
     * Kept in a field so onDestroyView can cancel it; otherwise later ticks would write to a
     * binding that no longer exists.
     */
    private var countDown: CountDownTimer? = null

    private val meViewModel: MeViewModel by viewModels()

    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding.btnGetcode.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                val phone = binding.etPhone.text.toString().trim()
                // The blank check comes first so an empty field gets its own message instead of
                // the format message.
                when {
                    phone.isBlank() -> showToast("请输入手机号")
                    !phone.isPhone() -> showToast("请输入正确的手机号")
                    else -> meViewModel.sendSmsVerifyCode(phone)
                }
            }
        })
        binding.btnCancel.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                dismissAllowingStateLoss()
            }
        })

        binding.btnCommit.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                val phone = binding.etPhone.text.toString().trim()
                when {
                    phone.isBlank() -> showToast("请输入手机号")
                    !phone.isPhone() -> showToast("请输入正确的手机号")
                    // The code only has to be non-empty; both fields are read again and trimmed
                    // when the request body is built.
                    binding.etPhoneCode.text.toString()
                        .isNotEmpty() -> meViewModel.updateUserInfo(
                        UpdateUserInfoBody(
                            phone = binding.etPhone.text.toString().trim(),
                            smsVerifyCode = binding.etPhoneCode.text.toString().trim()
                        )
                    )
                    else -> showToast("请输入验证码")
                }
            }
        })


        // Each collector runs in its own child coroutine because collect suspends for as long as
        // the flow is active, so collecting both flows in one coroutine would never reach the
        // second.
        lifecycleScope.launch {

            launch {
                meViewModel.sendSmsVerifyCode.collect {
                    run {
                        // Any result other than Loading or Success only hides the loading dialog,
                        // so the button stays usable for a retry.
                        when (it) {
                            is Result.Loading -> showLoadingDialog()
                            is Result.Success -> {
                                hideLoadingDialog()
                                // Disable the code button for 60 seconds, showing the remaining time
                                countDown = object : CountDownTimer(60000, 1000) {
                                    override fun onTick(time: Long) {
                                        // The button is disabled again on every tick so it cannot
                                        // send a second request while the countdown runs.
                                        binding.btnGetcode.isEnabled = false
                                        binding.btnGetcode.text = getString(
                                            R.string.chage_userinfo_resend_sms_code,
                                            time / 1000
                                        )
                                    }

                                    override fun onFinish() {
                                        binding.btnGetcode.text = getString(
                                            R.string.chage_userinfo_resend_sms_code_regist
                                        )
                                        binding.btnGetcode.isEnabled = true
                                    }
                                }.apply { start() }
                            }
                            else -> hideLoadingDialog()
                        }
                    }
                }
            }

            launch {
                meViewModel.updateUserInfo.collect {
                    when (it) {
                        is Result.Loading -> showLoadingDialog()
                        is Result.Success -> {
                            hideLoadingDialog()
                            // The dialog closes only after a successful update; on failure it
                            // stays open with the entered values.
                            dismissAllowingStateLoss()
                        }
                        else -> hideLoadingDialog()
                    }
                }
            }
        }
    }


    override fun onBindView(view: View): ChangePhoneDialogLayoutBinding {
        return ChangePhoneDialogLayoutBinding.bind(view)
    }

    override fun setCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun setCanceled(): Boolean {
        return true
    }

    override fun onDestroyView() {
        // The timer is cancelled before the view is torn down so no tick or finish callback
        // reaches the released binding.
        countDown?.cancel()
        super.onDestroyView()
    }

    fun show() {
        // Uses the fragment manager stored by create and the fixed tag "UPDATE_APP".
        show(fragmentManager, "UPDATE_APP")
    }
}
