/*
 * Shows a bottom sheet for picking a payout method, where tapping btnWetch sends 0 and btnAli
 * sends 1 to the select callback. The WeChat button is hidden when the app info has no WeChat app
 * id. The AliPay edit button appears only after a loaded user has AliPay bound. User info arrives
 * through a flow collected in lifecycleScope, which shows and hides the loading dialog and stores
 * the user for the AliPay click check.
 */
package com.qu.playlet.me.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.qu.core.base.BaseBottomSheetDialog
import com.qu.core.http.Result
import com.qu.playlet.R
import com.qu.playlet.databinding.WithTypeDialogLayoutBinding
import com.qu.playlet.me.viewmodel.WithCashViewModel
import com.qu.playlet.splash.model.UserInfoData
import com.qu.playlet.utils.NoDoubleClickListener
import kotlinx.coroutines.launch

/**
 * Bottom sheet for choosing a payout type. Every outcome goes back through the callbacks given
 * to create(), and show() uses the FragmentManager passed in.
 */
class WithCashTypeDialog :
    BaseBottomSheetDialog<WithTypeDialogLayoutBinding>(R.layout.with_type_dialog_layout) {

    /**
     * No-op defaults let an instance built without create() handle clicks without crashing; only
     * create() replaces them.
     */
    private var _selectPayType: (Int) -> Unit = {}
    private var _closeWithCash: () -> Unit = {}
    private var _showBindAliPay: () -> Unit = {}
    private var _editAliPay: () -> Unit = {}
    /**
     * Must be set by create() before show(), or show() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentManager: FragmentManager

    private val withCashViewModel: WithCashViewModel by viewModels()

    /**
     * Stays null until a Success carrying data arrives; while it is null, tapping AliPay skips the
     * bind prompt and selects type 1 directly.
     */
    private var _userInfoData: UserInfoData? = null

    override fun setAnimation(): Int {
        return 3
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        withCashViewModel.getAppInfo {
            binding.btnWetch.visibility =
                if (it.weChatAppId.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        binding.btnWetch.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                _selectPayType.invoke(0)
                // Allowing state loss avoids an exception if the host state is already saved when
                // the user taps.
                dismissAllowingStateLoss()
            }
        })

        binding.btnAli.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Only a loaded user without a bound AliPay account is asked to bind first
                if (_userInfoData != null && _userInfoData?.bindAliPay != true) {
                    _showBindAliPay.invoke()
                    // Returning here keeps the sheet open so the user can bind and then tap again.
                    return
                }
                _selectPayType.invoke(1)
                dismissAllowingStateLoss()
            }
        })
        binding.btnEditAli.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                _editAliPay.invoke()
            }
        })
        withCashViewModel.getUserInfo()
        lifecycleScope.launch {
            launch {
                withCashViewModel.userInfoData.collect {
                    when (it) {
                        is Result.Loading -> {
                            showLoadingDialog()
                        }
                        is Result.Success -> {
                            hideLoadingDialog()
                            // A Success with null data only hides the loading dialog, keeping the
                            // previous user and edit-button visibility.
                            it.data?.let { userInfoData ->
                                _userInfoData = userInfoData
                                binding.btnEditAli.visibility =
                                    if (_userInfoData!!.bindAliPay == true) View.VISIBLE else View.GONE
                            }
                        }
                        else -> {
                            // Any other state, such as an error, only hides the loading dialog and
                            // leaves the stored user unchanged.
                            hideLoadingDialog()
                        }
                    }
                }
            }
        }
    }

    override fun onBindView(view: View): WithTypeDialogLayoutBinding {
        return WithTypeDialogLayoutBinding.bind(view)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every view teardown, so after a selection the host gets the select callback
        // first and then this close callback.
        _closeWithCash.invoke()
    }

    fun show() {
        show(fragmentManager, "CHANGE_USERINFO_SEX")
    }

    companion object {
        /**
         * The instance only works when built here, because the plain constructor leaves
         * fragmentManager unset.
         */
        fun create(
            _selectPayType: (Int) -> Unit,
            _closeWithCash: () -> Unit,
            _showBindAliPay: () -> Unit,
            _editAliPay: () -> Unit,
            fragmentManager: FragmentManager
        ): WithCashTypeDialog {
            return WithCashTypeDialog().apply {
                this._selectPayType = _selectPayType
                this._closeWithCash = _closeWithCash
                this._showBindAliPay = _showBindAliPay
                this._editAliPay = _editAliPay
                this.fragmentManager = fragmentManager
            }
        }
    }

}
