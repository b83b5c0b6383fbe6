/*
 * Shows a screen listing which personal data, permissions, device identifiers or app details are
 * collected, chosen by an integer type passed in the launch intent. The companion's startActivity
 * writes a title and that type into the intent under two keys. onViewCreated reads them back, sets
 * the title bar, builds the AppCollectModel rows for the chosen type, and hands them to the
 * adapter in one setNewData call. Status for user fields comes from the view model's userData, and
 * permission status comes from EasyPermission checks made when the screen is built.
 */
package com.qu.playlet.me.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.qu.core.base.BaseActivity
import com.qu.playlet.App
import com.qu.playlet.R
import com.qu.playlet.databinding.ActivityAppCollectBinding
import com.qu.playlet.me.model.AppCollectModel
import com.qu.playlet.me.viewmodel.MeViewModel
import com.zyq.easypermission.EasyPermission

/**
 * Desc：App权限与信息收集
 */

class AppCollectActivity : BaseActivity<ActivityAppCollectBinding>() {

    /**
     * This adapter is attached to the RecyclerView and gets the whole list once. Nothing in this
     * class rebuilds the rows if permissions or user data change while the screen is open.
     */
    var adapter = AppCollectAdapter()
    /**
     * The view model is scoped to this activity and created lazily on first access. If its
     * userData is null, each user-field row shows the text null as its content and reports not
     * collected.
     */
    private val meViewModel by viewModels<MeViewModel>()

    companion object {

        // startActivity and onViewCreated share these keys. Without them, the title falls back to
        // empty and the type falls back to 1.
        private const val KEY_TITLE = "title"
        private const val KEY_TYPE = "type"

        /**
         * @param type :用户权限 1
         *              App权限 2
         *              设备权限 3
         *              App信息 4
         */
        fun startActivity(activity: Activity, title: String, type: Int) {
            val intent = Intent(activity, AppCollectActivity::class.java)
            intent.putExtra(KEY_TITLE, title)
            intent.putExtra(KEY_TYPE, type)
            activity.startActivity(intent)
        }

    }

    override fun onCreateView(): ActivityAppCollectBinding {
        return ActivityAppCollectBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // A missing title extra becomes an empty title, and the back action only finishes this
        // activity.
        binding.titleBar.setTitle(intent.getStringExtra(KEY_TITLE) ?: "", object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })

        binding.rvList.adapter = adapter;

        val list = mutableListOf<AppCollectModel>()
        // A missing type defaults to 1, the user info group. A value outside 1 to 4 matches no
        // branch, so the list stays empty.
        when (intent.getIntExtra(KEY_TYPE, 1)) {
            1 -> {
                // A null userData, a null field and an empty string all count as not collected.
                // For example, a null avatarUrl makes the elvis yield true, so the row reads 未收集.
                list.add(
                    AppCollectModel(
                        "头像-收集情况说明",
                        "信息内容：${meViewModel.userData?.avatarUrl}",
                        "使用目的：用于个人信息收集",
                        "使用场景：使用App过程中",
                        "收集情况：${if (meViewModel.userData?.avatarUrl?.isEmpty() ?: true) "未收集" else "已收集"}"
                    )
                )
                list.add(
                    AppCollectModel(
                        "昵称-收集情况说明",
                        "信息内容：${meViewModel.userData?.nickName}",
                        "使用目的：用于个人信息收集",
                        "使用场景：使用App过程中",
                        "收集情况：${if (meViewModel.userData?.nickName?.isEmpty() ?: true) "未收集" else "已收集"}"
                    )
                )
                list.add(
                    AppCollectModel(
                        "手机号-收集情况说明",
                        "信息内容：${meViewModel.userData?.phone}",
                        "使用目的：用于帮助您首次提现",
                        "使用场景：使用app的提现等功能",
                        "收集情况：${if (meViewModel.userData?.phone?.isEmpty() ?: true) "未收集" else "已收集"}"
                    )
                )
            }
            2 -> {
                // Type 2 repeats the phone row from type 1 before the permission rows.
                list.add(
                    AppCollectModel(
                        "手机号-收集情况说明",
                        "信息内容：${meViewModel.userData?.phone}",
                        "使用目的：用于帮助您首次提现",
                        "使用场景：使用app的提现等功能",
                        "收集情况：${if (meViewModel.userData?.phone?.isEmpty() ?: true) "未收集" else "已收集"}"
                    )
                )
                list.add(
                    AppCollectModel(
                        "相机权限-收集情况说明",
                        "信息内容：相机权限",
                        "使用目的：用于更换头像拍照等功能",
                        "使用场景：使用App过程中",
                        "收集情况：${if(EasyPermission.build().hasPermission(Manifest.permission.CAMERA)) "已收集" else "未收集"}"
                    )
                )
                list.add(
                    AppCollectModel(
                        "文件读写-收集情况说明",
                        "信息内容：文件读写权限",
                        "使用目的：用于相册访问、保存二维码、更换头像、app更新下载等功能",
                        "使用场景：使用App过程中",
                        "收集情况：${if(EasyPermission.build().hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)) "已收集" else "未收集"}"
                    )
                )
                // This check is negated and its branches are swapped, so a granted calendar
                // permission still shows 已收集, the same mapping as the camera and storage rows.
                list.add(
                    AppCollectModel(
                        "日历读写-收集情况说明",
                        "信息内容：日历读写权限",
                        "使用目的：用于写入和读取日历提醒等功能",
                        "使用场景：用于写入和读取饭点日历提醒等功能",
                        "收集情况：${if(!EasyPermission.build().hasPermission(Manifest.permission.READ_CALENDAR,Manifest.permission.WRITE_CALENDAR)) "未收集" else "已收集"}"
                    )
                )
            }
            3 -> {
                // The ID is read from Settings.System through the application instance's content
                // resolver. The row always reports collected, whatever value comes back.
                list.add(
                    AppCollectModel(
                        "AndroidID-收集情况说明",
                        "信息内容：${
                            Settings.System.getString(
                                App.instance.getContentResolver(),
                                Settings.System.ANDROID_ID
                            )
                        }",
                        "使用目的：用于未登录状态下收藏、浏览记录存储等功能",
                        "使用场景：使用App过程中",
                        "收集情况：已收集"
                    )
                )
            }
            4 -> {
                // All three app rows are fixed. The name comes from the string resource, the
                // version and language are literal text, and each row always reports collected.
                list.add(
                    AppCollectModel(
                        "App名称-收集情况说明",
                        "信息内容：${ContextCompat.getString(this, R.string.app_name)}",
                        "使用目的：分析与统计",
                        "使用场景：应用第一次安装启动时",
                        "收集情况：已收集"
                    )
                )

                list.add(
                    AppCollectModel(
                        "App版本号-收集情况说明",
                        "信息内容：1.1.0",
                        "使用目的：分析与统计",
                        "使用场景：应用第一次安装启动时",
                        "收集情况：已收集"
                    )
                )

                list.add(
                    AppCollectModel(
                        "App语言-收集情况说明",
                        "信息内容：中文",
                        "使用目的：分析与统计",
                        "使用场景：应用第一次安装启动时",
                        "收集情况：已收集"
                    )
                )
            }
        }
        // setNewData replaces any earlier adapter data with this list, even when the list is
        // empty.
        adapter.setNewData(list)
    }

}
