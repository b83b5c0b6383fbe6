/*
 * Shows a two-choice quiz question and reports a correct pick to the caller. A caller builds it
 * with create, stores the question and an optional callback with setAnswerData, and then calls
 * show. onViewCreated later reads that data to fill the texts and wire both option views. A
 * correct tap runs the callback and closes the dialog, while a wrong tap only restyles the options
 * and leaves the dialog open.
 */
package com.qu.playlet.weal.dialog

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.qu.core.base.BaseDialogFragment
import com.qu.playlet.R
import com.qu.playlet.databinding.DialogAnswerBinding
import com.qu.playlet.weal.model.AnswerData

class AnswerDialog : BaseDialogFragment<DialogAnswerBinding>(R.layout.dialog_answer) {
    /**
     * Set only by create, so calling show on an instance made any other way throws, because this
     * lateinit field is still unset.
     */
    private lateinit var fragmentManager: FragmentManager

    private var _canceledOnTouchOutside = false
    private var _canceled = true
    private var _answerData: AnswerData? = null
    private var _answerClick: (() -> Unit)? = null

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // If no data was set before the view is created, the texts stay as laid out and both
        // option taps do nothing.
        _answerData?.let {
            binding.tvAnswerTitle.text = it.title
            binding.tvAnswerA.text = "A"
            binding.tvAnswerCountA.text = ".${it.issueA}"
            binding.tvAnswerB.text = "B"
            binding.tvAnswerCountB.text = ".${it.issueB}"
        }
        binding.aView.setOnClickListener {
            // A null stored answer becomes empty and matches neither option, so it always takes
            // the wrong-pick branch.
            _answerData?.let { answer ->
                if (answer.answer.orEmpty() == "A") {
                    _answerClick?.invoke()
                    dismissAllowingStateLoss()
                } else {
                    // A wrong pick gives the tapped option one drawable and the other option a
                    // second one. The B branch mirrors this, so repeated wrong taps just swap the
                    // two styles.
                    binding.aView.background =
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.stroke_f52626_corner3_solid_f8fbff
                        )
                    binding.bView.background =
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.stroke_80ff1f_corner3_solid_f8fbff
                        )
                }
            }
        }
        binding.bView.setOnClickListener {
            _answerData?.let { answer ->
                if (answer.answer.orEmpty() == "B") {
                    _answerClick?.invoke()
                    dismissAllowingStateLoss()
                } else {
                    binding.aView.background =
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.stroke_80ff1f_corner3_solid_f8fbff
                        )
                    binding.bView.background =
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.stroke_f52626_corner3_solid_f8fbff
                        )
                }
            }
        }
    }

    override fun onBindView(view: View): DialogAnswerBinding {
        return DialogAnswerBinding.bind(view)
    }

    override fun setCanceled(): Boolean {
        return _canceled
    }

    override fun setCanceledOnTouchOutside(): Boolean {
        return _canceledOnTouchOutside
    }


    /**
     * 设置信息
     * @param data AnswerData
     */
    fun setAnswerData(data: AnswerData, click: (() -> Unit)? = null): AnswerDialog {
        // The data is read only in onViewCreated, so it must be set before the dialog is shown;
        // the method returns this so the call can be chained.
        _answerData = data
        _answerClick = click
        return this
    }

    /**
     * 展示
     */
    fun show() {
        show(fragmentManager, "AnswerDialog")
    }

    companion object {
        fun create(fragmentManager: FragmentManager): AnswerDialog {
            return AnswerDialog().apply { this.fragmentManager = fragmentManager }
        }
    }
}
