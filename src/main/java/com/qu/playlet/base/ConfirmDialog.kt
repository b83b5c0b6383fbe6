/*
 * Builder-style confirmation dialog. Setters store the title, message, button labels and callbacks
 * in fields and return the dialog for chaining, and onViewCreated reads those fields to fill or
 * hide each view. Instances come from create, which captures the FragmentManager that show later
 * uses, so show needs an instance built by create. A blank title, message or button label hides
 * the matching view, and a plain message takes precedence over a styled Spanny message. Each
 * button runs its optional callback and then dismisses the dialog.
 */
package com.qu.playlet.base

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View

import androidx.fragment.app.FragmentManager

import com.qu.core.base.BaseDialogFragment
import com.qu.core.span.Spanny
import com.qu.playlet.R
import com.qu.playlet.databinding.DialogConfirmBinding
import com.view.text.setUnderline

/**
 * 二次确认Dialog
 */
class ConfirmDialog :
    BaseDialogFragment<DialogConfirmBinding>(R.layout.dialog_confirm) {

    /**
     * lateinit and assigned only in create, so calling show on an instance built any other way
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentManager: FragmentManager

    /**
     * Dialogs are built through create(); the no-arg constructor exists for system recreation. The
     * manager is kept so that show() needs no arguments.
     */
    companion object {
        fun create(fragmentManager: FragmentManager): ConfirmDialog {
            return ConfirmDialog().apply { this.fragmentManager = fragmentManager }
        }
    }

    private var _titleText = ""
    private var _messageText = ""
    private var _messageSpanny: Spanny? = null
    private var _name = ""
    private var _positiveText = ""
    private var _negativeText = ""
    private var _negativeClick: (() -> Unit)? = null
    private var _positiveClick: (() -> Unit)? = null

    /**
     * Both flags default to true and are returned by the parameterless setCanceled and
     * setCanceledOnTouchOutside overrides.
     */
    private var _canceled = true
    private var _canceledOnTouchOutside = true

    override fun onBindView(view: View): DialogConfirmBinding {
        return DialogConfirmBinding.bind(view)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {

        Log.e("广告", "弹框开始创建了")

        // isNotBlank treats a whitespace-only title like an empty one and hides the view.
        if (_titleText.isNotBlank()) {
            binding.dialogConfirmTitle.text = _titleText
        } else {
            binding.dialogConfirmTitle.visibility = View.GONE
        }

        // 设置消息内容（普通文本或自定义样式）
        if (_messageText.isNotBlank()) {
            binding.dialogConfirmMessage.text = _messageText
        } else if (_messageSpanny != null) {
            // On the Spanny path, LinkMovementMethod makes the spans tappable and a transparent
            // highlight hides the tap flash. The fixed user-agreement and privacy-policy phrases
            // are then passed to setUnderline, along with _name when it is not empty.
            binding.dialogConfirmMessage.text = _messageSpanny
            binding.dialogConfirmMessage.movementMethod = LinkMovementMethod.getInstance()
            binding.dialogConfirmMessage.highlightColor = resources.getColor(android.R.color.transparent)
            binding.dialogConfirmMessage.setUnderline("用户协议")
            binding.dialogConfirmMessage.setUnderline("隐私政策")
            if (_name.isNotEmpty()) {
                binding.dialogConfirmMessage.setUnderline(_name)
            }
        } else {
            binding.dialogConfirmMessage.visibility = View.GONE
        }

        if (_positiveText.isNotBlank()) {
            binding.dialogConfirmPositive.text = _positiveText
            // The callback runs before the dismiss, and a null callback just dismisses.
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the
            // host's state is saved.
            binding.dialogConfirmPositive.setOnClickListener {
                _positiveClick?.invoke()
                dismissAllowingStateLoss()
            }
        } else {
            // Hiding either button also hides the separator, so with only a positive label the
            // dialog shows one button and no divider.
            binding.dialogConfirmPositive.visibility = View.GONE
            binding.dialogConfirmSeparate.visibility = View.GONE
        }

        if (_negativeText.isNotBlank()) {
            binding.dialogConfirmNegative.text = _negativeText
            binding.dialogConfirmNegative.setOnClickListener {
                _negativeClick?.invoke()
                dismissAllowingStateLoss()
            }
        } else {
            binding.dialogConfirmNegative.visibility = View.GONE
            binding.dialogConfirmSeparate.visibility = View.GONE
        }
    }

    /**
     * These parameterless overrides report the flags, while the one-argument methods with the same
     * names below set them.
     */
    override fun setCanceled(): Boolean {
        return _canceled
    }

    override fun setCanceledOnTouchOutside(): Boolean {
        return _canceledOnTouchOutside
    }

    override fun setAnimation(): Int = ANIMATION_CENTER

    /**
     * 设置标题
     *
     * @param text 标题内容
     */
    fun setTitle(text: String) = this.apply { _titleText = text }

    /**
     * 设置消息内容
     *
     * @param message 消息文本
     */
    fun setMessage(message: String) = this.apply { _messageText = message }

    /**
     * 设置自定义样式的消息内容
     *
     * @param message 使用 Spanny 实现的样式文本
     */
    fun setMessageSpanny(message: Spanny) = this.apply { _messageSpanny = message }

    /**
     * 设置需要加下划线显示的标题名
     *
     * @param message 下划线文本
     */
    fun setMessageUnderlineTitle(message: String) = this.apply { _name = message }

    /**
     * 设置确认按钮文字及点击回调
     *
     * @param text 按钮文字
     * @param click 点击事件回调，可为空
     */
    fun setPositiveButton(text: String, click: (() -> Unit)? = null) = this.apply {
        // The label and the callback are stored together, and a repeat call replaces both. An
        // empty label hides this button when the view is built.
        _positiveText = text
        _positiveClick = click
    }

    /**
     * 设置取消按钮文字及点击回调
     *
     * @param text 按钮文字
     * @param click 点击事件回调，可为空
     */
    fun setNegativeButton(text: String, click: (() -> Unit)? = null) = this.apply {
        _negativeText = text
        _negativeClick = click
    }

    /**
     * 设置是否可取消
     *
     * @param cancel 是否可取消对话框，默认为 true
     */
    fun setCanceled(cancel: Boolean) = this.apply { _canceled = cancel }

    /**
     * 设置是否可通过点击对话框外部区域取消
     *
     * @param cancel 是否允许点击外部关闭对话框
     */
    fun setCanceledOnTouchOutside(cancel: Boolean) = this.apply { _canceledOnTouchOutside = cancel }

    /**
     * 显示对话框
     */
    fun show() {
        // Shows the dialog with the manager captured by create, under a fixed tag.
        show(fragmentManager, "CONFIRM_DIALOG")
    }
}
