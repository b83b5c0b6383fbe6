/*
 * Shows a dialog with one action: tapping tvGoWeal runs the callback handed to create and then
 * dismisses, while btnClose just dismisses. Both dismissals allow state loss, so they do not fail
 * after the host has saved its state.
 */
package com.qu.playlet.home.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.qu.core.base.BaseDialogFragment
import com.qu.playlet.R
import com.qu.playlet.databinding.DialogFirstOpenAppBinding

class FirstOpenAppDialog : BaseDialogFragment<DialogFirstOpenAppBinding>(R.layout.dialog_first_open_app) {
    private lateinit var fragmentManager: FragmentManager
    private var sigInCallBack: () -> Unit = {}

    override fun onBindView(view: View): DialogFirstOpenAppBinding =
        DialogFirstOpenAppBinding.bind(view)

    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding.tvGoWeal.setOnClickListener {
            sigInCallBack.invoke()
            dismissAllowingStateLoss()
        }
        binding.btnClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Works only on an instance built by create; on a bare instance the lateinit fragmentManager
     * throws UninitializedPropertyAccessException.
     */
    fun show() {
        this.show(fragmentManager, "FirstOpenAppDialog")
    }

    companion object {
        fun create(fragmentManager: FragmentManager, goLogin: () -> Unit) =
            FirstOpenAppDialog().apply {
                this.fragmentManager = fragmentManager
                this.sigInCallBack = goLogin
            }
    }
}
