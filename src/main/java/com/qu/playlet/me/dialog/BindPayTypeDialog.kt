/*
 * Collects an Alipay account, a real name and an ID card number, and binds them through
 * MeViewModel.bindingAli. Build it with create(fragmentManager), optionally chain setAiPayInfo to
 * prefill the fields, then call show(). Commit checks the fields in order and sends the trimmed
 * values. A collector on the view model's bindingAli flow then closes the dialog on Success or
 * toasts the error on Failure.
 */
package com.qu.playlet.me.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.qu.core.base.BaseDialogFragment
import com.qu.core.http.Result
import com.qu.playlet.R
import com.qu.playlet.databinding.BindPaytypeDialogLayoutBinding
import com.qu.playlet.me.model.AlipayInfo
import com.qu.playlet.me.viewmodel.MeViewModel
import com.qu.playlet.utils.NoDoubleClickListener
import com.qu.playlet.utils.showToast
import kotlinx.coroutines.launch

class BindPayTypeDialog

    : BaseDialogFragment<BindPaytypeDialogLayoutBinding>(R.layout.bind_paytype_dialog_layout)  {

    // Assigned only in create, so show() fails on an instance built with the bare constructor.
    private lateinit var fragmentManager: FragmentManager


    // Needs to be set before onViewCreated runs, because the prefill reads it only once, there.
    private var _alipayInfo : AlipayInfo ?= null

    private val meViewModel: MeViewModel by viewModels()

    // The back button closes the dialog, but a touch outside it does not.
    override fun setCanceled(): Boolean {
        return true
    }

    override fun setCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        _alipayInfo?.let {
            binding.etZfb.setText(it.identity)
            binding.etReleaName.setText(it.name)
            binding.etCard.setText(it.certNo)
        }

        binding.btnCancel.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                dismissAllowingStateLoss()
            }
        })

        binding.btnCommit.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // each empty field shows its hint as the toast message
                if (binding.etZfb.text.toString().isNotEmpty()) {
                    if (binding.etReleaName.text.toString().isNotEmpty()) {
                        if (binding.etCard.text.toString().isNotEmpty()) {
                            // The id is the prefilled record's id, or an empty string when none
                            // was set. The argument order is id, name, account, card, not the
                            // on-screen order.
                            meViewModel.bindingAli(_alipayInfo?.id ?: "",binding.etReleaName.text.toString().trim(),binding.etZfb.text.toString().trim(),binding.etCard.text.toString().trim())
                        } else showToast(binding.etCard.hint.toString())
                    } else showToast(binding.etReleaName.hint.toString())
                } else showToast(binding.etZfb.hint.toString())
            }
        })
        // Loading is ignored. The dialog stays open until a Success or Failure arrives.
        lifecycleScope.launch {

            launch{
                meViewModel.bindingAli.collect { rst ->
                    if (rst is Result.Loading) {

                    }else if (rst is Result.Success) {
                        dismissAllowingStateLoss()
                    }else if (rst is Result.Failure) {
                        showToast(rst.exception.message)
                    }
                }
            }

        }
    }

    private var countDown: CountDownTimer? = null








    // Returns this so calls chain, as in create(fm).setAiPayInfo(info).show().
    fun setAiPayInfo(alipayInfo : AlipayInfo) :BindPayTypeDialog{
        this._alipayInfo = alipayInfo
        return this
    }

    override fun onBindView(view: View): BindPaytypeDialogLayoutBinding {
        return BindPaytypeDialogLayoutBinding.bind(view)
    }


    override fun onDestroyView() {
        countDown?.cancel()
        super.onDestroyView()
    }

    fun show() {
        // Shows under the fixed tag "UPDATE_APP" with the manager captured by create.
        show(fragmentManager,"UPDATE_APP")
    }



    companion object {


        fun create(fragmentManager: FragmentManager) :BindPayTypeDialog{

            return BindPayTypeDialog().apply { this.fragmentManager = fragmentManager }

        }


    }






}
