/*
 * Shows the settings screen and ties its rows to stored flags, other screens and the account view
 * model. The night switch is restored from and saved to DataSP under "is_night", and a skin is
 * chosen only when it is turned on. Logout clicks only start a request in MeViewModel. The
 * suspending loginOut collector, started once in onViewCreated, turns each result into
 * loading-dialog and button changes. An RxBus UI-mode stream rebuilds the status bar for the
 * lifecycle, and the teenager switch is re-read from DataSP on every resume.
 */
package com.qu.playlet.me.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.qu.core.base.BaseActivity
import com.qu.core.http.Result
import com.qu.core.utils.Live
import com.qu.core.utils.RxBus
import com.qu.playlet.R
import com.qu.playlet.databinding.ActivitySettingBinding
import com.qu.playlet.base.ConfirmDialog
import com.qu.playlet.datasource.local.sharedpreferences.DataSP
import com.qu.playlet.me.viewmodel.MeViewModel
import com.qu.playlet.splash.CommentWebActivity
import com.qu.playlet.utils.NoDoubleClickListener
import com.qu.playlet.utils.QDSkinManager
import com.qu.playlet.utils.showToast
import kotlinx.coroutines.launch
import rx.android.schedulers.AndroidSchedulers

class SettingActivity : BaseActivity<ActivitySettingBinding>() {
    companion object {
        /**
         * Opens this screen from the given activity with an explicit intent that carries no
         * extras.
         */
        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, SettingActivity::class.java))
        }
    }

    private val meViewModel: MeViewModel by viewModels()
    /**
     * Holds the last stored teenager flag that setTeenagerData read, and is refreshed on each
     * resume.
     */
    private var isTeenager: Boolean = false
    override fun onCreateView(): ActivitySettingBinding {
        return ActivitySettingBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        //设置头部
        binding.titleBar.setTitle(ContextCompat.getString(this@SettingActivity,R
            .string.setting_title)
            ,{finish()})
        // Restores the switch from the stored flag before any click can change it.
        val isNight = DataSP.get().getBoolean("is_night")
        binding.btnNightXt.isChecked = isNight
        binding.btnChangeNight.setOnClickListener {
            // Clicking the whole row flips the switch by hand, so the new state must be set before
            // it is read below.
            binding.btnNightXt.isChecked = !binding.btnNightXt.isChecked
            // Only switching on picks a skin, chosen from the system night bit in uiMode;
            // switching off only stores the flag.
            if (binding.btnNightXt.isChecked) {
                //判断深色模式还是正常模式
                val isNightMode =
                    (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                        Configuration.UI_MODE_NIGHT_YES
                if (isNightMode) {
                    QDSkinManager.changeSkin(2)

                } else {
                    QDSkinManager.changeSkin(1)
                }
            }
            // Runs on every click after any skin change, so the stored flag follows the switch
            // both on and off.
            DataSP.get().putBoolean("is_night", binding.btnNightXt.isChecked).save()
        }

        binding.btnClearCache.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                CacheActivity.startActivity(this@SettingActivity)
            }
        })

        binding.btnSettingThirdparty.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                CommentWebActivity.startActivity(this@SettingActivity,"https://h5.app.example/thirdparty")
            }
        })

        binding.btnUserCollect.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View) {
                UserInfoCollectActivity.startActivity(this@SettingActivity)
            }
        })

        binding.btnTeenager.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View) {
               TeenagerStartActivity.startActivity(this@SettingActivity)
            }
        })
        binding.btnLoginOut.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Only starts the request; its outcome arrives through the loginout stream
                // collected in loginOut.
                meViewModel.logout()

            }
        })

        binding.btnRegistUser.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                ConfirmDialog.create(supportFragmentManager).setTitle(getString(R.string.setting_regist_user))
                    .setMessage("注销" + ContextCompat.getString(this@SettingActivity,R.string.app_name) + "账号为不可恢复的操作，注销账号后您将无法再使用本账号找回您的浏览、关注、绑定的任何内容或信息")
                    .setPositiveButton("确认注销") {
                        meViewModel.logout()
                    }.setNegativeButton("取消")
                    .setCanceled(false).show()
            }
        })

        binding.btnLoginOut.visibility = if (meViewModel.notLoggedIn()) View.VISIBLE else View.GONE
        binding.btnRegistUser.visibility =
            if (!meViewModel.notLoggedIn()) View.GONE else View.VISIBLE

        // The collect inside loginOut does not return by itself, so it runs in lifecycleScope and
        // ends when that scope is cancelled; it starts here so results from later clicks are seen.
        lifecycleScope.launch {
            launch {
                this@SettingActivity.loginOut()
            }
        }


        // The boxed Integer type lets a null value arrive. Any value but 1, null included, sets
        // _isNight, so 2 gives light status-bar text while 1 gives dark text.
        val sub = RxBus.toObservable(Int::class.javaObjectType, RxBus.UIMODEL_CHANGE).observeOn(AndroidSchedulers.mainThread())
            .compose(Live.bindLifecycle<Int>(this)).subscribe {
                // 日夜模式监听处理
                if (it == null || it != 1) {
                    _isNight = true
                } else {
                    _isNight = false
                }
                //重新调用这个方法
                ImmersionBar.with(this).reset()
                    .transparentStatusBar()  //透明状态栏，不写默认透明色
                    .statusBarDarkFont(!_isNight) //如果可由透明色，则top为暗时，字体使用黑色，选true
                    .autoStatusBarDarkModeEnable(true, 0.3f) // 自动选择黑色字体
                    .init()
            }
        // Handed to addSubscription, on top of the lifecycle binding applied above.
        addSubscription(sub)
    }


    override fun onResume() {
        super.onResume()
        // Re-reading here rather than once in onViewCreated keeps the switch matching the stored
        // value after returning from another screen.
        this.setTeenagerData()
    }

     /**
      * Reads "is_teenager" with a default of false, so a missing key shows the switch off.
      */
     fun setTeenagerData(){
        this.isTeenager = DataSP.get().getBoolean("is_teenager",false)
        binding.isOpenTeenager.isChecked = this.isTeenager
    }


    /**
     * Maps each Result from the loginout stream to the dialog and buttons; it suspends while
     * collecting, so it must be called from a coroutine.
     */
    suspend fun loginOut() {
        meViewModel.loginout.collect {
            when (it) {
                is Result.Loading -> {
                    showLoadingDialog()
                }

                is Result.Success -> {
                    hideLoadingDialog()
                    // A false payload only hides the dialog and leaves the buttons unchanged.
                    if (it.data) {
                        // Clears state through the view model, then requests the profile data
                        // again before hiding both account buttons.
                        meViewModel.loginOut()
                        //重新请求我的数据
                        meViewModel.login()

                        binding.btnLoginOut.visibility = View.GONE
                        binding.btnRegistUser.visibility = View.GONE
                    }
                }

                is Result.Failure -> {
                    // A failure shows a toast and closes the dialog that Loading opened.
                    showToast("退出登陆失败")
                    hideLoadingDialog()
                }
            }
        }
    }

}
