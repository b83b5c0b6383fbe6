/*
 * Collects a passcode from a code-input view, then either sets it and turns teenager mode on, or
 * checks it against the stored one and turns the mode off, depending on the boolean extra passed
 * to startActivity. The input view's completion callback writes the code into a local variable
 * that the commit listener reads. On success, the mode flag and passcode are written to DataSP,
 * the new mode state is posted on RxBus under IS_TEENAGER, and the screen finishes.
 */
package com.qu.playlet.me.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.qu.core.base.BaseActivity
import com.qu.core.utils.RxBus
import com.qu.playlet.R
import com.qu.playlet.databinding.ActivityTeenagerPwdBinding
import com.qu.playlet.datasource.local.sharedpreferences.DataSP
import com.qu.playlet.utils.NoDoubleClickListener
import com.qu.playlet.utils.showToast
import com.wynsbin.vciv.VerificationCodeInputView

class TeenagerPwdActivity : BaseActivity<ActivityTeenagerPwdBinding>() {

    companion object {
        private const val KEY_IS_CLOSE = "isClose"

        /**
         * Callers pass true when teenager mode is on and the existing passcode must be entered to
         * close it, and false to set a new passcode and open it.
         */
        fun startActivity(activity: Activity, isClose: Boolean) {
            val intent = Intent(activity, TeenagerPwdActivity::class.java)
            intent.putExtra(KEY_IS_CLOSE, isClose)
            activity.startActivity(intent)
        }
    }

    override fun onCreateView(): ActivityTeenagerPwdBinding {
        return ActivityTeenagerPwdBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // The status bar color follows _isNight, and keyboardEnable lets the layout adjust when
        // the soft keyboard opens over the code input.
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(if (_isNight) R.color.color_333333 else R.color.color_eeeeee)
            .autoStatusBarDarkModeEnable(true, 0.3f)
            .keyboardEnable(true)
            .init()

        binding.titleBar.noPadding()
        binding.titleBar.setTitle("") {
            finish()
        }
        initKeyBoardListener()

        // Only onComplete updates this, so a code that was never completed leaves it empty and the
        // commit button just shows a prompt toast.
        var input = ""
        binding.teenagerPasswordInput.setOnInputListener(object :
            VerificationCodeInputView.OnInputListener {
            override fun onComplete(code: String) {
                input = code
            }

            override fun onInput() {

            }
        })


        // Read once and captured by the commit listener, so the screen's mode is fixed for its
        // lifetime.
        val booleanExtra = intent.getBooleanExtra(KEY_IS_CLOSE, false)
        // In close mode the title asks the user to enter the password; otherwise it asks them to
        // set the teenager mode password.
        binding.tvTeenagerTitle.text = if (booleanExtra) "请输入密码" else "设置青少年模式密码"
        binding.btnCommit.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if (input.isNotEmpty()) {
                    if (booleanExtra) {//密码输入正确,关闭青少年模式
                        val spPassword =
                            DataSP.get().getString("teenager_pws", "")
                        // Input is non-empty here, so an empty stored value never matches. On a
                        // mismatch the field is cleared and the listener returns before anything
                        // is posted or the screen finishes.
                        if (spPassword != input) {//密码输入错误
                            binding.teenagerPasswordInput.clearCode()
                            showToast("密码错误,请重新输入")
                            return
                        } else {
                            DataSP.get().putBoolean("is_teenager", false).save()
                            // Closing clears the stored passcode as well as the flag, so the next
                            // opening must set a new one.
                            DataSP.get().putString("teenager_pws", "").save()
                            showToast("青少年模式已关闭")
                        }
                    } else {//打开青少年模式
                        DataSP.get().putBoolean("is_teenager", true).save()
                        DataSP.get().putString("teenager_pws", input).save()
                        showToast("青少年模式已开启")
                    }
                    // Posts the resulting mode: true after opening, false after a successful
                    // close. For example, opened with isClose = true and the right code, listeners
                    // receive false.
                    RxBus.post(RxBus.IS_TEENAGER, !booleanExtra)
                    finish()
                } else {
                    showToast("请输入密码")
                }
            }
        })
        binding.btnCancel.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                finish()
            }
        })
    }
}
