/*
 * Shows a dialog with a close button and an image fetched through EventUtils, and notifies an
 * optional listener when the dialog goes away. setDissMissListion stores the listener. dismiss and
 * onDestroyView share the _dismissNotified flag, so each close calls the listener once, whether or
 * not the close goes through dismiss().
 */
package com.qu.playlet.weal.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.qu.core.base.BaseDialogFragment
import com.qu.playlet.R
import com.qu.playlet.databinding.DialogJoinWetchBinding
import com.talrivel.playlet.utils.EventUtils

class JoinWetchDialog : BaseDialogFragment<DialogJoinWetchBinding>(R.layout.dialog_join_wetch) {
    private lateinit var fragmentManager: FragmentManager

    private var _canceledOnTouchOutside = false
    private var _dissmiss: (() -> Unit)? = null
    private var _canceled = true
    private var _dismissNotified = false

    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding.btnClose.setOnClickListener { dismissAllowingStateLoss() }
        // The QR image loads only when the app info call reports success (first) and the dialog is
        // still open. The close button works either way.
        EventUtils.getAppInfoData {
            if (it.first && isAdded) {
                Glide.with(requireActivity()).load(it.second?.wxOfficialGroup).into(binding.ivWxGroup)
            }
        }

    }

    override fun onBindView(view: View): DialogJoinWetchBinding {
        return DialogJoinWetchBinding.bind(view)
    }

    override fun setCanceled(): Boolean {
        return _canceled
    }

    override fun setCanceledOnTouchOutside(): Boolean {
        return _canceledOnTouchOutside
    }

    /**
     * The listener runs before the base dismissal. Setting the flag stops onDestroyView from
     * calling the listener a second time for the same close.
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
    fun setDissMissListion(dissmiss: (() -> Unit)? = null): JoinWetchDialog {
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
     * Closes that did not pass through dismiss() are reported here. Clearing the flag afterwards
     * lets a later showing notify again.
     */
    override fun onDestroyView() {
        if (!_dismissNotified) _dissmiss?.invoke()
        _dismissNotified = false
        super.onDestroyView()
    }

    companion object {
        fun create(fragmentManager: FragmentManager): JoinWetchDialog {
            return JoinWetchDialog().apply { this.fragmentManager = fragmentManager }
        }
    }
}
