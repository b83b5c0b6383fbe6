/*
 * Wraps EasyPermission so that callers get one Boolean result for a permission request. If every
 * requested permission is already held, the callback gets true at once and no request is built.
 * Otherwise a request is built with the caller's code, alert text and permissions, and its result
 * object maps a grant to true and a denial to false. In the onDismissAsk path the callback also
 * gets false, and a ConfirmDialog then offers to open this app's system settings page.
 */
package com.qu.playlet.utils

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.qu.playlet.R
import com.qu.playlet.base.ConfirmDialog
import com.zyq.easypermission.EasyPermission
import com.zyq.easypermission.EasyPermissionResult
import com.zyq.easypermission.bean.PermissionAlertInfo

object PermissionUtil {
    /**
     * Request code used when launching the settings screen, so the hosting activity gets this
     * value back in onActivityResult.
     */
    private const val FORWARD_TO_SETTINGS = 2

    /**
     *  检查权限
     *
     *  @param alerTitle 弹窗标题
     *  @param alerMessage 弹窗内容
     *  @param permission 查询权限
     */
    fun checkPermission(
        activity: FragmentActivity,
        alerTitle: String,
        alerMessage: String,
        permission: Array<String>,
        resultCode: Int,
        onRequestCallback: ((Boolean) -> Unit)?
    ) {
        // 检查需要申请的权限
        if (EasyPermission.build().hasPermission(*permission)) {
            // This runs synchronously before checkPermission returns, so callers must handle being
            // called back immediately.
            onRequestCallback?.invoke(true)
            return
        }

        EasyPermission.build().mRequestCode(resultCode)
            .mAlertInfo(PermissionAlertInfo(alerTitle, alerMessage))
            .mPerms(*permission)
            .mResult(object : EasyPermissionResult() {

                override fun onPermissionsAccess(requestCode: Int) {
                    super.onPermissionsAccess(requestCode)
                    onRequestCallback?.invoke(true)
                }

                override fun onPermissionsDismiss(
                    requestCode: Int,
                    permissions: MutableList<String>
                ) {
                    super.onPermissionsDismiss(requestCode, permissions)
                    // A denial reports false, so callers treat any outcome other than a grant the
                    // same way.
                    onRequestCallback?.invoke(false)
                }

                override fun onDismissAsk(
                    requestCode: Int,
                    permissions: MutableList<String>
                ): Boolean {
                    // False is reported before the dialog appears, and nothing here reports again
                    // after the user comes back from settings, even if they grant the permission
                    // there.
                    onRequestCallback?.invoke(false)
                    ConfirmDialog.create(activity.supportFragmentManager)
                        .setTitle(alerTitle)
                        .setMessage(alerMessage)
                        .setPositiveButton(
                            ContextCompat.getString(
                                activity,
                                R.string.commentdialog_go_to_setting
                            )
                        ) {
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            // The package URI built from this app's package name points the
                            // details screen at this app rather than at a general settings list.
                            intent.data = Uri.fromParts("package", activity.packageName, null)
                            activity.startActivityForResult(intent, FORWARD_TO_SETTINGS)
                        }
                        .setNegativeButton(
                            ContextCompat.getString(
                                activity,
                                R.string.commentdialog_cancle
                            )
                        )
                        .setCanceled(true)
                        .show()
                    return true
                }
            }).requestPermission()
    }
}
