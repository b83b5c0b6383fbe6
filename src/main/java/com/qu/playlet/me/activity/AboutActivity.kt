/*
 * Shows the about screen, with a logo, a version label, and buttons that open the user agreement
 * and privacy pages or check for an app update. The check button only calls
 * meViewModel.getAppSetting(). Its result arrives through appSettingData, which is collected
 * below, so the loading dialog, the update dialog and the up-to-date toast all follow that flow
 * rather than the click itself.
 */
package com.qu.playlet.me.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.qu.core.base.BaseActivity
import com.qu.core.http.Result
import com.qu.playlet.R
import com.qu.playlet.databinding.ActivityAboutBinding
import com.qu.playlet.me.dialog.UpdateAppDialog
import com.qu.playlet.me.viewmodel.MeViewModel
import com.qu.playlet.splash.CommentWebActivity
import com.qu.playlet.utils.DownloadAppUtils
import com.qu.playlet.utils.NoDoubleClickListener
import com.qu.playlet.utils.checkClientVersionGeRequireVersion
import com.qu.playlet.utils.showToast
import com.qu.playlet.wxapi.WechatApiManager
import kotlinx.coroutines.launch

class AboutActivity : BaseActivity<ActivityAboutBinding>() {

    /**
     * viewModels() scopes this to the activity, so the check button's request and the collector
     * below share one instance.
     */
    private val meViewModel: MeViewModel by viewModels()

    override fun onCreateView(): ActivityAboutBinding = ActivityAboutBinding.inflate(layoutInflater)

    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding.ivLogo.setImageResource(R.drawable.icon_app_logo2)
        // The contact button is hidden, so its listener below cannot be reached while the view
        // stays gone.
        binding.btnCallWe.visibility = View.GONE
        binding.titleBar.setTitle(ContextCompat.getString(this, R.string.home_me_about)) {
            finish()
        }
        binding.btnCheckUpdate.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                meViewModel.getAppSetting()
            }
        })
        binding.btnUserAgreen.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                CommentWebActivity.startActivity(this@AboutActivity, "https://h5.app.example/useragree")
            }
        })
        binding.btnPrivacy.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                CommentWebActivity.startActivity(this@AboutActivity, "https://h5.app.example/privacy")
            }
        })
        binding.btnCallWe.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                WechatApiManager.wetchKF(this@AboutActivity)
            }
        })
        // The version check below is passed the same literal, so changing the label here does not
        // change that comparison.
        binding.tvVersion.text = "1.1.0"

        // lifecycleScope cancels this collection when the activity is destroyed.
        lifecycleScope.launch {
            launch {
                meViewModel.appSettingData.collect {
                    // Loading shows the dialog, and both Failure and Success hide it, so every
                    // finished request clears the spinner; Failure shows no message.
                    when (it) {
                        is Result.Loading -> {
                            showLoadingDialog()
                        }

                        is Result.Failure -> {
                            hideLoadingDialog()
                        }

                        is Result.Success -> {
                            hideLoadingDialog()
                            val updateAppVersion = it.data.updateAppVersion
                            // A null updateAppVersion is passed as an empty string, so the check
                            // still runs.
                            if (checkClientVersionGeRequireVersion("1.1.0", updateAppVersion ?: "")) {
                                // Remove any previously downloaded package before offering the update
                                DownloadAppUtils.deleteFile("${getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath}/${DownloadAppUtils.fileName}.apk")
                                // The dialog gets the whole settings object, not just the version
                                // string.
                                UpdateAppDialog.create(supportFragmentManager, it.data).show()
                            } else {
                                showToast("当前已是最新版本")
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Opens this screen with a plain intent that carries no extras.
         */
        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, AboutActivity::class.java))
        }
    }


}
