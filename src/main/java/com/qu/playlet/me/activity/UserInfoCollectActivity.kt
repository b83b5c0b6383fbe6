/*
 * Lists the categories of personal information the app collects and opens AppCollectActivity for
 * the one tapped. Each of the four buttons passes its own title from resources and a category
 * number from 1 to 4, in this order: user info, usage info, device info and package name info. The
 * number is the only other value that differs between the buttons, so it is what lets the detail
 * screen tell them apart.
 */
package com.qu.playlet.me.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.qu.core.base.BaseActivity
import com.qu.playlet.R
import com.qu.playlet.databinding.ActivityUserInfoCollectBinding
import com.qu.playlet.utils.NoDoubleClickListener

class UserInfoCollectActivity : BaseActivity<ActivityUserInfoCollectBinding>() {

    companion object {
        fun startActivity(activity: Activity) {
            val intent = Intent(activity, UserInfoCollectActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun onCreateView(): ActivityUserInfoCollectBinding {
        return ActivityUserInfoCollectBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding.titleBar.setTitle(ContextCompat.getString(this, R.string.setting_personal_collect)) {
            finish()
        }

        // The tips string takes the app name as its format argument.
        binding.tvCollectTips.text =
            getString(R.string.setting_personal_collect_tips, getString(R.string.app_name))

        // Each handler reads its title from resources at click time and pairs it with a fixed
        // category number; this one sends 1 with the user info title.
        binding.btnUserInfo.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                val title = getString(R.string.setting_personal_collect_user_info)
                AppCollectActivity.startActivity(
                    this@UserInfoCollectActivity,
                    title,
                    1,
                )
            }
        })
        // Sends category 2 with the usage info title.
        binding.btnUseInfo.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                val title = getString(R.string.setting_personal_collect_use_info)
                AppCollectActivity.startActivity(
                    this@UserInfoCollectActivity,
                    title,
                    2,
                )
            }
        })
        // Sends category 3 with the device info title.
        binding.btnDeviceInfo.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                val title = getString(R.string.setting_personal_collect_device_info)
                AppCollectActivity.startActivity(
                    this@UserInfoCollectActivity,
                    title,
                    3,
                )
            }
        })
        // Sends category 4 with the package name info title, the last of the four numbers used
        // here.
        binding.btnPackagenameInfo.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                val title = getString(R.string.setting_personal_collect_packagename_info)
                AppCollectActivity.startActivity(
                    this@UserInfoCollectActivity,
                    title,
                    4,
                )
            }
        })

    }
}
