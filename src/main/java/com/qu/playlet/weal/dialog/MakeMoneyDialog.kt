/*
 * Shows a dialog with an image fetched through EventUtils and lets the user save the dialog's main
 * view to the gallery as a picture. A tap on that view first checks the write-storage permission.
 * If it is held, the picture is saved at once; otherwise PermissionUtil asks for it, and saveImage
 * runs only if the user grants it. The fragment's permission results are also passed on to
 * EasyPermissionHelper. Closing notifies an optional listener once per close, through the same
 * dismiss and onDestroyView pair working around _dismissNotified.
 */
package com.qu.playlet.weal.dialog

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.qu.core.base.BaseDialogFragment
import com.qu.playlet.R
import com.qu.playlet.databinding.DialogMakeMoneyBinding
import com.qu.playlet.utils.NoDoubleClickListener
import com.qu.playlet.utils.PermissionUtil
import com.qu.playlet.utils.showToast
import com.talrivel.playlet.utils.EventUtils
import com.zyq.easypermission.EasyPermission
import com.zyq.easypermission.EasyPermissionHelper
import java.io.IOException

class MakeMoneyDialog : BaseDialogFragment<DialogMakeMoneyBinding>(R.layout.dialog_make_money) {
    private lateinit var fragmentManager: FragmentManager

    private var _canceledOnTouchOutside = true
    private var _dissmiss: (() -> Unit)? = null
    private var _dismissNotified = false
    private var _canceled = true

    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding.btnClose.setOnClickListener { dismissAllowingStateLoss() }
        // The answer may come after the dialog was closed; then there is nothing to show it in.
        EventUtils.getAppInfoData {
            if (it.first && isAdded) {
                Glide.with(requireActivity()).load(it.second?.customerServiceUrl)
                    .into(binding.ivCode)
            }
        }
        binding.mian.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View) {
                if (EasyPermission.build().hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    saveImage()
                } else {
                    PermissionUtil.checkPermission(
                        requireActivity(),
                        ContextCompat.getString(
                            requireActivity(),
                            R.string.permission_picture_read_write_title_tips
                        ),
                        ContextCompat.getString(
                            requireActivity(),
                            R.string.permission_picture_read_write_message_tips
                        ),
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        500
                    ) {
                        // A refusal does nothing: no toast is shown and the dialog stays open.
                        if (it) {
                            saveImage()
                        }
                    }

                }
            }

        })
    }

    /**
     * Draws the view into a bitmap and hands it to MediaStore.Images.Media.insertImage, which
     * returns the new image's address or null. A null result shows the failure toast and returns
     * early.
     */
    fun saveImage() {
        // ARGB_8888 uses four bytes per pixel, so a 600 by 800 view gives a bitmap of 1,920,000
        // bytes.
        val bitmap =
            Bitmap.createBitmap(binding.mian.width, binding.mian.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The view paints itself onto the canvas, so the picture holds whatever the view currently
        // shows, including the loaded image once Glide has set it.
        binding.mian.draw(canvas)
        try {
            val url = MediaStore.Images.Media.insertImage(
                requireActivity().contentResolver, bitmap,
                null, null
            )
            if (url == null) {
                showToast("保存失败")
                return
            }

            // Asks the media scanner to scan a fixed file URI, which does not depend on where
            // insertImage stored the picture.
            requireActivity().sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file:///sdcard/namecard/")
                )
            )
            // The dialog closes only after a save that gave the picture's address and threw no
            // IOException. On failure it stays open so the user can retry.
            showToast("保存成功")
            dismissAllowingStateLoss()
        } catch (e: IOException) {
            e.printStackTrace()
            showToast("保存失败")
        }
    }

    override fun onBindView(view: View): DialogMakeMoneyBinding {
        return DialogMakeMoneyBinding.bind(view)
    }

    override fun setCanceled(): Boolean {
        return _canceled
    }

    override fun setCanceledOnTouchOutside(): Boolean {
        return _canceledOnTouchOutside
    }

    /**
     * Runs the listener before the base dismissal and marks it as sent, so onDestroyView skips it
     * for this close.
     */
    override fun dismiss() {
        _dissmiss?.invoke()
        _dismissNotified = true
        super.dismiss()
    }

    /**
     * 设置关闭监听
     * @param dissmiss 关闭时回调
     * @return 当前弹窗
     */
    fun setDissMissListion(dissmiss: (() -> Unit)? = null): MakeMoneyDialog {
        _dissmiss = dissmiss
        return this
    }

    /**
     * 展示
     */
    fun show() {
        show(fragmentManager, "AnswerDialog")
    }

    /**
     * Reports closes that did not go through dismiss(), then clears the flag so that a later
     * showing can notify again.
     */
    override fun onDestroyView() {
        if (!_dismissNotified) _dissmiss?.invoke()
        _dismissNotified = false
        super.onDestroyView()
    }

    /**
     * After the base handling, passes each permission result on to EasyPermissionHelper together
     * with the host activity.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissionHelper.getInstance()
            .onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults,
                requireActivity()
            )
    }

    companion object {
        fun create(fragmentManager: FragmentManager): MakeMoneyDialog {
            return MakeMoneyDialog().apply { this.fragmentManager = fragmentManager }
        }
    }
}
