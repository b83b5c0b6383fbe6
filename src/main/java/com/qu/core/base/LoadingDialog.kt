package com.qu.core.base

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment

/**
 * Small centred spinner shown while a request runs. The dismiss listener runs however the dialog
 * goes away: cancel(), the back key, or the screen closing.
 */
class LoadingDialog : DialogFragment() {

    private var _dissmiss: (() -> Unit)? = null

    // Set when cancel() comes before the show transaction has run.
    private var _cancelled = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.let {
            it.window?.setBackgroundDrawable(ColorDrawable(0))
            it.setCanceledOnTouchOutside(false)
        }
        return FrameLayout(inflater.context).apply {
            addView(
                ProgressBar(inflater.context),
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                )
            )
        }
    }

    fun setDissMissListion(dissmiss: () -> Unit) {
        this._dissmiss = dissmiss
    }

    /**
     * Safe after the state was saved. Before the show transaction has run, the dialog closes as
     * soon as it starts.
     */
    fun cancel() {
        if (isAdded) dismissAllowingStateLoss() else _cancelled = true
    }

    override fun onStart() {
        super.onStart()
        if (_cancelled) dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        _dissmiss?.invoke()
    }
}
