/*
 * Shows a dialog asking the user to accept the agreement terms and reports the answer through a
 * callback. create() stores the fragment manager and callback on a new instance, and show() must
 * come after it because it reads the lateinit manager. Once the view exists, the title and a text
 * with two tappable links are bound, and each button passes true or false to the callback before
 * cancelling the dialog.
 */
package com.qu.playlet.splash.dialog

import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.qu.core.base.BaseDialogFragment
import com.qu.playlet.R
import com.qu.playlet.databinding.DialogAgreementBinding
import com.qu.playlet.splash.CommentWebActivity

class AgreementDialog :
    BaseDialogFragment<DialogAgreementBinding>(R.layout.dialog_agreement) {

    private lateinit var fragmentManager: FragmentManager
    /**
     * Defaults to a no-op, so an instance built without create() ignores the answer.
     */
    private var agree: (Boolean) -> Unit = {}

    companion object {
        fun create(fragmentManager: FragmentManager, agree: (Boolean) -> Unit) =
            AgreementDialog().apply {
                this.fragmentManager = fragmentManager
                this.agree = agree
            }
    }

    override fun onBindView(view: View): DialogAgreementBinding = DialogAgreementBinding.bind(view)

    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding?.tvTitle?.text =
            "欢迎您使用${ContextCompat.getString(requireActivity(), R.string.app_name)}!"
        // Without LinkMovementMethod the ClickableSpans in the text would not react to taps.
        binding?.agreementLinkContent?.movementMethod = LinkMovementMethod.getInstance()
        binding?.agreementLinkContent?.text = setLinkText()
        // Agree and disagree differ only in the Boolean passed; both call the callback first, then
        // cancel().
        binding?.agreementAgree?.setOnClickListener {
            agree(true)
            cancel()
        }
        binding?.agreementDisagree?.setOnClickListener {
            agree(false)
            cancel()
        }
    }

    /**
     * 展示弹框
     */
    fun show() {
        // Throws UninitializedPropertyAccessException if this instance was not made by create(),
        // since fragmentManager is lateinit.
        show(fragmentManager, "AGREEMENT_DIALOG")
    }

    override fun setCanceledOnTouchOutside(): Boolean = false

    override fun setCanceled(): Boolean = false


    /**
     * 设置不同颜色的文本，用于用户协议和隐私政策部分,
     */
    private fun setLinkText(): SpannableStringBuilder {
        val atext = SpannableString("《用户协议》")
        val btext = SpannableString("《隐私政策》")
        // Each span opens CommentWebActivity with its own page address; the two spans differ only
        // in that address.
        val userAgreement = object : ClickableSpan() {
            override fun onClick(widget: View) {
                CommentWebActivity.startActivity(
                    requireActivity(),
                    "https://h5.app.example/useragree"
                )
            }

            // Uses the color_f56426 resource plus an underline so the links stand out from the
            // plain text.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(requireActivity(), R.color.color_f56426)
                ds.isUnderlineText = true
            }
        }
        val privacyPolicy = object : ClickableSpan() {
            override fun onClick(widget: View) {
                CommentWebActivity.startActivity(
                    requireActivity(),
                    "https://h5.app.example/privacy"
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(requireActivity(), R.color.color_f56426)
                ds.isUnderlineText = true
            }
        }
        // INCLUSIVE_EXCLUSIVE means text inserted at the start joins the span but text added at
        // the end does not; here the span covers all 6 characters, indices 0 to 6.
        atext.setSpan(
            userAgreement,
            0,
            atext.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        ) //0 到 atext.length() 超级链接的开始位置和结束位置
        btext.setSpan(privacyPolicy, 0, btext.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        val sb = SpannableStringBuilder()
        // SpannableStringBuilder.append keeps the spans of atext and btext, so the result reads
        // intro, link, joiner, link, closing sentence with both links live.
        sb.append("请充分阅读并理解").append(atext).append("和").append(btext)
            .append("，点击同意按钮代表你已知悉并同意签署协议及以下约定：")

        return sb
    }
}
